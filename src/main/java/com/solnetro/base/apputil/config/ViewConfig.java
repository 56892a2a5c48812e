/*
 * Keeps the look chosen for each screen in private static fields that only a nested Builder can
 * fill. A caller gets an empty Builder from newBuilder(), sets values with chained withX calls,
 * and build() copies the whole set over the static fields and also writes three of them into
 * AppConfig. The getters read the static fields, so each one returns null until build() has run.
 * The static fields are the state shared between the code that builds the configuration and the
 * screens that read it.
 */
package com.solnetro.base.apputil.config;

import com.elvalio.itelmobiledialer.types.AccountViewType;
import com.elvalio.itelmobiledialer.types.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.types.ContactPickerType;
import com.elvalio.itelmobiledialer.types.DashboardType;
import com.elvalio.itelmobiledialer.types.GuiType;

import config.AppConfig;

/**
 * Which look each screen is drawn in. The application builds it once at start-up with
 * newBuilder()...build(); screens read it through the getters.
 */
public final class ViewConfig {
    /**
     * The published values. Only Builder.build() writes them, so each stays null until then. A
     * value the builder was never given stays null after build() as well.
     */
    private static DashboardType dashboard;
    private static GuiType callWindow;
    private static GuiType chatList;
    private static GuiType dialPad;
    private static GuiType callLogList;
    private static GuiType contactList;
    private static ContactPickerType contactPicker;
    private static GuiType messageBubble;
    private static GuiType rechargeWindow;
    private static GuiType accessNumber;
    private static GuiType callRate;
    private static GuiType didSettings;
    private static GuiType signUp;
    private static GuiType profileInfoUpdatePage;
    private static GuiType chatCreatorContactPicker;
    private static ChatWindowBottomType chatWindowBottomType;
    private static GuiType dialog;
    private static GuiType contactListView;
    private static GuiType groupDetails;
    private static GuiType helpAndSupport;
    private static GuiType balanceTransfer;
    private static GuiType packagePlans;
    private static GuiType settings;
    private static AccountViewType accountView;
    private static GuiType contactDetailsType;
    private static GuiType rechargeReport;
    private static GuiType editProfile;
    private static GuiType userWiseFullCallLogType;
    private static GuiType about;
    private static GuiType login;
    private static GuiType account;

    /**
     * Everything here is static, so no ViewConfig is ever created; newBuilder() is the way to set
     * values.
     */
    private ViewConfig() {
    }

    /**
     * Each call returns a fresh builder with every value null, so values set on an earlier builder
     * do not carry over. A later build() from a new builder therefore sets back to null every
     * value it was not given.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /** The dashboard the app is configured with, before any change on the dashboard screen. */
    public static DashboardType getDashboard() {
        // Returns the value build() stored here. build() writes the same value into
        // AppConfig.dashboardType, so the two agree right after it, but a later write to AppConfig
        // does not change this field.
        return dashboard;
    }

    /** The account view the app is configured with. */
    public static AccountViewType getAccountView() {
        // Same relation as getDashboard(): build() also writes this value into
        // AppConfig.accountViewType, and only build() changes this field.
        return accountView;
    }

    public static GuiType getChatList() {
        // Null before build() or when withChatList was never called. A switch on the result throws
        // NullPointerException in that case, as a switch on a null enum does.
        return chatList;
    }

    public static GuiType getDialPad() {
        // Null under the same conditions as getChatList(): before build(), or when withDialPad was
        // not called.
        return dialPad;
    }

    public static GuiType getCallLogList() {
        return callLogList;
    }

    public static GuiType getUserWiseFullCallLogType() {
        return userWiseFullCallLogType;
    }

    public static final class Builder {
        /**
         * The builder's own staged copies, separate from the static fields. Nothing a screen reads
         * changes until build() copies them over, and each field matches a static field of the
         * same name.
         */
        private DashboardType dashboard;
        private GuiType callWindow;
        private GuiType chatList;
        private GuiType dialPad;
        private GuiType callLogList;
        private GuiType contactList;
        private ContactPickerType contactPicker;
        private GuiType messageBubble;
        private GuiType rechargeWindow;
        private GuiType accessNumber;
        private GuiType callRate;
        private GuiType didSettings;
        private GuiType signUp;
        private GuiType profileInfoUpdatePage;
        private GuiType chatCreatorContactPicker;
        private ChatWindowBottomType chatWindowBottomType;
        private GuiType dialog;
        private GuiType contactListView;
        private GuiType groupDetails;
        private GuiType helpAndSupport;
        private GuiType balanceTransfer;
        private GuiType packagePlans;
        private GuiType settings;
        private AccountViewType accountView;
        private GuiType contactDetailsType;
        private GuiType rechargeReport;
        private GuiType editProfile;
        private GuiType userWiseFullCallLogType;
        private GuiType about;
        private GuiType login;
        private GuiType account;

        /**
         * Each withX stores its argument as given and returns this builder so calls chain. Calling
         * one twice keeps the last value: withChatList(a).withChatList(b) leaves b, and passing
         * null stores null.
         */
        public Builder withDashboard(DashboardType dashboard) {
            this.dashboard = dashboard;
            return this;
        }

        public Builder withCallWindow(GuiType callWindow) {
            this.callWindow = callWindow;
            return this;
        }

        public Builder withChatList(GuiType chatList) {
            this.chatList = chatList;
            return this;
        }

        public Builder withDialPad(GuiType dialPad) {
            this.dialPad = dialPad;
            return this;
        }

        public Builder withCallLogList(GuiType callLogList) {
            this.callLogList = callLogList;
            return this;
        }

