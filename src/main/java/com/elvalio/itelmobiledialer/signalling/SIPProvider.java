package com.elvalio.itelmobiledialer.signalling;

/**
 * The dialer's signalling provider. Its packet signalling over UDP is not written yet; what stands
 * here is the link to the running dialer service that message and transfer code reports to.
 */
public class SIPProvider {

    /** The running DialerService, filled when it is created and cleared when it is destroyed. */
    public static final Services services = new Services();

    public static final class Services {
        /** Told of message failures; a DialerServiceCallback. */
        public volatile Object callback;
        /** The service itself, handed to transfers as their listener; a DialerService. */
        public volatile Object serviceHolder;
    }
}
