/*
 * Routes each click to one of eleven actions, chosen by the integer actionId passed at
 * construction. The constructor stores actionId together with two untyped objects. onClick then
 * casts target and payload to the types that action expects, so whoever builds the instance must
 * pair each id with matching objects, or the click fails with a ClassCastException. Ids 0 through
 * 9 have their own cases, and every other value falls to the voice-mail playback branch. Cases
 * mostly hand off: they start screens, navigate, change a few view states, or queue work on
 * Executor.
 */
package app.clicks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import com.google.android.material.snackbar.Snackbar;
import com.koushikdutta.ion.k_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.chat.media.AudioMessage;
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.api.rates.RateApi;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.ScheduleRoamingItem;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Country;
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.ui2.billPay.BillPayActivityAlaap;
import com.elvalio.itelmobiledialer.ui.feature.did.add.AvailAbleDidAdapter;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.info.DIDInfoActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersAdapter;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersFragment;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DIDNumberSettingsActivity;
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageHomeActivity;
import com.elvalio.itelmobiledialer.ui.feature.rates.RateClickListener;
import com.elvalio.itelmobiledialer.ui.feature.rates.RateViewHolder;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesActivity;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesAdapter;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesFragment;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesLoadCallback;
import com.elvalio.itelmobiledialer.recharge.RechargeOptions2Activity;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportActivity;
import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralActivity;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingListClickHandler;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingListViewHolder;
import com.elvalio.itelmobiledialer.ui.activity.voice_mail.VoiceMailActivity;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemViewHolder;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreNavigator;
import com.elvalio.itelmobiledialer.util.CallUtil;
import com.elvalio.itelmobiledialer.util.DialerUtil;

import app.actions.MoreActions;
import app.settings.FeatureFlags;
import databinding.RateListItemBinding;
import databinding.VoiceMailItemBinding;
import navigation.NavigationHelper;

import app.util.CollectionFactory;
import app.util3.AppUtils;

