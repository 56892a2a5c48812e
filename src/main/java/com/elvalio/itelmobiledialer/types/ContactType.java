/*
 * Lists the categories used to filter contacts, from all contacts to blocked, PBX and SMS ones.
 */
package com.elvalio.itelmobiledialer.types;

public enum ContactType {
    ALL,
    APP,
    FAVORITE,
    BLOCKED,
    NOT_BLOCKED,
    APP_FOR_FORWARD,
    PBX,
    PBX_FROM_SERVER,
    DIAL_PAD,
    NON_APP,
    ALL_SMS,
}