        public Builder withContactList(GuiType contactList) {
            this.contactList = contactList;
            return this;
        }

        public Builder withContactPicker(ContactPickerType contactPicker) {
            // The contact picker is one of the three values that build() also copies into
            // AppConfig.
            this.contactPicker = contactPicker;
            return this;
        }

        public Builder withMessageBubble(GuiType messageBubble) {
            this.messageBubble = messageBubble;
            return this;
        }

        public Builder withRechargeWindow(GuiType rechargeWindow) {
            this.rechargeWindow = rechargeWindow;
            return this;
        }

        public Builder withAccessNumber(GuiType accessNumber) {
            this.accessNumber = accessNumber;
            return this;
        }

        public Builder withCallRate(GuiType callRate) {
            this.callRate = callRate;
            return this;
        }

        public Builder withDIDSettings(GuiType didSettings) {
            this.didSettings = didSettings;
            return this;
        }

        public Builder withSignUp(GuiType signUp) {
            this.signUp = signUp;
            return this;
        }

        public Builder withProfileInfoUpdatePage(GuiType profileInfoUpdatePage) {
            this.profileInfoUpdatePage = profileInfoUpdatePage;
            return this;
        }

        public Builder withChatCreatorContactPicker(GuiType chatCreatorContactPicker) {
            this.chatCreatorContactPicker = chatCreatorContactPicker;
            return this;
        }

        public Builder withChatWindowBottomType(ChatWindowBottomType chatWindowBottomType) {
            this.chatWindowBottomType = chatWindowBottomType;
            return this;
        }

        public Builder withDialog(GuiType dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder withContactListView(GuiType contactListView) {
            this.contactListView = contactListView;
            return this;
        }

        public Builder withGroupDetails(GuiType groupDetails) {
            this.groupDetails = groupDetails;
            return this;
        }

        public Builder withHelpAndSupport(GuiType helpAndSupport) {
            this.helpAndSupport = helpAndSupport;
            return this;
        }

        public Builder withBalanceTransfer(GuiType balanceTransfer) {
            this.balanceTransfer = balanceTransfer;
            return this;
        }

        public Builder withPackagePlans(GuiType packagePlans) {
            this.packagePlans = packagePlans;
            return this;
        }

        public Builder withSettings(GuiType settings) {
            this.settings = settings;
            return this;
        }

        public Builder withAccountView(AccountViewType accountView) {
            // The account view is also copied into AppConfig.accountViewType by build().
            this.accountView = accountView;
            return this;
        }

        public Builder withContactDetailsType(GuiType contactDetailsType) {
            this.contactDetailsType = contactDetailsType;
            return this;
        }

        public Builder withRechargeReport(GuiType rechargeReport) {
            this.rechargeReport = rechargeReport;
            return this;
        }

        public Builder withEditProfile(GuiType editProfile) {
            this.editProfile = editProfile;
            return this;
        }

        public Builder withUserWiseFullCallLogType(GuiType userWiseFullCallLogType) {
            this.userWiseFullCallLogType = userWiseFullCallLogType;
            return this;
        }

        public Builder withAbout(GuiType about) {
            this.about = about;
            return this;
        }

        public Builder withLogin(GuiType login) {
            this.login = login;
            return this;
        }

        public Builder withAccount(GuiType account) {
            this.account = account;
            return this;
        }

        /**
         * Publishes every value, nulls included, and copies the dashboard, account view and
         * contact picker into AppConfig.
         */
        public void build() {
            // Each static field is overwritten with the builder's value, so build() replaces the
            // whole configuration rather than merging into the old one. For example, a builder
            // given only withDialPad(x) leaves getChatList(), getDashboard() and every other
            // getter but getDialPad() returning null after build().
            ViewConfig.dashboard = dashboard;
            ViewConfig.callWindow = callWindow;
            ViewConfig.chatList = chatList;
            ViewConfig.dialPad = dialPad;
            ViewConfig.callLogList = callLogList;
            ViewConfig.contactList = contactList;
            ViewConfig.contactPicker = contactPicker;
            ViewConfig.messageBubble = messageBubble;
            ViewConfig.rechargeWindow = rechargeWindow;
            ViewConfig.accessNumber = accessNumber;
            ViewConfig.callRate = callRate;
            ViewConfig.didSettings = didSettings;
            ViewConfig.signUp = signUp;
            ViewConfig.profileInfoUpdatePage = profileInfoUpdatePage;
            ViewConfig.chatCreatorContactPicker = chatCreatorContactPicker;
            ViewConfig.chatWindowBottomType = chatWindowBottomType;
            ViewConfig.dialog = dialog;
            ViewConfig.contactListView = contactListView;
            ViewConfig.groupDetails = groupDetails;
            ViewConfig.helpAndSupport = helpAndSupport;
            ViewConfig.balanceTransfer = balanceTransfer;
            ViewConfig.packagePlans = packagePlans;
            ViewConfig.settings = settings;
            ViewConfig.accountView = accountView;
            ViewConfig.contactDetailsType = contactDetailsType;
            ViewConfig.rechargeReport = rechargeReport;
            ViewConfig.editProfile = editProfile;
            ViewConfig.userWiseFullCallLogType = userWiseFullCallLogType;
            ViewConfig.about = about;
            ViewConfig.login = login;
            ViewConfig.account = account;
            // These AppConfig writes use the same builder values as the static fields above, so
            // right after build() getDashboard() and AppConfig.dashboardType return the same
            // object. The builder is not cleared, so calling build() again on it publishes the
            // same values again.
            AppConfig.dashboardType = dashboard;
            AppConfig.accountViewType = accountView;
            AppConfig.contactPickerType = contactPicker;
        }
    }
}
