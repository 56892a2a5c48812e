package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

/** A screen that decides itself what a back press does. */
public interface BackPressHandler {
    void handleBackPressed();
}