import freemarker.core.y3_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * Click listener shared by several screens. {@code actionId} selects the action,
 * {@code target} and {@code payload} carry the objects that action works on.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch of onClick; any value outside 0 to 9, negative ones included, selects the
     * voice-mail branch.
     */
    public final int actionId;
    /**
     * First object of the action, with a real type that depends on actionId, for example a
     * Snackbar for 0, a RateViewHolder for 5 or a VoiceMailModel for the default branch.
     */
    public final Object target;
    /**
     * Second object of the action, cast in onClick the same way as target; for 1 it is the pressed
     * dialpad key, for 4 the DIDV3 that was tapped.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them, so a mismatch between actionId and the object
     * types only shows up when the view is clicked.
     */
    public ClickDispatcher(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each branch ends with break, so one action runs per click.
     */
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: { //run the action listener, then dismiss
                Snackbar bar = (Snackbar) target;
                View.OnClickListener listener = (View.OnClickListener) payload;
                // The wrapped listener gets the same view that was clicked, and dismiss runs only
                // after that listener returns.
                listener.onClick(view);
                bar.dismiss();
                break;
            }
            case 1: { //DialpadFragment -> TextView
                final DialpadFragment fragment = (DialpadFragment) target;
                final TextView button = (TextView) payload;
                // Appends the key's label to what is already typed, so "01" plus a key showing "5"
                // gives "015", then moves focus back to the number field.
                fragment.numberView.append(button.getText().toString());
                fragment.numberView.requestFocus();
                break;
            }
            case 2: { //close the dialog and exit the app
                final AfterSignUpPermissionTakingActivity thisRef = (AfterSignUpPermissionTakingActivity) target;
                final Dialog alertDialog = (Dialog) payload;
                // Closing the dialog first means it is gone before finishAffinity finishes this
                // activity and the activities below it in the task.
                alertDialog.dismiss();
                Intent intent = new Intent("splash_intent");
                intent.putExtra("exit", "");
                // setPackage limits the "splash_intent" broadcast, with its "exit" extra, to
                // receivers inside this app's own package.
                intent.setPackage(thisRef.getPackageName());
                thisRef.sendBroadcast(intent);
                thisRef.finishAffinity();
                // System.exit(0) ends the process, so the break after it is never reached.
                System.exit(0);
                break;
            }
            case 3 : {
                final AvailAbleDidAdapter currentAdapter = (AvailAbleDidAdapter) target;
                final DIDV3 didItem = (DIDV3) payload;
                // Hands the click to the adapter's static onDidClick, passing the adapter and the
                // tapped number.
                AvailAbleDidAdapter.onDidClick(currentAdapter, didItem);
                break;
            }
            case 4 : { //open the screen that fits the number's verification status
                final DIDNumbersAdapter adapter = (DIDNumbersAdapter) target;
                final DIDV3 didItem = (DIDV3) payload;
                // The adapter's listener must be a DIDNumbersFragment, which supplies the activity
                // context, the view model and the progress display used below.
                DIDNumbersFragment fragment = (DIDNumbersFragment) adapter.listener;
                // Must not be null, since equalsIgnoreCase is called on it; comparisons ignore
                // case, so "ACTIVE" also opens the settings screen.
                String verificationStatus = didItem.getVerificationStatus();
                if (verificationStatus.equalsIgnoreCase("Active")) {
                    Intent intent = new Intent(fragment.requireActivity(), DIDNumberSettingsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("did", didItem);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else if (verificationStatus.equalsIgnoreCase("Expired")) {
                    Intent intent = new Intent(fragment.requireActivity(), DIDInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("did", didItem);
                    // Besides the target screen, the RENEW_DID purchase type next to the same
                    // "did" extra is what sets the Expired intent apart from the Active one.
                    bundle.putSerializable("purchaseType", DIDApiV3.PURCHASE_TYPE.RENEW_DID);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else if (!verificationStatus.equalsIgnoreCase("Pending")
                        && !verificationStatus.equalsIgnoreCase("Waiting for Approval")
                        && !verificationStatus.equalsIgnoreCase("Rejected")) {
                    // Any status other than the five named ones is only logged; no screen opens
                    // and no progress shows.
                    Timber.e("Invalid verification status found, verificationStatus: %s", verificationStatus);
                } else {
                    // Pending, Waiting for Approval and Rejected all reach here: a loading message
                    // shows, and ImTaskRunnable with the argument 28 runs on Executor with the
                    // number and the fragment's view model.
                    fragment.showProgress(fragment.getString(R.string.loading));
                    DIDNumbersViewModel viewModel = fragment.viewModel;
                    Timber.d("didFileUpload");
                    Executor.ex(new ImTaskRunnable(28, didItem, viewModel));
                }
                break;
            }
            case 5 : { //click to expand the rates.
                RateViewHolder rateViewHolder = (RateViewHolder) target;
                RateListItemBinding binding = rateViewHolder.binding;
                Country country = (Country) payload;

                // A visible rate holder means the row is expanded, so this click collapses it:
                // progress, holder, sublist and the up arrow are hidden and the drop-down button
                // shows again.
                if (binding.rateHolder.getVisibility() == View.VISIBLE) {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.rateHolder.setVisibility(View.GONE);
                    binding.sublist.setVisibility(View.GONE);
                    binding.drawUp.setVisibility(View.GONE);
                    binding.dropDownBtn.setVisibility(View.VISIBLE);
                } else {
                    RatesAdapter adapter = rateViewHolder.adapter;
                    // Expanding needs the network; with no connection an alert shows and the row
                    // stays collapsed.
                    boolean hasConnection = Util.hasConnection(adapter.activity);
                    Activity activity = adapter.activity;
                    if (!hasConnection) {
                        AppUtils.showNoInternetAlert(activity);
                    } else {
                        RateClickListener listener = adapter.listener;
                        // With FeatureFlags.secondaryFlag set, rates open on a separate
                        // destination through the nav controller, with the country name under
                        // "countryName", and the row is not expanded; the adapter's listener must
                        // then be a RatesFragment.
                        if (FeatureFlags.secondaryFlag) {
                            Timber.d("showSingleRate: %s", country.name);
                            RatesFragment fragment = (RatesFragment) listener;
                            NavigationHelper.findNavController(fragment)
                                    .navigate(R.id.toRateItem, BundleKt.bundleOf(new Pair<>("countryName", country.name)));
                        } else {
                            if (binding.rateHolder.getVisibility() == View.VISIBLE) {
                                binding.progressBar.setVisibility(View.GONE);
                                binding.rateHolder.setVisibility(View.GONE);
                                binding.sublist.setVisibility(View.GONE);
                                binding.dropDownBtn.setVisibility(View.VISIBLE);
                            } else {
                                String countryName = country.name;
                                // Progress replaces the drop-down button while rates load; the k_2
                                // built from this holder and country travels inside
                                // RatesLoadCallback.
                                binding.progressBar.setVisibility(View.VISIBLE);
                                binding.dropDownBtn.setVisibility(View.GONE);
                                k_2 callBack = new k_2(4, rateViewHolder, country);
                                // type stays null unless the request is sent, so it records
                                // whether getAllRates was called.
                                Unit type = null;
                                // adapter.activity must be a RatesActivity here; when its
                                // viewModel is null no request is made, the error is logged, and
                                // the progress bar set above stays visible.
                                if (((RatesActivity) activity).viewModel != null) {
                                    ArrayList packageArrayList = new ArrayList<>();
                                    packageArrayList.clear();
                                    // A fresh empty list goes to RatesLoadCallback together with
                                    // the callback and the activity, and RateApi.getAllRates
                                    // reports the rates for countryName to that callback.
                                    RatesLoadCallback loadCallback = new RatesLoadCallback(packageArrayList, callBack, activity);
                                    RateApi.getAllRates(countryName, loadCallback);
                                    type = Unit.INSTANCE;
                                }
                                if (type == null) {
                                    Timber.e("View model null");
                                }
                            }


                        }
                    }
                }
                break;
            }
            case 6: { //open the scheduled roaming item
                RoamingListViewHolder holder = (RoamingListViewHolder) target;
                ScheduleRoamingItem roamingItem = (ScheduleRoamingItem) payload;
                // The adapter's click handler holds the fragment whose nav controller performs the
                // navigation.
                RoamingListClickHandler clickHandler = holder.adapter.handler;
                final long roamId = roamingItem.getId();
                // The item's id is passed as a long under "ROAMING_ID" to the schedule-roaming
                // destination.
                NavigationHelper.findNavController(clickHandler.fragment)
                        .navigate(R.id.toScheduleRoamingFragment, BundleKt.bundleOf(new Pair<>("ROAMING_ID", roamId)));
                break;
            }
            case 7: { //date picker (activity, dialog)
                final AppCompatActivity activity = (AppCompatActivity) target;
                final com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog) payload;
                // Showing the date picker is left to CollectionFactory, with the activity as host.
                CollectionFactory.showDatePicker(activity, dpd);
                break;
            }
            case 8: { //time picker (activity, dialog)
                final AppCompatActivity activity = (AppCompatActivity) target;
                final com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = (com.wdullaer.materialdatetimepicker.time.TimePickerDialog) payload;
                // Mirrors case 7 for the time picker: CollectionFactory shows tpd on the activity.
                CollectionFactory.showTimePicker(activity, tpd);
                break;
            }
            case 9: { //item of the "more" page
                final MoreItemViewHolder holder = (MoreItemViewHolder) target;
                final MoreItem moreItem = (MoreItem) payload;

                // The holder's click listener must be a MoreFragment, whose view model supplies
                // the navigator that opens most of the screens below.
                final MoreFragment fragment = (MoreFragment) holder.clickListener;
                MorePageItemsConfigurator.MorePageOptions type = moreItem.type;
                MoreNavigator navigator = fragment.getViewModel().navigator;
                // With no navigator the click does nothing at all, whatever the option.
                if (navigator != null) {
                    // host is the fragment kept by the navigator; it is used wherever an action
                    // needs a Context, a string resource or startActivity directly.
                    MoreFragment host = navigator.moreFragment;
                    // Options with no case of their own, such as Balance, open the About screen
                    // through the default branch.
                    switch (type) {
                        case MyAccount:
                            navigator.openActivity(MyAccountActivity.class);
                            break;
                        case Voicemail:
                            navigator.openActivity(VoiceMailActivity.class);
                            break;
                        case Invite:
                            navigator.openActivity(InviteFriendActivity.class);
                            break;
                        case Referral:
                            navigator.openActivity(ReferralActivity.class);
                            break;
                        case SignOut:
                            MoreActions.open(host.requireActivity());
                            break;
                        case Settings:
                            navigator.openActivity(SettingsActivity.class);
                            break;
                        case CallerId:
                            // CallerId, DID, BillPay and the three class-name entries go through
                            // host.startSpecificActivity rather than navigator.openActivity.
                            host.startSpecificActivity(CallerIDSelectionActivity.class);
                            break;
                        case DID:
                            host.startSpecificActivity(DIDNumbersActivity.class);
                            break;
                        case Recharge:
                            navigator.openActivity(RechargeOptions2Activity.class);
                            break;
                        case RechargeReport:
                            navigator.openActivity(RechargeReportActivity.class);
                            break;
                        case Packages:
                            // When h_2.c is true, Packages opens PackageActivity and breaks early;
                            // otherwise it opens PackageHomeActivity.
                            if (androidx.camera.core.impl.utils.executor.h_2.c) {
                                navigator.openActivity(PackageActivity.class);
                                break;
                            }
                            navigator.openActivity(PackageHomeActivity.class);
                            break;
                        case Rates:
                            navigator.openActivity(RatesActivity.class);
                            break;
                        case Support:
                            navigator.openActivity(HelpActivity.class);
                            break;
                        case SupportCall: {
                            //support extension: "number" or "prefix;number"
                            String extension = SIPProvider.getInstance().SUPPORT_EXTENSION.toString();
                            // Splits on ";" with limit 0, which sets no limit on the number of
                            // parts. For example, "100;5555" gives two parts and the call goes to
                            // "5555", a bare "5555" is called as is, and "1;2;3" gives three
                            // parts, so only a toast shows.
                            List list = StringsKt.split(extension, new String[]{";"}, false, 0);
                            String supportNumber;
                            if (list.size() != 2) {
                                if (list.size() != 1) {
                                    host.toastLong(host.requireActivity().getString(R.string.no_support_no_found));
                                    break;
                                }
                                // The chosen part is trimmed, so " 5555" is dialled as "5555".
                                supportNumber = ((String) list.get(0)).trim();
                            } else {
                                supportNumber = ((String) list.get(1)).trim();
                            }
                            // CallUtil.startCall gets the host's activity from getActivity, while
                            // the other options use requireActivity.
                            CallUtil.startCall(host.getActivity(), supportNumber);
                            break;
                        }
                        case SupportMail: {
                            host.toastShort(host.requireActivity()
                                    .getString(R.string.rerouting_to_email_composition));
                            // The recipient comes from EXTRA_EMAIL, because the mailto URI below
                            // carries no address.
                            String[] addresses = new String[1];
                            addresses[0] = host.getString(R.string.supportEmailAddress);
                            // Subject and body share their first three format arguments, which are
                            // the full name, the app name and the user name; the body template
                            // takes a fourth, fixed string. Locale.getDefault() only affects
                            // locale-sensitive conversions in the templates.
                            String subject = String.format(Locale.getDefault(),
                                    host.getString(R.string.mail_support_subject),
                                    PreferenceDataManager.getFullName(), host.getString(R.string.app_name),
                                    PreferenceDataManager.getUserName());
                            String body = String.format(Locale.getDefault(),
                                    host.getString(R.string.email_support_composition),
                                    PreferenceDataManager.getFullName(), host.getString(R.string.app_name),
                                    PreferenceDataManager.getUserName(), "1.2.4");
                            // ACTION_SENDTO with a mailto URI lets only apps that handle mailto
                            // take the intent.
                            Intent intent = new Intent("android.intent.action.SENDTO",
                                    Uri.fromParts("mailto", "", null));
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                            intent.putExtra("android.intent.extra.TEXT", body);
                            intent.putExtra("android.intent.extra.EMAIL", addresses);
                            host.startActivity(intent);
                            break;
                        }
                        case RateUs:
                            // Opens a fixed store-listing URI with ACTION_VIEW, handled by
                            // whichever installed app claims it.
                            host.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://play.google.com/store/apps/details?id=com.nurutalk.app")));
                            break;
                        case BalanceIVR:
                            // Dials the IVR extension's string form through DialerUtil as it
                            // stands, with none of the splitting that SupportCall does.
                            DialerUtil.dialNumber(host.getActivity(),
                                    SIPProvider.getInstance().IVR_EXTENSION.toString());
                            break;
                        case NidVerification: {
                            Locale locale = Locale.getDefault();
                            String link = host.getString(R.string.appNidVerificaionLink);
                            // The user name is the only format argument for the link template;
                            // y3_2.g gets args, the count 1, the locale and the template. The last
                            // boolean passed to startWebViewActivity is false here and true for
                            // Faq.
                            Object[] args = {PreferenceDataManager.getUserName()};
                            host.startWebViewActivity(WebViewActivity.class,
                                    y3_2.g(args, 1, locale, link, "format(locale, format, *args)"), null,
                                    host.getString(R.string.nid_verification), false);
                            break;
                        }
                        case Faq:
                            host.startWebViewActivity(WebViewActivity.class,
                                    host.requireActivity().getString(R.string.faqLink), null,
                                    host.requireActivity().getString(R.string.help_faq), true);
                            break;
                        case About:
                            navigator.openActivity(AboutActivity.class);
                            break;
                        case BalanceTransfer:
                            navigator.openActivity(BalanceTransferActivity.class);
                            break;
                        case ShareLog:
                            // ShareLog is queued on Executor as a BackgroundTaskRunner built from
                            // the navigator and the argument 0.
                            Executor.ex(new BackgroundTaskRunner(navigator, 0));
                            break;
                        case NewsFeed: {
                            // NewsFeed, EarnCredit and VideoStream name their activities by string
                            // through setClassName, so this class holds no compile-time reference
                            // to them.
                            Intent intent = new Intent()
                                    .setClassName(host.requireActivity(),
                                    "com.elvalio.itelmobiledialer.newsfeed.NewsfeedActivity");
                            host.startSpecificActivity(intent);
                            break;
                        }
                        case BillPay:
                            host.startSpecificActivity(BillPayActivityAlaap.class);
                            break;
                        case EarnCredit: {
                            Intent intent = new Intent()
                                    .setClassName(host.requireActivity(),
                                    "com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities.EarnCreditActivity");
                            host.startSpecificActivity(intent);
                            break;
                        }
                        case VideoStream: {
                            Intent intent = new Intent()
                                    .setClassName(host.requireActivity(),
                                    "com.solnetro.base.videostream.VideoStreamingActivity");
                            host.startSpecificActivity(intent);
                            break;
                        }
                        // Any option without its own case reaches this branch, which opens the
                        // same AboutActivity as the About case.
                        default:
                            navigator.openActivity(AboutActivity.class);
                            break;
                    }
                }

                break;
            }
            default: { //play or pause a voice mail
                // Every actionId outside 0 to 9 lands here; target must be a VoiceMailModel and
                // payload its row's VoiceMailItemBinding.
                VoiceMailModel model = (VoiceMailModel) target;
                VoiceMailItemBinding binding = (VoiceMailItemBinding) payload;
                // The shared ChatMediaPlayer gets an AudioMessage made from the voice mail's id
                // and local file path together with this row's play button, seek bar and duration
                // text.
                ChatMediaPlayer.getInstance()
                        .handleAudioClick(new AudioMessage(model.getVoiceMailID(), model.getLocalFilePath(),
                        binding.playButton, binding.seekBar, binding.durationText));
                break;
            }
        }
    }
}
