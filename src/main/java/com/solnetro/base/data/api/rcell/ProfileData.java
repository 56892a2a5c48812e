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
