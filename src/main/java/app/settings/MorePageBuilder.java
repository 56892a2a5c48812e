/*
 * Builds the list of entries for the More page and their visibility flags, then publishes both to
 * static MorePageState fields. The caller first sets options to a list, because every add method
 * appends to it and throws a NullPointerException if it is null. The caller then makes add calls
 * in the order the entries should appear, and finally calls exportToMorePageState. Some add
 * methods also set a matching flag to true or to false; others leave every flag alone.
 */
package app.settings;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.types.MoreViewType;

import java.util.ArrayList;

public final class MorePageBuilder {
    public MoreViewType viewType;
    /**
     * Entries keep the order of the add calls. Calling the same add method twice appends the entry
     * twice, because ArrayList accepts duplicates.
     */
    public ArrayList<MorePageOptions> options;
    /**
     * Copied as is to MorePageState.selectedIndex; nothing here checks it against the size of
     * options.
     */
    public int selectedIndex;
    public boolean accountShown;
    public boolean packagesShown;
    public boolean ratesShown;
    public boolean voicemailShown;
    public boolean callerIdShown;
    public boolean didShown;
    public boolean rechargeShown;
    public boolean balanceTransferShown;
    public boolean inviteShown;
    public boolean referralShown;
    public boolean settingsShown;
    public boolean supportShown;
    public boolean supportCallShown;
    public boolean supportMailShown;
    public boolean aboutShown;
    public boolean signOutShown;
    public boolean balanceShown;
    public boolean shareLogShown;
    public boolean billPayShown;
    public boolean earnCreditShown;
    public boolean videoStreamShown;
    public boolean newsFeedShown;
    public boolean faqShown;
    public boolean rateUsShown;
    public boolean balanceIvrShown;
    public boolean nidVerificationShown;
    /**
     * Decides in exportToMorePageState whether the built options list is published or replaced by
     * an empty one.
     */
    public boolean useOptions;

    /**
     * Sets videoStreamShown to false, overriding any earlier true. For example, setting
     * videoStreamShown to true and then calling this method exports videoStreamEnabled as false.
     * The other add methods that write false behave the same way.
     */
    public final void addVideoStream() {
        options.add(MorePageOptions.VideoStream);
        videoStreamShown = false;
    }

    public final void addNewsFeed() {
        options.add(MorePageOptions.NewsFeed);
        newsFeedShown = false;
    }

    public final void addBillPay() {
        options.add(MorePageOptions.BillPay);
        billPayShown = false;
    }

    public final void addEarnCredit() {
        options.add(MorePageOptions.EarnCredit);
        earnCreditShown = false;
    }

    public final void addSignOut() {
        options.add(MorePageOptions.SignOut);
        signOutShown = false;
    }

    public final void addShareLog() {
        options.add(MorePageOptions.ShareLog);
        shareLogShown = false;
    }

    public final void addMyAccount() {
        options.add(MorePageOptions.MyAccount);
        accountShown = false;
    }

    public final void addSupport() {
        options.add(MorePageOptions.Support);
        supportShown = false;
    }

    /**
     * This one sets its flag to true, so the exported supportCallEnabled is true whatever was
     * assigned before.
     */
    public final void addSupportCall() {
        options.add(MorePageOptions.SupportCall);
        supportCallShown = true;
    }

    public final void addSupportMail() {
        options.add(MorePageOptions.SupportMail);
        supportMailShown = true;
    }

    public final void addAbout() {
        options.add(MorePageOptions.About);
        aboutShown = true;
    }

    /**
     * Appends the entry without touching any flag. The phone settings, top up, change dashboard,
     * status, call forwarding, privacy and emergency contacts methods do the same.
     */
    public final void addTermsAndConditions() {
        options.add(MorePageOptions.TermsAndConditions);
    }

    public final void addSettings() {
        options.add(MorePageOptions.Settings);
        settingsShown = false;
    }

    public final void addInvite() {
        options.add(MorePageOptions.Invite);
        inviteShown = true;
    }

    public final void addReferral() {
        options.add(MorePageOptions.Referral);
        referralShown = false;
    }

    public final void addPhoneSettings() {
        options.add(MorePageOptions.PhoneSettings);
    }

