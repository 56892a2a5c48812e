/*
 * Builds the More page of the dashboard. onCreateView inflates the layout, gets a fragment-scoped
 * MoreViewModel and binds it together with a MoreNavigator, which is also stored on the view
 * model. onResume creates a new PresenceStatusManager, tells the view model the fragment resumed,
 * and registers the receiver field for the dialpad action; onPause unregisters that same receiver
 * and cancels the manager's status timer, so the two calls work as a pair. setupViews observes the
 * view model's label, and in grid mode it turns MorePageState.moreOptions into MoreItem entries,
 * filters them and hands them to a MoreItemAdapter.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import app.settings.MorePageState;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.l0_2;
import androidx.camera.camera2.internal.g_2;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.i_2;
import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.types.MoreViewType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStatusManager;

import app.databinding.BaseMoreFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import com.solnetro.base.apputil.FilterPredicate;

import java.util.ArrayList;

import timber.log.Timber;

public final class MoreFragment extends BaseFragment implements MoreClickListener {

    public static MoreFragment instance;

    /**
     * Assigned in onCreateView; read through getBinding, which throws while it is still null.
     */
    public BaseMoreFragmentBinding binding;
    /**
     * Replaced with a new manager on every onResume; onPause throws if no resume has set it yet.
     */
    public PresenceStatusManager presenceStatusHelper;

    public MoreViewModel viewModel;

    /**
     * A new More page, as the dashboards put it in their pager; it becomes the page that instance
     * names, where the dashboard's status (status.DashboardStatusUpdater) is shown.
     */
    public static MoreFragment newInstance() {
        return instance = new MoreFragment();
    }

    /**
     * Returns the binding once onCreateView has run; otherwise the Kotlin uninitialized-property
     * exception is thrown, so the null return is never reached.
     */
    public final BaseMoreFragmentBinding getBinding() {
        BaseMoreFragmentBinding fragmentMoreBinding = this.binding;
        if (fragmentMoreBinding != null) {
            return fragmentMoreBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Same check as getBinding: the view model exists only after onCreateView.
     */
    public final MoreViewModel getViewModel() {
        MoreViewModel moreViewModel = this.viewModel;
        if (moreViewModel != null) {
            return moreViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override // com.elvalio.itelmobiledialer.base.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // The view returned by the base class is ignored; the root of the binding inflated below
        // is what the fragment shows.
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        Object invoke = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_more, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(invoke, "inflate(...)");
        this.binding = (BaseMoreFragmentBinding) invoke;

        // ViewModelProvider scoped to this fragment gives back the same MoreViewModel while the
        // fragment lives, even when its view is recreated.
        this.viewModel = new ViewModelProvider(this).get(MoreViewModel.class);
        getBinding().setViewModel(getViewModel());
        // One navigator object serves both as the layout's event handler and as the view model's
        // navigator, so clicks from either side go through the same instance.
        getBinding().setEventHandler(getViewModel().navigator = new MoreNavigator(this));
        // Ties the binding's LiveData observation to the view lifecycle, so bound values update
        // only while the view exists.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Kept in a field so that onPause unregisters the very object that onResume registered.
     */
    public final l0_2 receiver = new l0_2(this, 26);

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; it runs before the timer handling, so it
        // happens even when the manager check below throws.
        requireActivity().unregisterReceiver(this.receiver);
        PresenceStatusManager presenceStatusManager = this.presenceStatusHelper;
        if (presenceStatusManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenceStatusHelper");
            return;
        }
        // Stop the presence status countdown while the fragment is paused.
        CountDownTimer timer = presenceStatusManager.statusTimer;
        if (timer != null) {
            timer.cancel();
            // Clearing the field after the cancel means a later onPause on the same manager finds
            // null and does nothing.
            presenceStatusManager.statusTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Each resume builds a fresh manager for the current activity and replaces the one that
        // was used before the pause.
        PresenceStatusManager presenceStatusManager = new PresenceStatusManager(requireActivity, new g_2(this, 5));
        this.presenceStatusHelper = presenceStatusManager;

        getViewModel().onFragmentResume();

        // The receiver listens only for this single action string.
        IntentFilter filter = new IntentFilter("com.elvalio.dialer.dialpad_intent_filter");
        registerBroadcastReceiver(this.receiver, filter);
    }

    @Override
    public final void setupViews() {

        // The value held in moreLabel is itself a MutableLiveData; it is observed with this
        // fragment as the lifecycle owner and forwarded through a MoreViewModelObserver built from
        // the view model and this fragment.
        MoreViewModel viewModel = this.getViewModel();
        ((MutableLiveData) viewModel.moreLabel.getValue()).observe(this, new i_2(22, new MoreViewModelObserver(viewModel, this)));
        Timber.Forest.d("MoreFragmentBasic " + MorePageState.moreOptions);
        // Only grid mode builds the item list; any other view type skips it and sets
        // balanceAvailable to false.
        if (MorePageState.moreViewType == MoreViewType.GRID) {

            // Filled in the order of MorePageState.moreOptions, so that order becomes the display
            // order.
            ArrayList items = new ArrayList();
            for (MorePageOptions options : (ArrayList<MorePageOptions>) MorePageState.moreOptions) {
                Intrinsics.checkNotNull(options);

                // Every branch of the switch below sets all three values, so these defaults are
                // never used as they stand.
                int titleRes = 0, drawableRes = 0;
                MorePageOptions type = options;
                boolean enabled = false;

                switch (options) {
                    case Balance:
                        enabled = MorePageState.balanceEnabled;
                        titleRes = R.string.balance;
                        drawableRes = R.drawable.ic_more_balance_transfer;
                        break;

                    // Each case pairs one MorePageState flag with a title string and an icon; some
                    // icons are shared, for example Balance and BalanceTransfer both use the
                    // balance transfer icon.
                    case SignOut:
                        enabled = MorePageState.signOutEnabled;
                        titleRes = R.string.sign_out;
                        drawableRes = R.drawable.ic_logout;
                        break;

                    case RateUs:
                        enabled = MorePageState.rateUsEnabled;
                        titleRes = R.string.rate_us;
                        drawableRes = R.drawable.ic_rate_us;
                        break;

                    case Settings:
                        enabled = MorePageState.settingsEnabled;
                        titleRes = R.string.settings;
                        drawableRes = R.drawable.ic_more_settings;
                        break;

                    case Support:
                        enabled = MorePageState.supportEnabled;
                        titleRes = R.string.menu_support;
                        drawableRes = R.drawable.ic_help_more;
                        break;
                    case Recharge:
                        enabled = MorePageState.rechargeEnabled;
                        titleRes = R.string.recharge;
                        drawableRes = R.drawable.ic_more_recharge;
                        break;
                    case RechargeReport:
                        // RechargeReport reads no state flag, so its item is always built as
                        // disabled.
                        enabled = false;
                        titleRes = R.string.recharge_report;
                        drawableRes = R.drawable.ic_report_icon;
                        break;
                    case About:
                        enabled = MorePageState.aboutEnabled;
                        titleRes = R.string.about;
                        drawableRes = R.drawable.ic_more_about;
                        break;

                    case MyAccount:
                        enabled = MorePageState.myAccountEnabled;
                        titleRes = R.string.my_account;
                        drawableRes = R.drawable.ic_more_my_account;
                        break;

                    case BalanceTransfer:
                        enabled = MorePageState.balanceTransferEnabled;
                        titleRes = R.string.balanceTransfer;
                        drawableRes = R.drawable.ic_more_balance_transfer;
                        break;

                    case Referral:
                        enabled = MorePageState.referralEnabled;
                        titleRes = R.string.referral;
                        drawableRes = R.drawable.ic_more_referral;
                        break;

                    case ShareLog:
                        enabled = MorePageState.shareLogEnabled;
                        titleRes = R.string.share_logs;
                        drawableRes = R.drawable.ic_share;
                        break;

                    case BalanceIVR:
                        enabled = MorePageState.balanceIvrEnabled;
                        titleRes = R.string.balance_ivr;
                        drawableRes = R.drawable.ic_balance_ivr_more;
                        break;

                    case Voicemail:
                        enabled = MorePageState.voicemailEnabled;
                        titleRes = R.string.voice_mail;
                        drawableRes = R.drawable.ic_voice_mail_more;
                        break;

                    case NewsFeed:
                        enabled = MorePageState.newsFeedEnabled;
                        titleRes = R.string.news_feed;
                        drawableRes = R.drawable.ic_more_news_feed;
                        break;

                    case BillPay:
                        enabled = MorePageState.billPayEnabled;
                        titleRes = R.string.bill_pay;
                        drawableRes = R.drawable.ic_bill_pay_more;
                        break;

                    case CallerId:
                        enabled = MorePageState.callerIdEnabled;
                        titleRes = R.string.caller_id;
                        drawableRes = R.drawable.ic_callerid;
                        break;

                    case DID:
                        enabled = MorePageState.didEnabled;
                        titleRes = R.string.did;
                        drawableRes = R.drawable.ic_did;
                        break;

                    case Invite:
                        enabled = MorePageState.inviteEnabled;
                        titleRes = R.string.menu_invite;
                        drawableRes = R.drawable.ic_invite;
                        break;

                    case Packages:
                        enabled = MorePageState.packagesEnabled;
                        titleRes = R.string.packages;
                        drawableRes = R.drawable.ic_more_package;
                        break;

                    case Rates:
                        enabled = MorePageState.ratesEnabled;
                        titleRes = R.string.rates;
                        drawableRes = R.drawable.ic_rates;
                        break;

                    case EarnCredit:
                        enabled = MorePageState.earnCreditEnabled;
                        titleRes = R.string.earn_credit;
                        drawableRes = R.drawable.ic_more_earn_credit;
                        break;

                    case VideoStream:
                        enabled = MorePageState.videoStreamEnabled;
                        titleRes = R.string.video_streaming;
                        drawableRes = R.drawable.ic_more_video_streaming;
                        break;

                    case SupportCall:
                        // SupportCall reuses the Support icon and differs from it only in its
                        // title and flag.
                        enabled = MorePageState.supportCallEnabled;
                        titleRes = R.string.support_call;
                        drawableRes = R.drawable.ic_help_more;
                        break;

                    case SupportMail:
                        enabled = MorePageState.supportMailEnabled;
                        titleRes = R.string.support_email;
                        drawableRes = R.drawable.ic_help_email_us;
                        break;

                    case NidVerification:
                        enabled = MorePageState.nidVerificationEnabled;
                        titleRes = R.string.nid_verification;
                        drawableRes = R.drawable.ic_nid;
                        break;

                    case Faq:
                        enabled = MorePageState.faqEnabled;
                        titleRes = R.string.faq;
                        drawableRes = R.drawable.ic_help_faq_icon;
                        break;

                    default:
                        // An option with no case of its own becomes a disabled item that shows the
                        // About title and icon.
                        enabled = false;
                        titleRes = R.string.about;
                        drawableRes = R.drawable.ic_more_about;
                }
                // Each option adds exactly one item, so before filtering the list matches
                // moreOptions in length and order, duplicates included.
                items.add(new MoreItem(type, enabled, titleRes, drawableRes));
            }


            // The predicate removes entries from this list in place; the remaining entries keep
            // their relative order for the adapter.
            items.removeIf(new FilterPredicate(1, MoreItemSelector.INSTANCE));
            // The fragment is passed as the adapter's MoreClickListener, so item clicks come back
            // to this class.
            this.getBinding().setAdapter(new MoreItemAdapter(items, this));
        } else {
            ((MutableLiveData) viewModel.balanceAvailable.getValue()).setValue(Boolean.FALSE);
        }


    }
}
