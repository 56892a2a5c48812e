package com.elvalio.itelmobiledialer.types;

/**
 * Kind of dialer the dashboard drives.
 */
public enum DialerType {
    Regular, Express, Pbx
}
