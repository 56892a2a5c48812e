package com.elvalio.itelmobiledialer.signalling.configuration;

/**
 * Server platform the dialer connects to.
 */
public enum DialerType {
    EXPRESS_PLATINUM
}
