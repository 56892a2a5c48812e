/*
 * Lists, as one enum, the entries the More page can offer; the outer class only groups it and
 * cannot be instantiated.
 */
package com.elvalio.itelmobiledialer.config;

/**
 * Entries the More page can offer.
 */
public final class MorePageItemsConfigurator {

    /**
     * The private constructor keeps the class a holder of the enum alone.
     */
    private MorePageItemsConfigurator() {
    }

    public enum MorePageOptions {
        Recharge, Rates, Invite, SupportCall, SupportMail, RateUs, NidVerification, BalanceIVR,
        BalanceTransfer, Faq, About, MyAccount, Support, DID, CallerId, Voicemail, Packages, Settings,
        EmergencyContacts, BillPay, NewsFeed, EarnCredit, VideoStream, Status, TopUp, Referral, Balance,
        CallForwarding, PhoneSettings, PrivacyOptions, TermsAndConditions, ChangeDashBoard, SignOut,
        ShareLog, RechargeReport
    }
}
