package com.solnetro.base.data.api.rcell;

/**
 * The subscriber profile that the profile and auto-login APIs return under "data"; Gson fills it
 * by field name, and RCellApi keeps its JSON in the preference "profileData".
 */
public class ProfileData {

    private SubscriberDetails subscriberDetails;

    public SubscriberDetails getSubscriberDetails() {
        return subscriberDetails;
    }

    private ServiceExpirations serviceExpirations;

    public ServiceExpirations getServiceExpirations() {
        return serviceExpirations;
    }

    /** Which of the subscriber's services have expired. */
    public static class ServiceExpirations {
        private OutgoingService outgoingService;

        public OutgoingService getOutgoingService() {
            return outgoingService;
        }
    }

    /** The outgoing services: text messages and file uploads. */
    public static class OutgoingService {
        private boolean textMessageExpired;
        private boolean fileUploadExpired;

        public boolean isTextMessageExpired() {
            return textMessageExpired;
        }

        public boolean isFileUploadExpired() {
            return fileUploadExpired;
        }
    }

    /** Who the subscriber is. */
    public static class SubscriberDetails {
        private String msisdn;
        private String name;
        private String username;

        public String getMsisdn() {
            return msisdn;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }
    }
}
