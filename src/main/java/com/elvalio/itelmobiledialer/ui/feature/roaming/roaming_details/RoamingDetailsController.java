/*
 * Forwards the roaming DID's calls to a phone number in two server steps: the subscribed roaming
 * DIDs are listed to find the id of the number stored under KEY_DID_NUMBER, then that id is
 * forwarded to the target. Every path after the progress is shown ends in done, which hides it on
 * the main thread, updates the shown target on success and toasts the outcome. The controller
 * holds only the fragment, so a new one can be made for each use.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elvalio.itelmobiledialer.base.FragmentExtensionsKt;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse;
import com.solnetro.base.data.api.did.api.listeners.OnDIDNumberForwardResponse;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.I;

import java.util.List;

import timber.log.Timber;

/**
 * The roaming number details' presenter: forward sends the roaming number's calls (again) to the
 * number shown as its forward target, cancel closes the roaming screens. forwardTo is what the
 * change-number dialog's rows use.
 */
public final class RoamingDetailsController implements RoamingDetailsActions {

    public final RoamingDetailsFragment fragment;

    public RoamingDetailsController(RoamingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void forward() {
        View view = fragment.getView();
        // With no view (before it is created or after it is destroyed), shown is null.
        CharSequence shown = view == null ? null : ((TextView) view.findViewById(R.id.tvForwardNumber)).getText();
        // An empty or missing target falls back to the user's own number, so a blank field
        // forwards to getUserName().
        forwardTo(TextUtils.isEmpty(shown) ? PreferenceDataManager.getUserName() : shown.toString());
    }

    @Override
    public void cancel() {
        // A detached fragment has no activity, and then nothing is closed.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Forwards the roaming number (KEY_DID_NUMBER) to number: the DID's id comes from the user's
     * subscribed roaming DIDs, then the forward is asked for; the answer is shown when it comes.
     */
    public void forwardTo(String number) {
        String didNumber = PreferenceDataManager.quickGet("KEY_DID_NUMBER", "");
        // Nothing reaches the server without both numbers; no progress has been shown yet, so done
        // is not called.
        if (TextUtils.isEmpty(didNumber) || TextUtils.isEmpty(number)) {
            I.toast(fragment.getString(R.string.roaming_forward_failed));
            return;
        }
        // Shown before the first request; each branch below hides it again through done.
        FragmentExtensionsKt.showProgress(fragment);
        DIDApiV3.Companion.getAccess().getSubscribedDIDList(DIDApiV3.DID_TYPE.ROAMING_DID, new OnDIDListResponse() {
            @Override
            public void onDidListResponse(List<DIDV3> didList) {
                DIDV3 roamingDid = null;
                // Matches the exact DID number string; the first match wins.
                for (DIDV3 did : didList) {
                    if (didNumber.equals(did.getDidNumber())) {
                        roamingDid = did;
                        break;
                    }
                }
                // The stored number is not one of the subscribed roaming DIDs, so there is no id
                // to forward.
                if (roamingDid == null) {
                    Timber.e("roaming number %s is not among the subscribed roaming DIDs", didNumber);
                    done(false, number);
                    return;
                }
                DIDApiV3.Companion.getAccess().forwardDIDtoNumber(roamingDid.getDidId(), number,
                        DIDApiV3.DID_TYPE.ROAMING_DID, new OnDIDNumberForwardResponse() {
                            @Override
                            public void onForwardSuccess(String response) {
                                // A delivered answer is not enough: only a parsed status code of 0
                                // counts as success.
                                done(DataUtil.parseApiResponseKT(response).getStatusCode() == 0, number);
                            }

                            @Override
                            public void onFailed(String error) {
                                Timber.e("roaming number forward failed: %s", error);
                                done(false, number);
                            }
                        });
            }

            @Override
            public void onFailed(String error) {
                Timber.e("roaming DID list failed: %s", error);
                done(false, number);
            }
        });
    }

    /** On the main thread: the progress goes, and on success the screen shows the new target. */
    private void done(boolean success, String number) {
        // Posting to the main looper runs the view update and the toasts on the UI thread,
        // whatever thread the answer came on.
        new Handler(Looper.getMainLooper()).post(() -> {
            // If the fragment is gone when the answer arrives, neither the progress nor a toast
            // touches it.
            if (!fragment.isAdded()) {
                return;
            }
            FragmentExtensionsKt.dismissProgress(fragment);
            if (success) {
                // Only success rewrites tvForwardNumber, so a later forward() resends to the new
                // target.
                View view = fragment.getView();
                if (view != null) {
                    ((TextView) view.findViewById(R.id.tvForwardNumber)).setText(number);
                }
                I.toast(fragment.getString(R.string.roaming_forward_success, number));
            } else {
                I.toast(fragment.getString(R.string.roaming_forward_failed));
            }
        });
    }
}
