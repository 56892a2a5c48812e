package com.elvalio.itelmobiledialer.types;

/**
 * Size of the account header on the dashboard.
 */
public enum AccountViewType {
    MINI, MAXI
}
