package com.elvalio.itelmobiledialer.signalling.configuration;

/**
 * What identity the account subscribes with at the signalling server.
 */
public enum SubscriptionType {
    SIP_USERNAME_WITH_NUMBER
}
