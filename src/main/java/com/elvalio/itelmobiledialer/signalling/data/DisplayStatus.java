package com.elvalio.itelmobiledialer.signalling.data;

/** What the screens show of the registration: registering, registered, or not registered. */
public enum DisplayStatus {
    Registering,
    Registered,
    Unregistered
}
