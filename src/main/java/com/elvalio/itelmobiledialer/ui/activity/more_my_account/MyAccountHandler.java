package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

/**
 * The screen that the account layout's binding hands its clicks to; the binding calls the
 * account screen's own methods on it.
 */
public interface MyAccountHandler {
}
