/*
 * Maps layout resource ids to data binding objects and checks that each inflated root view belongs
 * to the layout it claims. The static layoutIds table turns an R.layout id into a local index.
 * getDataBinder reads that index, requires the root view to carry a tag, and hands the view to one
 * of three switch methods, chosen by (index - 1) / 50. Each case compares the tag with a fixed
 * "layout/NAME_0" string and either builds the binding or throws IllegalArgumentException.
 * getLayoutId runs the other way, from tag to layout id through reflection on R.layout, and
 * collectDependencies returns two further mappers.
 */
package com.elvalio.material;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.s0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import views.ViewUtils;

import app.databinding.AccessNumberListSingleItemBinding;
import app.databinding.AccountEditProfileImageBinding;
import app.databinding.AboutBindingImpl;
import app.databinding.AccountOptionsActivityBinding;
import app.databinding.AccountPrivacyActivityBinding;
import app.databinding.AccountRechargeActivityBinding;
import app.databinding.AfterSignUpPermissionTakingActivityBinding;
import databinding.AutoSignupBinding;
import app.databinding.BackupFirstRunBindingImpl;
import app.databinding.BackupRestoreInFirstRunActivityBinding;
import app.databinding.BalanceTransferActivityBinding;
import app.databinding.BillPayActivityBinding;
import app.databinding.BlockedContactActivityBinding;
import app.databinding.CallForwardingActivityBinding;
import app.databinding.CallRecordingSettingsActivityBinding;
import app.databinding.CallerIdSelectionActivityBinding;
import app.databinding.ChangeNumberActivityBinding;
import app.databinding.ChatSettingsActivityBinding;
import app.databinding.ConfirmTopUpActivityBinding;
import app.databinding.ContactDetailsBindingImpl;
import app.databinding.ContactPickerActivityBinding;
import app.databinding.DebitCreditCardActivityBinding;
import app.databinding.DeleteMyAccountActivityBinding;
import app.databinding.DidInfoActivityBinding;
import app.databinding.EditMyAccountActivityBinding;
import app.databinding.EntranceMethodSelectionActivityBinding;
import app.databinding.PermissionDialogBindingImpl;
import app.databinding.GoogleInAppPurchaseActivityBinding;
import app.databinding.HelpActivityBinding;
import app.databinding.ImageDialogOldActivityBinding;
import app.databinding.InviteFriendActivityBinding;
import app.databinding.LayoutOnlyBinding;
import app.databinding.ActivityLoginBinding;
import app.databinding.MobileTopUpActivityBinding;
import app.databinding.MpesaRechargeActivityBinding;
import app.databinding.MyAccountBindingImpl;
import app.databinding.NidCaptureActivityBinding;
import app.databinding.NotificationSettingsActivityBinding;
import app.databinding.OutCallPackageActivityBinding;
import app.databinding.PackageActivityBinding;
import app.databinding.PrepareDialerBindingImpl;
import app.databinding.ProfileActivityBinding;
import app.databinding.ProfileInfoUpdateActivityBinding;
import app.databinding.ProfileInfoUpdateWithNidActivityBinding;
import app.databinding.AppBarBindingImpl;
import app.databinding.RechargeReportActivityBinding;
import app.databinding.ReferralActivityBinding;
import app.databinding.RoamingActivityBinding;
import app.databinding.ScanNidActivityBinding;
import app.databinding.ScannedInformationActivityBinding;
import app.databinding.SelfieCaptureActivityBinding;
import app.databinding.SettingsActivityBinding;
import app.databinding.SignUpBinding;
import app.databinding.SmartReplySettingActivityBinding;
import app.databinding.ContactListBindingImpl;
import app.databinding.StartRegistrationActivityBinding;
import app.databinding.TermsConditionActivityBinding;
import app.databinding.TopUpLogReportActivityBinding;
import app.databinding.TourActivityBinding;
import app.databinding.TutorialActivityBinding;
import app.databinding.UserWiseFullCallLogActivityBinding;
import app.databinding.VoicemailActivityBinding;
import app.databinding.AddNewDidListItemBinding;
import app.databinding.BalanceAndRegisterViewBinding;
import app.databinding.CallLogDetailIndividualBinding;
import app.databinding.CallLogListSingleItemBinding;
import app.databinding.CallMakerPermissionDialogBinding;
import app.databinding.CallerIdListSingleItemBinding;
import app.databinding.CallingOptionSlideUpDialogBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ContactDetailsSharedMediaSingleItemBinding;
import app.databinding.ContactDetailItemBinding;
import app.databinding.ContactListFragmentBinding;
import app.databinding.ContactPickerListFragmentBinding;
import app.databinding.ContactPickerListSingleItemBinding;
import app.databinding.CountryRowFlagBinding;
import app.databinding.CurrentBalanceLayoutBinding;
import app.databinding.CustomDatePickerDialogBinding;
import app.databinding.CustomToolbarForDashboardBinding;
import app.databinding.CustomToolbarWithOnlyTitleBinding;
import app.databinding.CustomToolbarWithTitleBackBinding;
import app.databinding.DialPadLayoutBinding;
import app.databinding.DidSelectionItemBinding;
import app.databinding.DirectorySearchActivityBinding;
import app.databinding.EmergencyContactsLayoutBinding;
import app.databinding.DirectorySearchBindingImpl;
import app.databinding.FavoriteContactsActivityBinding;
import app.databinding.FragmentActiveOutcallPackBinding;
import app.databinding.RoamingLevelsBinding;
import app.databinding.FragmentBalanceTransferBinding;
import app.databinding.FragmentCallForwardingBinding;
import app.databinding.FragmentCallLogListBinding;
import app.databinding.FragmentChooseRoamingPackageBinding;
import app.databinding.FragmentContactListMultipleTypeBinding;
import app.databinding.DialpadBinding;
import app.databinding.FragmentDialpadContactsBinding;
import app.databinding.FragmentDidNumberSettingsBinding;
import app.databinding.FragmentDidNumbersBinding;
import app.databinding.FragmentForwardingNumberSettingsBinding;
import app.databinding.FragmentGoogleInAppPurchaseBinding;
import app.databinding.FragmentIncomingPackageBinding;
import app.databinding.MoreFragmentBinding;
import app.databinding.MoreHeaderBindingImpl;
import app.databinding.FragmentNewDidBinding;
import app.databinding.FragmentOutcallPackageBinding;
import app.databinding.FragmentPackageBinding;
import app.databinding.FragmentPaypalRechargeBinding;
import app.databinding.FragmentPurchasePackagesBinding;
import app.databinding.FragmentPurchasesBinding;
import app.databinding.FragmentRateItemBinding;
import app.databinding.FragmentRateListBinding;
import app.databinding.FragmentRechargeBinding;
import app.databinding.FragmentRechargeReportBinding;
import app.databinding.FragmentRoamingBinding;
import app.databinding.RoamingDetailsBinding;
import app.databinding.FragmentRoamingPackageBinding;
import app.databinding.FragmentScheduleRoamingBinding;
import app.databinding.ScheduleRoamingListBinding;
import app.databinding.ScheduleRoamingListBindingImpl;
import app.databinding.FragmentSettingsLayoutBinding;
import app.databinding.FragmentSubscribedPackagesBinding;
import app.databinding.FragmentVideoStreamingBinding;
import app.databinding.FragmentVoicemailBinding;
import app.databinding.FragmentVoicemailSettingBinding;
import app.databinding.GoogleInAppPurchaseSingleItemBinding;
import app.databinding.MoreItemBinding;
import app.databinding.NidInfoViewSingleDigitBinding;
import app.databinding.PackageGroupItemBinding;
import app.databinding.PickedContactPreviewSingleItemBinding;
import app.databinding.PackageItemBindingImpl;
import app.databinding.RateAndTalktimeBinding;
import app.databinding.RateDetailsListSingleItemBinding;
import app.databinding.RateListSingleCountryBinding;
import app.databinding.ReferHistorySingleItemBinding;
import app.databinding.RoamingChangeForwardNumberBinding;
import app.databinding.RoamingPackageItemBinding;
import app.databinding.RoamingScheduledTaskRowBinding;
import app.databinding.StorageListSingleItemBinding;
import app.databinding.TourLayoutViewPagerSingleItemBinding;
import app.databinding.SelectableIconBinding;
import app.databinding.VoiceMailItemRowBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. layoutIds is static and is filled once when the class loads, so every
 * instance and the static createLayoutBinding read the same table. Lookups go from layout resource
 * id to local index in getDataBinder and getLayoutId. The three switch methods work only on the
 * local index, so no R.layout value appears in any case label.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource to the index (1..139) used by the binder switches below.
    public static final SparseIntArray layoutIds = new SparseIntArray(139);

    static {
        // The key is the generated resource id and the value is the local index the binders switch
        // on. Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and every
        // caller here treats 0 as not registered. If a layout moves to another index, its case
        // label must move too. Otherwise its views are checked against the wrong tag and the case
        // throws.
        layoutIds.put(R.layout.access_number_list_single_item, 1);
        layoutIds.put(R.layout.account_edit_profile_image, 2);
        layoutIds.put(R.layout.activity_about, 3);
        layoutIds.put(R.layout.activity_account_options, 4);
        layoutIds.put(R.layout.activity_account_privacy, 5);
        layoutIds.put(R.layout.activity_account_recharge, 6);
        layoutIds.put(R.layout.activity_after_sign_up_permission_taking, 7);
        // Index 8 is built from AutoSignupBinding, which is imported from the databinding package
        // rather than app.databinding like most of its neighbours.
        layoutIds.put(R.layout.activity_auto_signup, 8);
        layoutIds.put(R.layout.activity_backup_restore_in_first_run, 9);
        layoutIds.put(R.layout.activity_balance_transfer, 10);
        layoutIds.put(R.layout.activity_bill_pay, 11);
        layoutIds.put(R.layout.activity_blocked_contact, 12);
        layoutIds.put(R.layout.activity_call_forwarding, 13);
        layoutIds.put(R.layout.activity_call_recording_settings, 14);
        layoutIds.put(R.layout.activity_callerid_selection, 15);
        layoutIds.put(R.layout.activity_change_number, 16);
        layoutIds.put(R.layout.activity_chat_settings, 17);
        layoutIds.put(R.layout.activity_confirm_top_up, 18);
        layoutIds.put(R.layout.activity_contact_details, 19);
        layoutIds.put(R.layout.activity_contact_picker, 20);
        layoutIds.put(R.layout.activity_debit_credit_card, 21);
        layoutIds.put(R.layout.activity_delete_my_account, 22);
        layoutIds.put(R.layout.activity_didinfo, 23);
        layoutIds.put(R.layout.activity_edit_my_account, 24);
        layoutIds.put(R.layout.activity_entrance_method_selection, 25);
        // Index 26 pairs the layout activity_find_contact_easily with the class
        // PermissionDialogBindingImpl. Because the two names differ, search by index when changing
        // either one.
        layoutIds.put(R.layout.activity_find_contact_easily, 26);
        layoutIds.put(R.layout.activity_google_in_app_purchase, 27);
        layoutIds.put(R.layout.activity_help, 28);
        layoutIds.put(R.layout.activity_image_dialog_old, 29);
        layoutIds.put(R.layout.activity_invite_friend, 30);
        layoutIds.put(R.layout.activity_login, 31);
        layoutIds.put(R.layout.activity_mobile_top_up, 32);
        layoutIds.put(R.layout.activity_mpesa_recharge, 33);
        layoutIds.put(R.layout.activity_my_account, 34);
        // Index 35 uses the layout name activity_nid_capture_x exactly as spelled. The tag text in
        // case 35 repeats that spelling, so a rename has to touch both.
        layoutIds.put(R.layout.activity_nid_capture_x, 35);
        layoutIds.put(R.layout.activity_notification_settings, 36);
        layoutIds.put(R.layout.activity_out_call_pacage, 37);
        layoutIds.put(R.layout.activity_package, 38);
        layoutIds.put(R.layout.activity_prepare_dialer, 39);
        layoutIds.put(R.layout.activity_profile, 40);
        layoutIds.put(R.layout.activity_profile_info_update, 41);
        layoutIds.put(R.layout.activity_profile_info_update_with_nid, 42);
        layoutIds.put(R.layout.activity_ratelist, 43);
        layoutIds.put(R.layout.activity_recharge_report, 44);
        layoutIds.put(R.layout.activity_referral, 45);
        layoutIds.put(R.layout.activity_roaming, 46);
        layoutIds.put(R.layout.activity_scan_nid, 47);
        layoutIds.put(R.layout.activity_scanned_information, 48);
        layoutIds.put(R.layout.activity_selfie_capture, 49);
        // Index 50 is the last one handled by createLayoutBinding, since (50 - 1) / 50 = 0.
        layoutIds.put(R.layout.activity_settings, 50);
        // Index 51 starts the second group. (51 - 1) / 50 = 1 sends it to
        // internalGetViewDataBinder1, which covers 51 through 100.
        layoutIds.put(R.layout.activity_signup, 51);
        layoutIds.put(R.layout.activity_smart_reply_setting, 52);
        layoutIds.put(R.layout.activity_speed_dial, 53);
        layoutIds.put(R.layout.activity_start_registration, 54);
        layoutIds.put(R.layout.activity_terms_condition, 55);
        layoutIds.put(R.layout.activity_top_up_log_reoprt, 56);
        layoutIds.put(R.layout.activity_tour, 57);
        layoutIds.put(R.layout.activity_tutorial, 58);
        layoutIds.put(R.layout.activity_user_wise_full_call_log, 59);
        layoutIds.put(R.layout.activity_voicemail, 60);
        layoutIds.put(R.layout.add_new_did_list_item, 61);
        layoutIds.put(R.layout.balance_and_register_view_amber, 62);
        layoutIds.put(R.layout.call_log_detail_individual, 63);
        layoutIds.put(R.layout.call_log_list_single_item_alaap, 64);
        layoutIds.put(R.layout.call_maker_permission_dialog, 65);
        layoutIds.put(R.layout.caller_id_list_single_item, 66);
        layoutIds.put(R.layout.calling_pption_slideup_dialog, 67);
        layoutIds.put(R.layout.contact_details_app_bar, 68);
        layoutIds.put(R.layout.contact_details_shared_media_single_item, 69);
        layoutIds.put(R.layout.contact_details_top_view, 70);
        layoutIds.put(R.layout.contact_list_fragment_layout, 71);
        layoutIds.put(R.layout.contact_picker_list_fragment_layout, 72);
        layoutIds.put(R.layout.contact_picker_list_single_item_original, 73);
        layoutIds.put(R.layout.country_row_flag, 74);
        layoutIds.put(R.layout.current_balance_layout, 75);
        layoutIds.put(R.layout.custom_date_picker_dialog_layout, 76);
        layoutIds.put(R.layout.custom_toolbar_for_dashboard, 77);
        layoutIds.put(R.layout.custom_toolbar_with_only_title, 78);
        layoutIds.put(R.layout.custom_toolbar_with_title_back, 79);
        layoutIds.put(R.layout.dial_pad_layout, 80);
        layoutIds.put(R.layout.did_selection_item, 81);
        layoutIds.put(R.layout.directory_search_activity, 82);
        layoutIds.put(R.layout.emergency_contacts_layout, 83);
        layoutIds.put(R.layout.empty_list_layout, 84);
        layoutIds.put(R.layout.favorite_contacts_activity, 85);
        layoutIds.put(R.layout.fragment_active_outcall_pack, 86);
        layoutIds.put(R.layout.fragment_advanced_search, 87);
        layoutIds.put(R.layout.fragment_balance_transfer, 88);
        layoutIds.put(R.layout.fragment_call_forwarding, 89);
        layoutIds.put(R.layout.fragment_call_log_list, 90);
        layoutIds.put(R.layout.fragment_choose_roaming_package, 91);
        layoutIds.put(R.layout.fragment_contact_list_multiple_type, 92);
        layoutIds.put(R.layout.fragment_dialpad, 93);
        layoutIds.put(R.layout.fragment_dialpad_contacts, 94);
        layoutIds.put(R.layout.fragment_did_number_settings, 95);
        layoutIds.put(R.layout.fragment_did_numbers, 96);
        layoutIds.put(R.layout.fragment_forwarding_number_settings, 97);
        layoutIds.put(R.layout.fragment_google_in_app_purchase, 98);
        layoutIds.put(R.layout.fragment_incoming_package, 99);
        // Index 100 still belongs to the second group, because (100 - 1) / 50 = 1 under integer
        // division.
        layoutIds.put(R.layout.fragment_more, 100);
        // Index 101 starts the third group. (101 - 1) / 50 = 2, so internalGetViewDataBinder2
        // handles it along with every later stored index up to 150.
        layoutIds.put(R.layout.fragment_more_top_view, 101);
        layoutIds.put(R.layout.fragment_new_did, 102);
        layoutIds.put(R.layout.fragment_outcall_package, 103);
        layoutIds.put(R.layout.fragment_package, 104);
        layoutIds.put(R.layout.fragment_paypal_recharge, 105);
        layoutIds.put(R.layout.fragment_purchase_packages, 106);
        layoutIds.put(R.layout.fragment_purchases, 107);
        layoutIds.put(R.layout.fragment_rate_item, 108);
        layoutIds.put(R.layout.fragment_rate_list, 109);
        layoutIds.put(R.layout.fragment_recharge, 110);
        layoutIds.put(R.layout.fragment_recharge_report, 111);
        layoutIds.put(R.layout.fragment_roaming, 112);
        layoutIds.put(R.layout.fragment_roaming_number_details, 113);
        layoutIds.put(R.layout.fragment_roaming_package, 114);
        layoutIds.put(R.layout.fragment_schedule_roaming, 115);
        layoutIds.put(R.layout.fragment_schedule_roamings, 116);
        layoutIds.put(R.layout.fragment_scheduled_roaming_list, 117);
        layoutIds.put(R.layout.fragment_settings_layout, 118);
        layoutIds.put(R.layout.fragment_subscribed_packages, 119);
        layoutIds.put(R.layout.fragment_video_streaming, 120);
        layoutIds.put(R.layout.fragment_voicemail, 121);
        layoutIds.put(R.layout.fragment_voicemail_setting, 122);
        layoutIds.put(R.layout.google_in_app_purchase_single_item, 123);
        layoutIds.put(R.layout.item_more_layout, 124);
        layoutIds.put(R.layout.nid_info_view_single_digit_layout, 125);
        layoutIds.put(R.layout.package_group_item, 126);
        layoutIds.put(R.layout.picked_contact_preview_single_item, 127);
        layoutIds.put(R.layout.purchase_package_item, 128);
        layoutIds.put(R.layout.rate_and_talktime, 129);
        layoutIds.put(R.layout.rate_details_list_single_item, 130);
        layoutIds.put(R.layout.rate_list_single_country_kt, 131);
        layoutIds.put(R.layout.refer_history_single_item, 132);
        layoutIds.put(R.layout.roaming_change_forward_number, 133);
        layoutIds.put(R.layout.roaming_package_item, 134);
        layoutIds.put(R.layout.roaming_scheduled_task_row, 135);
        layoutIds.put(R.layout.storage_list_single_item, 136);
        layoutIds.put(R.layout.tour_layout_view_pager_single_item, 137);
        layoutIds.put(R.layout.tour_page_indicator_single_item, 138);
        layoutIds.put(R.layout.voice_mail_item_row_alaap, 139);
        // Written after the others for the Amber edit-profile screen; 140 is handled with 101..139.
        layoutIds.put(R.layout.edit_profile_layout_amber, 140);
        // And for the Amber contact details screen.
        layoutIds.put(R.layout.activity_contact_details_amber, 141);
        // And for the access number and join-conference screens.
        layoutIds.put(R.layout.activity_access_number_setting, 142);
        // These later entries also land in internalGetViewDataBinder2. For example, 143 gives (143
        // - 1) / 50 = 2, and that method has a case 143.
        layoutIds.put(R.layout.join_conferece_in_call_dialog, 143);
        // And for the card recharge screen.
        layoutIds.put(R.layout.activity_recharge_card, 144);
        // Index 145 is the group details layout. Its case builds tp.GroupDetailsBinding and passes
        // the mapper argument ahead of the view.
        layoutIds.put(R.layout.group_details_layout_alaap_kt, 145);
        // And for the broadcast list creation screen.
        layoutIds.put(R.layout.activity_broadcast_chat_creation, 146);
        // Index 147 ends the contiguous run. The values 148 and 149 are never stored, so
        // getDataBinder cannot produce them.
        layoutIds.put(R.layout.full_screen_image_gallery_activity_layout, 147);
        // And for the NID picture taker.
        layoutIds.put(R.layout.activity_nid_image_taker, 150);
    }

    /**
     * Builds the binding for a local index from 1 to 50 after the caller has read the view's tag.
     * It does no table lookup, so id must already be the local index and not an R.layout value.
     * Any id without a case, including 0 or anything above 50, leaves the switch and returns null.
     * When called directly, the null-tag check in getDataBinder is skipped. A null tag then fails
     * the equals test in its case and throws IllegalArgumentException.
     */
    public static ViewDataBinding createLayoutBinding(View view, int id, Object tag) {
        // Every case follows one pattern: compare the tag, return a new binding on a match, or
        // throw otherwise. No case falls through into the next one.
        switch (id) {
            case 1:
                // The expected text is the layout folder, the layout name and the suffix _0.
                // Calling equals on the literal rather than on tag means a null or non-String tag
                // cannot cause a NullPointerException. Such a tag simply fails the test and
                // reaches the throw below.
                if ("layout/access_number_list_single_item_0".equals(tag)) {
                    return new AccessNumberListSingleItemBinding(view);
                }
                // A view inflated from another layout, or one whose tag was replaced, ends here.
                // No binding is built over views the class does not expect.
                throw new IllegalArgumentException(s0_2.p("The tag for access_number_list_single_item is invalid. Received: ", tag));

            case 2:
                if ("layout/account_edit_profile_image_0".equals(tag)) {
                    return new AccountEditProfileImageBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for account_edit_profile_image is invalid. Received: ", tag));

            case 3:
                if ("layout/activity_about_0".equals(tag)) {
                    return new AboutBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_about is invalid. Received: ", tag));

            case 4:
                if ("layout/activity_account_options_0".equals(tag)) {
                    return new AccountOptionsActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_account_options is invalid. Received: ", tag));

            case 5:
                if ("layout/activity_account_privacy_0".equals(tag)) {
                    return new AccountPrivacyActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_account_privacy is invalid. Received: ", tag));

            case 6:
                if ("layout/activity_account_recharge_0".equals(tag)) {
                    return new AccountRechargeActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_account_recharge is invalid. Received: ", tag));

            case 7:
                if ("layout/activity_after_sign_up_permission_taking_0".equals(tag)) {
                    return new AfterSignUpPermissionTakingActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_after_sign_up_permission_taking is invalid. Received: ", tag));

            case 8:
                if ("layout/activity_auto_signup_0".equals(tag)) {
                    return new AutoSignupBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_auto_signup is invalid. Received: ", tag));

            case 9:
                if ("layout/activity_backup_restore_in_first_run_0".equals(tag)) {
                    // This constructor takes a leading argument, passed as null, before the view.
                    // Most cases in this method pass only the view.
                    return new BackupFirstRunBindingImpl(null, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_backup_restore_in_first_run is invalid. Received: ", tag));

            case 10:
                if ("layout/activity_balance_transfer_0".equals(tag)) {
                    return new BalanceTransferActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_balance_transfer is invalid. Received: ", tag));

            case 11:
                if ("layout/activity_bill_pay_0".equals(tag)) {
                    return new BillPayActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_bill_pay is invalid. Received: ", tag));

            case 12:
                if ("layout/activity_blocked_contact_0".equals(tag)) {
                    return new BlockedContactActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_blocked_contact is invalid. Received: ", tag));

            case 13:
                if ("layout/activity_call_forwarding_0".equals(tag)) {
                    return new CallForwardingActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_call_forwarding is invalid. Received: ", tag));

            case 14:
                if ("layout/activity_call_recording_settings_0".equals(tag)) {
                    return new CallRecordingSettingsActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_call_recording_settings is invalid. Received: ", tag));

            case 15:
                if ("layout/activity_callerid_selection_0".equals(tag))
                    return new CallerIdSelectionActivityBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_callerid_selection is invalid. Received: ", tag));

            case 16:
                if ("layout/activity_change_number_0".equals(tag)) {
                    return new ChangeNumberActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_change_number is invalid. Received: ", tag));

            case 17:
                if ("layout/activity_chat_settings_0".equals(tag)) {
                    return new ChatSettingsActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_chat_settings is invalid. Received: ", tag));

            case 18:
                if ("layout/activity_confirm_top_up_0".equals(tag)) {
                    return new ConfirmTopUpActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_confirm_top_up is invalid. Received: ", tag));

            case 19:
                if ("layout/activity_contact_details_0".equals(tag)) {
                    // Index 19 builds ContactDetailsBindingImpl. Index 141 builds a different
                    // class, databinding.ContactDetailsBinding, for its own layout.
                    return new ContactDetailsBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_contact_details is invalid. Received: ", tag));

            case 20:
                if ("layout/activity_contact_picker_0".equals(tag)) {
                    return new ContactPickerActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_contact_picker is invalid. Received: ", tag));

            case 21:
                if ("layout/activity_debit_credit_card_0".equals(tag)) {
                    return new DebitCreditCardActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_debit_credit_card is invalid. Received: ", tag));

            case 22:
                if ("layout/activity_delete_my_account_0".equals(tag)) {
                    return new DeleteMyAccountActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_delete_my_account is invalid. Received: ", tag));

            case 23:
                if ("layout/activity_didinfo_0".equals(tag)) {
                    return new DidInfoActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_didinfo is invalid. Received: ", tag));

            case 24:
                if ("layout/activity_edit_my_account_0".equals(tag)) {
                    return new EditMyAccountActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_edit_my_account is invalid. Received: ", tag));

            case 25:
                if ("layout/activity_entrance_method_selection_0".equals(tag)) {
                    return new EntranceMethodSelectionActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_entrance_method_selection is invalid. Received: ", tag));

            case 26:
                if ("layout/activity_find_contact_easily_0".equals(tag)) {
                    // The layout activity_find_contact_easily is served by
                    // PermissionDialogBindingImpl. The names do not match, so go by the index.
                    return new PermissionDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_find_contact_easily is invalid. Received: ", tag));

            case 27:
                if ("layout/activity_google_in_app_purchase_0".equals(tag)) {
                    return new GoogleInAppPurchaseActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_google_in_app_purchase is invalid. Received: ", tag));

            case 28:
                if ("layout/activity_help_0".equals(tag))
                    return new HelpActivityBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_help is invalid. Received: ", tag));

            // This case assembles the binding inline. The tag test is inverted so the throw comes
            // first and the build steps follow without extra nesting.
            case 29: {
                if (!"layout/activity_image_dialog_old_0".equals(tag))
                    throw new IllegalArgumentException(s0_2.p("The tag for activity_image_dialog_old is invalid. Received: ", tag));
                Object viewsWithIds = ImageDialogOldActivityBinding.sViewsWithIds;
                // Collects the layout's views into an array of 9 slots, using the id table held by
                // ImageDialogOldActivityBinding, and reads slot 0 as the root. Each cast below
                // throws ClassCastException if its slot holds a view of another class. A null slot
                // passes the cast.
                Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 9, null, ImageDialogOldActivityBinding.sViewsWithIds);
                Button button8 = (Button) bindings[8];
                ProgressBar progressBar7 = (ProgressBar) bindings[7];
                PhotoView photoView1 = (PhotoView) bindings[1];
                AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
                AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
                ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                // Only the root layout is handed to the constructor, after a null first argument
                // and the inflated view.
                ImageDialogOldActivityBinding binding = new ImageDialogOldActivityBinding(null, view, rootLayout);
                // Setting the long to -1 turns on all 64 bits. Every flag the binding tests
                // therefore reads as dirty before the first rebind.
                binding.mDirtyFlags = -1L;
                // Clears the tag on the root layout now that it has served to select this case.
                binding.rootLayout.setTag(null);
                // setRootTag stores the binding on the inflated view, so the data binding library
                // can find it from that view later.
                binding.setRootTag(view);
                // Requests a rebind of every expression. It runs last so the rebind sees a binding
                // whose fields, flags and tags are already set.
                binding.invalidateAll();
                return binding;
            }

            case 30:
                if ("layout/activity_invite_friend_0".equals(tag)) {
                    return new InviteFriendActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_invite_friend is invalid. Received: ", tag));

            case 31:
                if ("layout/activity_login_0".equals(tag))
                    return new ActivityLoginBinding(null, view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_login is invalid. Received: ", tag));

            case 32:
                if ("layout/activity_mobile_top_up_0".equals(tag)) {
                    return new MobileTopUpActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_mobile_top_up is invalid. Received: ", tag));

            case 33:
                if ("layout/activity_mpesa_recharge_0".equals(tag)) {
                    return new MpesaRechargeActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_mpesa_recharge is invalid. Received: ", tag));

            case 34:
                if ("layout/activity_my_account_0".equals(tag)) {
                    // Index 34 builds MyAccountBindingImpl from the view alone, using the short
                    // path shared by most cases here.
                    return new MyAccountBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_my_account is invalid. Received: ", tag));

            case 35:
                if ("layout/activity_nid_capture_x_0".equals(tag))
                    return new NidCaptureActivityBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_nid_capture_x is invalid. Received: ", tag));

            case 36:
                if ("layout/activity_notification_settings_0".equals(tag))
                    return new NotificationSettingsActivityBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_notification_settings is invalid. Received: ", tag));

            case 37:
                if ("layout/activity_out_call_pacage_0".equals(tag)) {
                    return new OutCallPackageActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_out_call_pacage is invalid. Received: ", tag));

            case 38:
                if ("layout/activity_package_0".equals(tag)) {
                    return new PackageActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_package is invalid. Received: ", tag));

            case 39:
                if ("layout/activity_prepare_dialer_0".equals(tag)) {
                    // Index 39 builds PrepareDialerBindingImpl. The Impl suffix makes no
                    // difference to how this method calls it.
                    return new PrepareDialerBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_prepare_dialer is invalid. Received: ", tag));

            case 40:
                if ("layout/activity_profile_0".equals(tag)) {
                    return new ProfileActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_profile is invalid. Received: ", tag));

            case 41:
                if ("layout/activity_profile_info_update_0".equals(tag)) {
                    return new ProfileInfoUpdateActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_profile_info_update is invalid. Received: ", tag));

            case 42:
                if ("layout/activity_profile_info_update_with_nid_0".equals(tag)) {
                    return new ProfileInfoUpdateWithNidActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_profile_info_update_with_nid is invalid. Received: ", tag));

            case 43:
                if ("layout/activity_ratelist_0".equals(tag)) {
                    // Index 43, the layout activity_ratelist, is built as AppBarBindingImpl. The
                    // layout and class names differ.
                    return new AppBarBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_ratelist is invalid. Received: ", tag));

            case 44:
                if ("layout/activity_recharge_report_0".equals(tag))
                    return new RechargeReportActivityBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_recharge_report is invalid. Received: ", tag));

            case 45:
                if ("layout/activity_referral_0".equals(tag))
                    return new ReferralActivityBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_referral is invalid. Received: ", tag));

            case 46:
                if ("layout/activity_roaming_0".equals(tag))
                    return new RoamingActivityBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for activity_roaming is invalid. Received: ", tag));

            case 47:
                if ("layout/activity_scan_nid_0".equals(tag)) {
                    return new ScanNidActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_scan_nid is invalid. Received: ", tag));

            case 48:
                if ("layout/activity_scanned_information_0".equals(tag)) {
                    return new ScannedInformationActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_scanned_information is invalid. Received: ", tag));

            case 49:
                if ("layout/activity_selfie_capture_0".equals(tag)) {
                    return new SelfieCaptureActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_selfie_capture is invalid. Received: ", tag));

            case 50:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new SettingsActivityBinding(view);
                }
                // Index 50 closes this method. A layout given index 51 or higher must get its case
                // in one of the other two methods, not here.
                throw new IllegalArgumentException(s0_2.p("The tag for activity_settings is invalid. Received: ", tag));
        }
        // Reached only when id matches no case, meaning outside 1 to 50. Each matched case has
        // already returned or thrown.
        return null;
    }

    /**
     * Builds a new list and new mapper instances on each call; nothing is cached in a field. The
     * list holds the mapper from the alphabetindex package followed by the base adapters mapper
     * from androidx.databinding.library.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 2 matches the two add calls that follow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The entries are returned in the order they are added, this one first.
        result.add(new al.jamil.suvo.alphabetindex.DataBinderMapperImpl());
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null when views is empty. For a registered layoutId it reads the tag of views[0]
     * only and throws RuntimeException when that tag is null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Tested first so that views[0] below cannot throw ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        // SparseIntArray.get returns 0 for an unknown key, so this holds only for layout ids
        // stored in the static table.
        if (layoutIds.get(layoutId) > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The main lookup: turns an R.layout id and its inflated root view into a binding.
     * Unregistered ids give null without touching the view. Registered ids must carry a tag and
     * are dispatched by local index.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Converts the resource id into the local index. An absent id reads as 0 and skips the
        // whole block.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Read only after the id has proved to be registered, so an unknown layout never needs
            // a tagged view.
            final Object tag = view.getTag();
            // A registered layout's root must carry its tag, since without one there is nothing to
            // compare against the layout name. This fails with RuntimeException rather than
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Integer division by 50 picks the group. Indexes 1 to 50 give 0, 51 to 100 give 1,
            // and 101 to 150 give 2. For example, 58 gives 57 / 50 = 1 and goes to
            // internalGetViewDataBinder1, while 150 gives 149 / 50 = 2 and goes to
            // internalGetViewDataBinder2. An index of 151 or more would give 3 and fall through to
            // null.
            switch ((localizedLayoutId - 1) / 50) {
                case 0:
                    // createLayoutBinding is static and takes no mapper argument; none of its
                    // cases needs one.
                    return createLayoutBinding(view, localizedLayoutId, tag);
                case 1:
                    // Indexes 51 to 100 go here together with the tag read above.
                    return internalGetViewDataBinder1(mapper, view, localizedLayoutId, tag);
                case 2:
                    // In that method, the cases for 140 to 147 pass mapper on to their binding
                    // constructors.
                    return internalGetViewDataBinder2(mapper, view, localizedLayoutId, tag);
            }
        }
        // Reached for unregistered ids and for any group value the switch does not list.
        return null;
    }

    /**
     * Handles the second group, indexes 51 to 100. It relies on getDataBinder having checked the
     * tag for null, though a null tag would still fail the equals tests and throw
     * IllegalArgumentException. An index outside 51 to 100 reaches the default branch and gives
     * null.
     */
    private ViewDataBinding internalGetViewDataBinder1(DataBindingComponent mapper, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 51:
                if ("layout/activity_signup_0".equals(tag)) {
                    return new SignUpBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_signup is invalid. Received: ", tag));

            case 52:
                if ("layout/activity_smart_reply_setting_0".equals(tag)) {
                    return new SmartReplySettingActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_smart_reply_setting is invalid. Received: ", tag));

            case 53:
                if ("layout/activity_speed_dial_0".equals(tag)) {
                    // Index 53, the layout activity_speed_dial, is built as
                    // ContactListBindingImpl.
                    return new ContactListBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_speed_dial is invalid. Received: ", tag));

            case 54:
                if ("layout/activity_start_registration_0".equals(tag)) {
                    return new StartRegistrationActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_start_registration is invalid. Received: ", tag));

            case 55:
                if ("layout/activity_terms_condition_0".equals(tag)) {
                    return new TermsConditionActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_terms_condition is invalid. Received: ", tag));

            case 56:
                if ("layout/activity_top_up_log_reoprt_0".equals(tag)) {
                    return new TopUpLogReportActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_top_up_log_reoprt is invalid. Received: ", tag));

            case 57:
                if ("layout/activity_tour_0".equals(tag)) {
                    return new TourActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_tour is invalid. Received: ", tag));

            case 58:
                if ("layout/activity_tutorial_0".equals(tag)) {
                    Object viewsWithIds = TutorialActivityBinding.sViewsWithIds;
                    // Five slots are read. Slot 0 is the root LinearLayout, slots 2 to 4 are text
                    // views, and slot 1 holds the included layout described below.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 5, null, TutorialActivityBinding.sViewsWithIds);
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView4 = (TextView) bindings[4];
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    // The constructor receives the view, the root and the three text views, with
                    // null as the last argument.
                    TutorialActivityBinding binding = new TutorialActivityBinding(view, rootLayout, textView2, textView3, textView4, null);
                    binding.mDirtyFlags = -1L;
                    // slot 1 holds an included layout, bound only when present
                    Object included = bindings[1];
                    if (included != null) {
                        ViewUtils.bind((View) included);
                    }
                    // Uses the same finishing order as case 29: clear the root's tag, attach the
                    // binding to the view, then request a full rebind.
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_tutorial is invalid. Received: ", tag));

            case 59:
                if ("layout/activity_user_wise_full_call_log_0".equals(tag)) {
                    return new UserWiseFullCallLogActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_user_wise_full_call_log is invalid. Received: ", tag));

            case 60:
                if ("layout/activity_voicemail_0".equals(tag)) {
                    return new VoicemailActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_voicemail is invalid. Received: ", tag));

            case 61:
                if ("layout/add_new_did_list_item_0".equals(tag)) {
                    Object viewsWithIds = AddNewDidListItemBinding.sViewsWithIds;
                    // Seven slots are read: 0 is the root ConstraintLayout, 1 an image view, 2 to
                    // 5 text views and 6 a MaterialButton. Only the root reaches the constructor.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 7, null, AddNewDidListItemBinding.sViewsWithIds);
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView2 = (TextView) bindings[2];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    ImageView imageView1 = (ImageView) bindings[1];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView5 = (TextView) bindings[5];
                    MaterialButton button6 = (MaterialButton) bindings[6];
                    AddNewDidListItemBinding binding = new AddNewDidListItemBinding(null, view, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for add_new_did_list_item is invalid. Received: ", tag));

            case 62:
                if ("layout/balance_and_register_view_amber_0".equals(tag)) {
                    // Index 62, balance_and_register_view_amber, builds
                    // BalanceAndRegisterViewBinding from the view alone.
                    return new BalanceAndRegisterViewBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for balance_and_register_view_amber is invalid. Received: ", tag));

            case 63:
                if ("layout/call_log_detail_individual_0".equals(tag)) {
                    return new CallLogDetailIndividualBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for call_log_detail_individual is invalid. Received: ", tag));

            case 64:
                if ("layout/call_log_list_single_item_alaap_0".equals(tag)) {
                    return new CallLogListSingleItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for call_log_list_single_item_alaap is invalid. Received: ", tag));

            case 65:
                if ("layout/call_maker_permission_dialog_0".equals(tag)) {
                    return new CallMakerPermissionDialogBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for call_maker_permission_dialog is invalid. Received: ", tag));

            case 66:
                if ("layout/caller_id_list_single_item_0".equals(tag)) {
                    return new CallerIdListSingleItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for caller_id_list_single_item is invalid. Received: ", tag));

            case 67:
                if ("layout/calling_pption_slideup_dialog_0".equals(tag)) {
                    return new CallingOptionSlideUpDialogBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for calling_pption_slideup_dialog is invalid. Received: ", tag));

            case 68:
                if ("layout/contact_details_app_bar_0".equals(tag)) {
                    Object viewsWithIds = ToolbarBindingImpl.sViewsWithIds;
                    // Two slots are read, the app bar at 0 and the toolbar at 1, and both are
                    // passed to the constructor.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 2, null, ToolbarBindingImpl.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
                    Toolbar toolbar = (Toolbar) bindings[1];
                    ToolbarBindingImpl binding = new ToolbarBindingImpl(null, view, appBarLayout, toolbar);
                    // In this binding the view whose tag is cleared next is the app bar field,
                    // cast back to AppBarLayout.
                    binding.mDirtyFlags = -1L;
                    ((AppBarLayout) binding.appBarLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for contact_details_app_bar is invalid. Received: ", tag));

            case 69:
                if ("layout/contact_details_shared_media_single_item_0".equals(tag)) {
                    Object viewsWithIds = ContactDetailsSharedMediaSingleItemBinding.sViewsWithIds;
                    // Five slots are read, and all of them reach the constructor. Four fields, the
                    // media icon, root, caption and thumbnail, then have their tags cleared, not
                    // only the root.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 5, null, ContactDetailsSharedMediaSingleItemBinding.sViewsWithIds);
                    ImageView imageView4 = (ImageView) bindings[4];
                    ImageView imageView2 = (ImageView) bindings[2];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    TextView textView3 = (TextView) bindings[3];
                    ImageView imageView1 = (ImageView) bindings[1];
                    ContactDetailsSharedMediaSingleItemBinding binding = new ContactDetailsSharedMediaSingleItemBinding(null, view, imageView4, imageView2, rootLayout, textView3, imageView1);
                    binding.mDirtyFlags = -1L;
                    binding.mediaIcon.setTag(null);
                    binding.rootLayout.setTag(null);
                    binding.captionText.setTag(null);
                    binding.thumbnail.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for contact_details_shared_media_single_item is invalid. Received: ", tag));

            case 70:
                if ("layout/contact_details_top_view_0".equals(tag)) {
                    // Index 70, the layout contact_details_top_view, is built as
                    // ContactDetailItemBinding.
                    return new ContactDetailItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for contact_details_top_view is invalid. Received: ", tag));

            case 71:
                if ("layout/contact_list_fragment_layout_0".equals(tag)) {
                    return new ContactListFragmentBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for contact_list_fragment_layout is invalid. Received: ", tag));

            case 72:
                if ("layout/contact_picker_list_fragment_layout_0".equals(tag)) {
                    return new ContactPickerListFragmentBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for contact_picker_list_fragment_layout is invalid. Received: ", tag));

            case 73:
                if ("layout/contact_picker_list_single_item_original_0".equals(tag)) {
                    Object viewsWithIds = ContactPickerListSingleItemBinding.sViewsWithIds;
                    // Eleven slots, 0 to 10, are read, with 0 as the root. Nine of the cast views
                    // are passed to the constructor in the order written.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 11, null, ContactPickerListSingleItemBinding.sViewsWithIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    ImageView imageView8 = (ImageView) bindings[8];
                    ImageView imageView2 = (ImageView) bindings[2];
                    ImageView imageView9 = (ImageView) bindings[9];
                    ShapeableImageView shapeableImageView5 = (ShapeableImageView) bindings[5];
                    ImageView imageView6 = (ImageView) bindings[6];
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView7 = (TextView) bindings[7];
                    ShapeableImageView shapeableImageView10 = (ShapeableImageView) bindings[10];
                    ContactPickerListSingleItemBinding binding = new ContactPickerListSingleItemBinding(null, view, rootLayout, imageView8, imageView2, imageView9, shapeableImageView5, imageView6, textView1, textView3,
                            textView4);
                    binding.mDirtyFlags = -1L;
                    // Tags are cleared on the root, the status icon and the three text fields
                    // before the binding is attached to the view.
                    binding.rootLayout.setTag(null);
                    binding.statusIcon.setTag(null);
                    binding.nameText.setTag(null);
                    binding.numberText.setTag(null);
                    binding.infoText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for contact_picker_list_single_item_original is invalid. Received: ", tag));

            case 74:
                if ("layout/country_row_flag_0".equals(tag)) {
                    return new CountryRowFlagBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for country_row_flag is invalid. Received: ", tag));

            case 75:
                if ("layout/current_balance_layout_0".equals(tag)) {
                    return new CurrentBalanceLayoutBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for current_balance_layout is invalid. Received: ", tag));

            case 76:
                // This tag uses the layout-v11 folder prefix instead of layout. getLayoutId
                // accepts both spellings, but here a tag with the plain prefix would throw.
                if ("layout-v11/custom_date_picker_dialog_layout_0".equals(tag)) {
                    return new CustomDatePickerDialogBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for custom_date_picker_dialog_layout is invalid. Received: ", tag));

            case 77:
                if ("layout/custom_toolbar_for_dashboard_0".equals(tag)) {
                    Object viewsWithIds = CustomToolbarForDashboardBinding.sViewsWithIds;
                    // Five slots are read: the root at 0, image views at 1 and 4, and text views
                    // at 2 and 3. All five go to the constructor.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 5, null, CustomToolbarForDashboardBinding.sViewsWithIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                    AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    CustomToolbarForDashboardBinding binding = new CustomToolbarForDashboardBinding(null, view, rootLayout, imageView1, imageView4, textView3, textView2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) binding.rootLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for custom_toolbar_for_dashboard is invalid. Received: ", tag));

            case 78:
                if ("layout/custom_toolbar_with_only_title_0".equals(tag)) {
                    Object viewsWithIds = CustomToolbarWithOnlyTitleBinding.sViewsWithIds;
                    // Two slots are read, the root and the title text. The root is a LinearLayout,
                    // and its tag is cleared after a cast back to that type.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 2, null, CustomToolbarWithOnlyTitleBinding.sViewsWithIds);
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    TextView textView1 = (TextView) bindings[1];
                    CustomToolbarWithOnlyTitleBinding binding = new CustomToolbarWithOnlyTitleBinding(null, view, rootLayout, textView1);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) binding.rootLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for custom_toolbar_with_only_title is invalid. Received: ", tag));

            case 79:
                if ("layout/custom_toolbar_with_title_back_0".equals(tag)) {
                    Object viewsWithIds = CustomToolbarWithTitleBackBinding.sViewsWithIds;
                    // Three slots are read: a RelativeLayout root at 0, an image view at 1 and
                    // text at 2.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 3, null, CustomToolbarWithTitleBackBinding.sViewsWithIds);
                    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    TextView textView2 = (TextView) bindings[2];
                    CustomToolbarWithTitleBackBinding binding = new CustomToolbarWithTitleBackBinding(null, view, imageView1, rootLayout, textView2);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) binding.rootLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for custom_toolbar_with_title_back is invalid. Received: ", tag));

            case 80:
                if ("layout/dial_pad_layout_0".equals(tag)) {
                    return new DialPadLayoutBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for dial_pad_layout is invalid. Received: ", tag));

            case 81:
                if ("layout/did_selection_item_0".equals(tag)) {
                    Object viewsWithIds = DidSelectionItemBinding.sViewsWithIds;
                    // Four slots are read, holding two text views, a radio button and the root
                    // LinearLayout, and all of them are passed on.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 4, null, DidSelectionItemBinding.sViewsWithIds);
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    RadioButton radioButton3 = (RadioButton) bindings[3];
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    DidSelectionItemBinding binding = new DidSelectionItemBinding(null, view, textView1, textView2, radioButton3, rootLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for did_selection_item is invalid. Received: ", tag));

            case 82:
                if ("layout/directory_search_activity_0".equals(tag)) {
                    return new DirectorySearchActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for directory_search_activity is invalid. Received: ", tag));

            case 83:
                if ("layout/emergency_contacts_layout_0".equals(tag)) {
                    return new EmergencyContactsLayoutBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for emergency_contacts_layout is invalid. Received: ", tag));

            case 84:
                if ("layout/empty_list_layout_0".equals(tag)) {
                    Object viewsWithIds = DirectorySearchBindingImpl.viewIds;
                    // This binding keeps its id table in a field named viewIds and its flags in
                    // dirtyFlags, not sViewsWithIds and mDirtyFlags as the others do. Use this
                    // case's names when editing it.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 4, null, DirectorySearchBindingImpl.viewIds);
                    MaterialButton button3 = (MaterialButton) bindings[3];
                    LinearLayout layout2 = (LinearLayout) bindings[2];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    // Slot 1 must hold the EmptyView class from the ui.other package. A different
                    // class at that slot throws ClassCastException.
                    EmptyView emptyView = (EmptyView) bindings[1];
                    DirectorySearchBindingImpl binding = new DirectorySearchBindingImpl(null, view, button3, layout2, rootLayout, emptyView);
                    binding.dirtyFlags = -1L;
                    // Both the root and the empty view lose their tags before the binding is
                    // attached.
                    binding.rootLayout.setTag(null);
                    binding.emptyView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for empty_list_layout is invalid. Received: ", tag));

            case 85:
                if ("layout/favorite_contacts_activity_0".equals(tag)) {
                    return new FavoriteContactsActivityBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for favorite_contacts_activity is invalid. Received: ", tag));

            case 86:
                if ("layout/fragment_active_outcall_pack_0".equals(tag)) {
                    return new FragmentActiveOutcallPackBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_active_outcall_pack is invalid. Received: ", tag));

            case 87:
                if ("layout/fragment_advanced_search_0".equals(tag)) {
                    // Index 87, the layout fragment_advanced_search, is built as
                    // RoamingLevelsBinding.
                    return new RoamingLevelsBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_advanced_search is invalid. Received: ", tag));

            case 88:
                if ("layout/fragment_balance_transfer_0".equals(tag)) {
                    return new FragmentBalanceTransferBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_balance_transfer is invalid. Received: ", tag));

            case 89:
                if ("layout/fragment_call_forwarding_0".equals(tag)) {
                    return new FragmentCallForwardingBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_call_forwarding is invalid. Received: ", tag));

            case 90:
                if ("layout/fragment_call_log_list_0".equals(tag)) {
                    return new FragmentCallLogListBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_call_log_list is invalid. Received: ", tag));

            case 91:
                // Another layout-v11 tag, like the one for index 76.
                if ("layout-v11/fragment_choose_roaming_package_0".equals(tag)) {
                    return new FragmentChooseRoamingPackageBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_choose_roaming_package is invalid. Received: ", tag));

            case 92:
                if ("layout/fragment_contact_list_multiple_type_0".equals(tag)) {
                    return new FragmentContactListMultipleTypeBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_contact_list_multiple_type is invalid. Received: ", tag));

            case 93:
                if ("layout/fragment_dialpad_0".equals(tag)) {
                    return new DialpadBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_dialpad is invalid. Received: ", tag));

            case 94:
                if ("layout/fragment_dialpad_contacts_0".equals(tag)) {
                    return new FragmentDialpadContactsBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_dialpad_contacts is invalid. Received: ", tag));

            case 95:
                if ("layout/fragment_did_number_settings_0".equals(tag)) {
                    return new FragmentDidNumberSettingsBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_did_number_settings is invalid. Received: ", tag));

            case 96:
                if ("layout/fragment_did_numbers_0".equals(tag)) {
                    return new FragmentDidNumbersBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_did_numbers is invalid. Received: ", tag));

            case 97:
                if ("layout/fragment_forwarding_number_settings_0".equals(tag)) {
                    return new FragmentForwardingNumberSettingsBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_forwarding_number_settings is invalid. Received: ", tag));

            case 98:
                if ("layout/fragment_google_in_app_purchase_0".equals(tag)) {
                    return new FragmentGoogleInAppPurchaseBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_google_in_app_purchase is invalid. Received: ", tag));

            case 99:
                if ("layout/fragment_incoming_package_0".equals(tag)) {
                    return new FragmentIncomingPackageBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_incoming_package is invalid. Received: ", tag));

            case 100:
                if ("layout/fragment_more_0".equals(tag)) {
                    // Index 100, the layout fragment_more, is built as MoreFragmentBinding. It is
                    // the last case of this group.
                    return new MoreFragmentBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_more is invalid. Received: ", tag));

            default:
                // Any index outside 51 to 100 gives null here.
                return null;
        }
    }

    /**
     * Handles the third group, indexes 101 to 147 and 150. Only the cases for 140 to 147 use the
     * mapper argument, passing it before the view. The other cases ignore it.
     */
    private ViewDataBinding internalGetViewDataBinder2(DataBindingComponent mapper, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 101:
                if ("layout/fragment_more_top_view_0".equals(tag))
                    return new MoreHeaderBindingImpl(view);
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_more_top_view is invalid. Received: ", tag));

            case 102:
                if ("layout/fragment_new_did_0".equals(tag)) {
                    return new FragmentNewDidBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_new_did is invalid. Received: ", tag));

            case 103:
                if ("layout/fragment_outcall_package_0".equals(tag)) {
                    return new FragmentOutcallPackageBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_outcall_package is invalid. Received: ", tag));

            case 104:
                if ("layout/fragment_package_0".equals(tag)) {
                    return new FragmentPackageBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_package is invalid. Received: ", tag));

            case 105:
                if ("layout/fragment_paypal_recharge_0".equals(tag)) {
                    return new FragmentPaypalRechargeBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_paypal_recharge is invalid. Received: ", tag));

            case 106:
                if ("layout/fragment_purchase_packages_0".equals(tag)) {
                    return new FragmentPurchasePackagesBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_purchase_packages is invalid. Received: ", tag));

            case 107:
                if ("layout/fragment_purchases_0".equals(tag)) {
                    return new FragmentPurchasesBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_purchases is invalid. Received: ", tag));

            case 108:
                if ("layout/fragment_rate_item_0".equals(tag))
                    return new FragmentRateItemBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_rate_item is invalid. Received: ", tag));

            case 109:
                if ("layout/fragment_rate_list_0".equals(tag))
                    return new FragmentRateListBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_rate_list is invalid. Received: ", tag));

            case 110:
                if ("layout/fragment_recharge_0".equals(tag))
                    return new FragmentRechargeBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_recharge is invalid. Received: ", tag));

            case 111:
                if ("layout/fragment_recharge_report_0".equals(tag)) {
                    return new FragmentRechargeReportBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_recharge_report is invalid. Received: ", tag));

            case 112:
                if ("layout/fragment_roaming_0".equals(tag))
                    return new FragmentRoamingBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_roaming is invalid. Received: ", tag));

            case 113:
                if ("layout/fragment_roaming_number_details_0".equals(tag)) {
                    // Index 113, fragment_roaming_number_details, is built as
                    // RoamingDetailsBinding.
                    return new RoamingDetailsBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_roaming_number_details is invalid. Received: ", tag));

            case 114:
                if ("layout/fragment_roaming_package_0".equals(tag)) {
                    Object viewsWithIds = FragmentRoamingPackageBinding.sViewsWithIds;
                    // Six slots are read: two buttons, the root, a progress bar, an inner
                    // RelativeLayout and a RecyclerView. Five of them go to the constructor.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 6, null, FragmentRoamingPackageBinding.sViewsWithIds);
                    Button button5 = (Button) bindings[5];
                    Button button4 = (Button) bindings[4];
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    ProgressBar progressBar2 = (ProgressBar) bindings[2];
                    RelativeLayout layout3 = (RelativeLayout) bindings[3];
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    FragmentRoamingPackageBinding binding = new FragmentRoamingPackageBinding(null, view, button5, button4, rootLayout, progressBar2, recyclerView1);
                    binding.mDirtyFlags = -1L;
                    ((RelativeLayout) binding.rootLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_roaming_package is invalid. Received: ", tag));

            case 115:
                if ("layout/fragment_schedule_roaming_0".equals(tag)) {
                    return new FragmentScheduleRoamingBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_schedule_roaming is invalid. Received: ", tag));

            case 116:
                if ("layout/fragment_schedule_roamings_0".equals(tag)) {
                    // Index 116 uses ScheduleRoamingListBinding, while index 117 just below uses
                    // ScheduleRoamingListBindingImpl. The two classes are easy to confuse.
                    return new ScheduleRoamingListBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_schedule_roamings is invalid. Received: ", tag));

            case 117:
                if ("layout/fragment_scheduled_roaming_list_0".equals(tag)) {
                    return new ScheduleRoamingListBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_scheduled_roaming_list is invalid. Received: ", tag));

            case 118:
                if ("layout/fragment_settings_layout_0".equals(tag))
                    return new FragmentSettingsLayoutBinding(view);
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_settings_layout is invalid. Received: ", tag));

            case 119:
                if ("layout/fragment_subscribed_packages_0".equals(tag)) {
                    return new FragmentSubscribedPackagesBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_subscribed_packages is invalid. Received: ", tag));

            case 120:
                if ("layout/fragment_video_streaming_0".equals(tag)) {
                    return new FragmentVideoStreamingBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_video_streaming is invalid. Received: ", tag));

            case 121:
                if ("layout/fragment_voicemail_0".equals(tag)) {
                    return new FragmentVoicemailBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_voicemail is invalid. Received: ", tag));

            case 122:
                if ("layout/fragment_voicemail_setting_0".equals(tag)) {
                    return new FragmentVoicemailSettingBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for fragment_voicemail_setting is invalid. Received: ", tag));

            case 123:
                if ("layout/google_in_app_purchase_single_item_0".equals(tag)) {
                    Object viewsWithIds = GoogleInAppPurchaseSingleItemBinding.sViewsWithIds;
                    // Three slots are read, a RelativeLayout root and two text views, and all are
                    // passed to the constructor.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 3, null, GoogleInAppPurchaseSingleItemBinding.sViewsWithIds);
                    RelativeLayout rootLayout = (RelativeLayout) bindings[0];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView1 = (TextView) bindings[1];
                    GoogleInAppPurchaseSingleItemBinding binding = new GoogleInAppPurchaseSingleItemBinding(null, view, rootLayout, textView2, textView1);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for google_in_app_purchase_single_item is invalid. Received: ", tag));

            // Built inline with the same finishing steps as the other inline cases, but with field
            // names of its own.
            case 124: {
                if (!"layout/item_more_layout_0".equals(tag))
                    throw new IllegalArgumentException(s0_2.p("The tag for item_more_layout is invalid. Received: ", tag));
                // No id table is passed here, unlike the cases that hand over sViewsWithIds. Three
                // slots are still read: the icon at 1, the root at 0 and the title at 2.
                Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 3, null, null);
                ImageView icon = (ImageView) bindings[1];
                ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                TextView title = (TextView) bindings[2];
                MoreItemBinding binding = new MoreItemBinding(null, view, icon, rootLayout, title);
                // This binding names its flag field dirtyFlags and its title field titleText.
                // Three views then have their tags cleared.
                binding.dirtyFlags = -1L;
                binding.icon.setTag(null);
                binding.rootLayout.setTag(null);
                binding.titleText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }

            case 125:
                if ("layout/nid_info_view_single_digit_layout_0".equals(tag)) {
                    // A one-slot binding. Slot 0 is read as the digit text view, and it is the
                    // only view whose tag is cleared.
                    TextView digitText = (TextView) LayoutOnlyBinding.mapBindings(null, view, 1, null, null)[0];
                    NidInfoViewSingleDigitBinding binding = new NidInfoViewSingleDigitBinding(null, view, digitText);
                    binding.mDirtyFlags = -1L;
                    binding.digitText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for nid_info_view_single_digit_layout is invalid. Received: ", tag));

            case 126:
                if ("layout/package_group_item_0".equals(tag)) {
                    return new PackageGroupItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for package_group_item is invalid. Received: ", tag));

            case 127:
                if ("layout/picked_contact_preview_single_item_0".equals(tag)) {
                    return new PickedContactPreviewSingleItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for picked_contact_preview_single_item is invalid. Received: ", tag));

            case 128:
                if ("layout/purchase_package_item_0".equals(tag)) {
                    // Index 128, purchase_package_item, is built as PackageItemBindingImpl.
                    return new PackageItemBindingImpl(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for purchase_package_item is invalid. Received: ", tag));

            case 129:
                if ("layout/rate_and_talktime_0".equals(tag)) {
                    Object viewsWithIds = RateAndTalktimeBinding.sViewsWithIds;
                    // Five slots are read: an image at 3, the root at 0 and text views at 1, 2 and
                    // 4, all passed to the constructor.
                    Object[] bindings = LayoutOnlyBinding.mapBindings(null, view, 5, null, RateAndTalktimeBinding.sViewsWithIds);
                    ImageView imageView3 = (ImageView) bindings[3];
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView4 = (TextView) bindings[4];
                    RateAndTalktimeBinding binding = new RateAndTalktimeBinding(null, view, imageView3, rootLayout, textView1, textView2, textView4);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(s0_2.p("The tag for rate_and_talktime is invalid. Received: ", tag));

            case 130:
                if ("layout/rate_details_list_single_item_0".equals(tag)) {
                    return new RateDetailsListSingleItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for rate_details_list_single_item is invalid. Received: ", tag));

            case 131:
                if ("layout/rate_list_single_country_kt_0".equals(tag)) {
                    return new RateListSingleCountryBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for rate_list_single_country_kt is invalid. Received: ", tag));

            case 132:
                if ("layout/refer_history_single_item_0".equals(tag)) {
                    return new ReferHistorySingleItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for refer_history_single_item is invalid. Received: ", tag));

            case 133:
                if ("layout/roaming_change_forward_number_0".equals(tag)) {
                    return new RoamingChangeForwardNumberBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for roaming_change_forward_number is invalid. Received: ", tag));

            case 134:
                if ("layout/roaming_package_item_0".equals(tag)) {
                    return new RoamingPackageItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for roaming_package_item is invalid. Received: ", tag));

            case 135:
                if ("layout/roaming_scheduled_task_row_0".equals(tag)) {
                    return new RoamingScheduledTaskRowBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for roaming_scheduled_task_row is invalid. Received: ", tag));

            case 136:
                if ("layout/storage_list_single_item_0".equals(tag)) {
                    return new StorageListSingleItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for storage_list_single_item is invalid. Received: ", tag));

            case 137:
                if ("layout/tour_layout_view_pager_single_item_0".equals(tag)) {
                    return new TourLayoutViewPagerSingleItemBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for tour_layout_view_pager_single_item is invalid. Received: ", tag));

            case 138:
                if ("layout/tour_page_indicator_single_item_0".equals(tag)) {
                    // Index 138, tour_page_indicator_single_item, is built as
                    // SelectableIconBinding.
                    return new SelectableIconBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for tour_page_indicator_single_item is invalid. Received: ", tag));

            case 139:
                if ("layout/voice_mail_item_row_alaap_0".equals(tag)) {
                    return new VoiceMailItemRowBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for voice_mail_item_row_alaap is invalid. Received: ", tag));

            // From here to 147 the constructors receive mapper, the DataBindingComponent given to
            // getDataBinder, ahead of the view. These classes come from the tp, databinding and
            // bindings packages rather than app.databinding.
            case 140:
                if ("layout/edit_profile_layout_amber_0".equals(tag)) {
                    return new tp.EditProfileAmberBinding(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for edit_profile_layout_amber is invalid. Received: ", tag));

            case 141:
                if ("layout/activity_contact_details_amber_0".equals(tag)) {
                    // Index 141 uses databinding.ContactDetailsBinding, a different class from the
                    // ContactDetailsBindingImpl built for index 19.
                    return new databinding.ContactDetailsBinding(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_contact_details_amber is invalid. Received: ", tag));

            case 142:
                if ("layout/activity_access_number_setting_0".equals(tag)) {
                    return new databinding.AccessNumberSettingBinding(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_access_number_setting is invalid. Received: ", tag));

            case 143:
                if ("layout/join_conferece_in_call_dialog_0".equals(tag)) {
                    // The layout name is spelled join_conferece in both the table and this tag, so
                    // both must change together in a rename.
                    return new bindings.JoinConferenceInCallDialogBinding(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for join_conferece_in_call_dialog is invalid. Received: ", tag));

            case 144:
                if ("layout/activity_recharge_card_0".equals(tag)) {
                    return new databinding.RechargeCardBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_recharge_card is invalid. Received: ", tag));

            case 145:
                if ("layout/group_details_layout_alaap_kt_0".equals(tag)) {
                    return new tp.GroupDetailsBinding(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for group_details_layout_alaap_kt is invalid. Received: ", tag));

            case 146:
                if ("layout/activity_broadcast_chat_creation_0".equals(tag)) {
                    return new bindings.ActivityBroadcastChatCreationBinding(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_broadcast_chat_creation is invalid. Received: ", tag));

            case 147:
                if ("layout/full_screen_image_gallery_activity_layout_0".equals(tag)) {
                    // Index 147, the last of the contiguous entries, builds
                    // bindings.FullScreenImageGalleryBinding with the mapper.
                    return new bindings.FullScreenImageGalleryBinding(mapper, view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for full_screen_image_gallery_activity_layout is invalid. Received: ", tag));

            // Index 150 follows 147 with nothing stored between them, and (150 - 1) / 50 = 2 still
            // routes it here. Unlike the cases for 140 to 147, its constructor takes only the
            // view.
            case 150:
                if ("layout/activity_nid_image_taker_0".equals(tag)) {
                    return new tp.ActivityNidImageTakerBinding(view);
                }
                throw new IllegalArgumentException(s0_2.p("The tag for activity_nid_image_taker is invalid. Received: ", tag));

            // Ids from 148 to 149, or any other id with no case here, return null.
            default:
                return null;
        }
    }

    /**
     * The layout of a bound root's tag ("layout/NAME_0" or "layout-v11/NAME_0"), when NAME is one
     * of this module's bound layouts; 0 otherwise.
     */
    @Override
    public int getLayoutId(String tag) {
        // Three quick rejections come before any reflection: a null tag, a prefix other than
        // layout/ or layout-v11/, and a missing _0 suffix. For example, layout/activity_help_1
        // fails the suffix test and gives 0.
        if (tag == null || !(tag.startsWith("layout/") || tag.startsWith("layout-v11/")) || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips everything up to the slash and the two-character _0 suffix, then reads the
            // static int field of that name from R.layout. For layout/activity_help_0,
            // indexOf('/') is 6, so the name runs from 7 to two characters before the end, giving
            // activity_help.
            int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
            // A layout can exist in R.layout without appearing in this table. Such ids give 0, the
            // same result as a malformed tag, so callers cannot tell the two cases apart.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException notALayout) {
            // NoSuchFieldException and IllegalAccessException both extend
            // ReflectiveOperationException. A name with no public field in R.layout therefore
            // gives 0 instead of an exception.
            return 0;
        }
    }

    /** This module's bindings name their variables by number only (it has no BR class): no name. */
    @Override
    public String convertBrIdToString(int localId) {
        // The argument is ignored, so the result is the same for every localId.
        return null;
    }
}
