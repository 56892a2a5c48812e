package com.elvalio.itelmobiledialer.signalling.configuration;

/**
 * Where the list of app users is taken from.
 */
public enum AppUsersType {
    USE_PHONE_CONTACT
}
