/*
 * Handles referral sharing. onCreate binds the ReferralViewModel and this activity as callbacks
 * into the layout, loads the referral report, observes the refer-URL response and records the
 * default SMS app. When a result with code 1001 arrives, onActivityResult reads the chosen app's
 * package and calls prepareShare with a media id and source label picked for that package. It then
 * relaunches the intent with the invitation text and branch URL under code 1002 and confirms the
 * invite through ReferralAPI. When code 1002 returns, the report is reloaded.
 */
package com.elvalio.itelmobiledialer.ui.activity.referral;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;

import androidx.camera.camera2.internal.b0_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.api.referral.ReferralAPI;
import com.solnetro.base.data.api.referral.ReferralIdPack;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import sk.ReferralInviteConfirmListener;

import tp.ActivityReferralBinding;
import tp.ActivityReferralBindingImpl;

public class ReferralActivity extends BaseActivity implements ReferralShareHost {
    /**
     * Static, so it holds the value last read by any instance; set in onCreate and compared with
     * the chosen package.
     */
    public static String defaultSmsPackage = "";
    public        String             sharePackage      = "";
    public        String             billingReferUrl   = null;
    public        String             branchReferUrl    = null;
    public        String             shareSource       = null;
    public        boolean            urlReady          = false;
    public        ReferralIdPack     selectedPack      = null;
    /**
     * Must be non-null before prepareShare runs, since the loop there calls size() on it; nothing
     * in this class assigns it.
     */
    public        ArrayList<ReferralIdPack>       referralPacks;
    public        ActivityReferralBinding binding;
    public        ReferralViewModel       viewModel;

    /**
     * Picks the first pack whose media id equals id ignoring case, so id "4" selects the pack with
     * media id "4". It copies that pack's billing and branch URLs and the source label into fields
     * that onActivityResult reads. With no pack selected it shows the given error string instead.
     */
    public final void prepareShare(int error, String source, String id) {
        for (int j = 0; j < referralPacks.size(); j++) {
            if (referralPacks.get(j).getMediaId().equalsIgnoreCase(id)) {
                selectedPack = referralPacks.get(j);
                break;
            }
        }
        if (selectedPack != null) {

            billingReferUrl = selectedPack.getBillingReferURL();
            branchReferUrl = selectedPack.getBranchReferURL();
            shareSource = source;
            urlReady = true;

        }

        else {
            toastLong(error);
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, before the request code is checked.
        viewModel.isLoading().setValue(Boolean.TRUE);
        if (requestCode == 1001) {

            if (data != null) {
                // When the intent has no component, sharePackage keeps its earlier value and the
                // switch uses that.
                if (data.getComponent() != null) sharePackage = data.getComponent().getPackageName();

                switch (sharePackage) {
                    case "com.facebook.katana":
                        prepareShare(R.string.error_getting_fb_url, "FB:Share", "4");
                        break;
                    case "com.twitter.android":
                        prepareShare(R.string.error_getting_twitter_url, "Twitter:Share", "3");
                        break;
                    case "com.linkedin.android":
                        prepareShare(R.string.error_getting_linkedin_url, "LinkedIn:Share", "5");
                        break;
                    case "com.google.android.gm":
                        prepareShare(R.string.error_getting_email_url, "Email:Share", "2");
                        break;
                    default:
                        prepareShare(R.string.error_getting_default_url, "Unknown:Share", "2");
                }

                // This runs after the switch, so for the default SMS app a pack with media id "6"
                // and the "SMS:Share" label replace what the switch stored.
                if (sharePackage.equals(defaultSmsPackage))
                    prepareShare(R.string.error_getting_sms_url, "SMS:Share", "6");

                // Only the branch URL is tested. The intent text is the invitation string
                // formatted with the user's name, followed by that URL.
                if (branchReferUrl != null) {
                    data.putExtra(Intent.EXTRA_TEXT, String.format(Locale.getDefault(), getString(R.string.referInvitationText), AppContext.getAccess().getName()) + branchReferUrl);
                    startActivityForResult(data, 1002);

                    if (urlReady) {
                        // The confirmation sends the billing URL and source label stored by
                        // prepareShare, reporting to the view model through the listener.
                        ReferralAPI.getInstance().callApiForConfirmInvite(billingReferUrl, shareSource, new ReferralInviteConfirmListener(viewModel, 1));

                    }
                }

                else {
                    toastLong(R.string.referral_can_not_generate);
                }
            }

        }
        else if (requestCode == 1002) {
           viewModel.loadDetailedReport();
        }
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityReferralBinding) DataBindingUtil.setContentView(this, R.layout.activity_referral);
        TitleBar.setUp(this, getString(R.string.list_of_referred_friends), true);
        viewModel = new ViewModelProvider(this).get(ReferralViewModel.class);
        ActivityReferralBindingImpl bindingImpl = (ActivityReferralBindingImpl) binding;
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            // Each dirty bit is set under the binding's lock before notifyPropertyChanged and
            // requestRebind, so the view model and then the callbacks reach the layout on the next
            // pass.
            bindingImpl.mDirtyFlags |= 0x40L;
        }
        bindingImpl.notifyPropertyChanged(24);
        bindingImpl.requestRebind();
        bindingImpl.mCallbacks = this;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(18);
        bindingImpl.requestRebind();
        binding.setLifecycleOwner(this);

        // Loaded once on creation and again when a result with code 1002 returns.
        viewModel.loadDetailedReport();

        ((LiveData) viewModel.getCallApiForReferUrlResponse().getValue()).observe(this, new b0_2(this, 20));

        defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);

    }
}