    public final void addTopUp() {
        options.add(MorePageOptions.TopUp);
    }

    public final void addCallerId() {
        options.add(MorePageOptions.CallerId);
        callerIdShown = false;
    }

    public final void addRecharge() {
        options.add(MorePageOptions.Recharge);
        rechargeShown = true;
    }

    public final void addRates() {
        options.add(MorePageOptions.Rates);
        ratesShown = true;
    }

    public final void addPackages() {
        options.add(MorePageOptions.Packages);
        packagesShown = false;
    }

    public final void addChangeDashboard() {
        options.add(MorePageOptions.ChangeDashBoard);
    }

    public final void addStatus() {
        options.add(MorePageOptions.Status);
    }

    public final void addCallForwarding() {
        options.add(MorePageOptions.CallForwarding);
    }

    public final void addPrivacyOptions() {
        options.add(MorePageOptions.PrivacyOptions);
    }

    public final void addVoicemail() {
        options.add(MorePageOptions.Voicemail);
        voicemailShown = false;
    }

    public final void addEmergencyContacts() {
        options.add(MorePageOptions.EmergencyContacts);
    }

    public final void addBalanceTransfer() {
        options.add(MorePageOptions.BalanceTransfer);
        balanceTransferShown = true;
    }

    public final void addDid() {
        options.add(MorePageOptions.DID);
        didShown = false;
    }

    public final void addBalance() {
        options.add(MorePageOptions.Balance);
        balanceShown = false;
    }

    public final void addBalanceIvr() {
        options.add(MorePageOptions.BalanceIVR);
        balanceIvrShown = true;
    }

    /**
     * Copies every flag, the view type and the index. A flag that no add method touches exports
     * whatever the caller assigned, which is false by default. Calling this again overwrites the
     * previous export.
     */
    public final void exportToMorePageState() {
        MorePageState.billPayEnabled = billPayShown;
        MorePageState.earnCreditEnabled = earnCreditShown;
        MorePageState.videoStreamEnabled = videoStreamShown;
        MorePageState.newsFeedEnabled = newsFeedShown;
        MorePageState.moreViewType = viewType;
        MorePageState.selectedIndex = selectedIndex;
        MorePageState.myAccountEnabled = accountShown;
        MorePageState.packagesEnabled = packagesShown;
        MorePageState.ratesEnabled = ratesShown;
        MorePageState.voicemailEnabled = voicemailShown;
        MorePageState.callerIdEnabled = callerIdShown;
        MorePageState.didEnabled = didShown;
        MorePageState.rechargeEnabled = rechargeShown;
        MorePageState.balanceTransferEnabled = balanceTransferShown;
        MorePageState.inviteEnabled = inviteShown;
        MorePageState.referralEnabled = referralShown;
        MorePageState.settingsEnabled = settingsShown;
        MorePageState.supportEnabled = supportShown;
        MorePageState.supportCallEnabled = supportCallShown;
        MorePageState.supportMailEnabled = supportMailShown;
        MorePageState.rateUsEnabled = rateUsShown;
        MorePageState.balanceIvrEnabled = balanceIvrShown;
        MorePageState.nidVerificationEnabled = nidVerificationShown;
        MorePageState.faqEnabled = faqShown;
        MorePageState.aboutEnabled = aboutShown;
        MorePageState.balanceEnabled = balanceShown;
        MorePageState.signOutEnabled = signOutShown;
        MorePageState.shareLogEnabled = shareLogShown;

        // When true, the builder's own list is shared, so later add calls on this builder still
        // change MorePageState.moreOptions. When false, the appended entries are dropped and an
        // empty list is published.
        if (useOptions) {
            MorePageState.moreOptions = options;
        } else {
            MorePageState.moreOptions = new ArrayList();
        }
    }


    /**
     * Like the last two add methods, this one sets its flag to true before export.
     */
    public final void addNidVerification() {
        options.add(MorePageOptions.NidVerification);
        nidVerificationShown = true;
    }

    public final void addFaq() {
        options.add(MorePageOptions.Faq);
        faqShown = true;
    }

    public final void addRateUs() {
        options.add(MorePageOptions.RateUs);
        rateUsShown = true;
    }
}
