/*
 * Turns callbacks from three listener types (DID list, profile-picture upload and password) into
 * posts on the response holders of the view model it was built with, and kind picks which view
 * model type that reference is cast to. With kind 0, DID results go to AddDidViewModel and upload
 * results to MyAccountViewModel; any other kind sends them to RoamingDIdViewModel and
 * ProfileViewModel instead. onDone ignores kind and always casts to MyAccountViewModel. If kind
 * does not match the view model passed in, the first callback fails with ClassCastException.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse;
import com.solnetro.base.data.api.login.PasswordListener;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.add.DidListResult;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidResult;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public final class ViewModelCallback implements ProfilePictureUploadListener, OnDIDListResponse, PasswordListener {

    public final BaseViewModel viewModel;
    /**
     * Only 0 is handled on its own; every other value takes the default branch in each callback.
     */
    public final int kind;

    @Override
    public void onDidListResponse(List<DIDV3> didList) {
        BaseViewModel baseViewModel = this.viewModel;
        switch (this.kind) {
            default:
                StringBuilder b = new StringBuilder("enableRoaming:2 ");
                // Logs the list size, or null when the list is null.
                b.append(didList != null ? Integer.valueOf(didList.size()) : null);
                Timber.Forest.d(b.toString());
                if (didList != null && (true ^ didList.isEmpty())) {
                    Iterator<DIDV3> it = didList.iterator();
                    while (it.hasNext()) {
                        DIDV3 didv3 = (DIDV3) it.next();

                        // Null entries and entries with no expiry stay at null and are skipped
                        // instead of failing.
                        Long l = null;
                        if (didv3 != null) {
                            l = didv3.getExpireAfterInSec();
                        }

                        // Use the first DID that stays valid for more than an hour
                        if (l != null && l.longValue() > 3600) {
                            ((RoamingDIdViewModel) baseViewModel).roamingDidResponse.getValue().postValue(new RoamingDidResult(didv3, true));
                            return;
                        }
                    }
                }
                ((RoamingDIdViewModel) baseViewModel).requestRoamingDid(RoamingDIdViewModel.defaultRoamingDidRequest());
                // Reached for a null or empty list, or when no entry's expiry is above 3600
                // seconds, e.g. every entry expiring after 3000 s; a new roaming DID is then
                // requested with the default request.
                return;
            case 0:
                // Kind 0 passes the list through as it is, even when null, with no error text.
                Timber.Forest.d("dids: " + didList);
                ((AddDidViewModel) baseViewModel).didListResponse.getValue().postValue(new DidListResult(didList, null));
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {

        BaseViewModel baseViewModel = this.viewModel;
        // Both branches read exc's message, so exc must be non-null.
        switch (this.kind) {

            default:
                Timber.Forest.e("uploadProfilePicToServer failed for %s", exc.getLocalizedMessage());
                ((ProfileViewModel) baseViewModel).uploadProfilePictureResponse.getValue().postValue(false);
                return;
            case 0:
                Timber.Forest.e("uploadProfilePicToServerRequest onFailure: %s", exc.getMessage());
                ((MyAccountViewModel) baseViewModel).uploadProfilePictureResponse.getValue().postValue(false);
                return;
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        BaseViewModel baseViewModel = this.viewModel;
        switch (this.kind) {

            default:
                RoamingDIdViewModel roamingDIdViewModel = (RoamingDIdViewModel) baseViewModel;
                // Failure posts a negative result and still makes a new default request, so the
                // roaming view model gets both.
                roamingDIdViewModel.roamingDidResponse.getValue().postValue(new RoamingDidResult((DIDV3) null, false));
                roamingDIdViewModel.requestRoamingDid(RoamingDIdViewModel.defaultRoamingDidRequest());
                return;
            case 0:
                // A parsed status code of 4 posts an empty result with no message, and any other
                // code carries the parsed message; the "" prefix turns a null errorMessage into
                // the text "null" before parsing.
                if (DataUtil.parseApiResponse("" + errorMessage).getStatusCode() == 4) {
                    ((AddDidViewModel) baseViewModel).didListResponse.getValue().postValue(new DidListResult(null, null));
                } else {
                    ((AddDidViewModel) baseViewModel).didListResponse.getValue().postValue(new DidListResult(null, DataUtil.parseApiResponse("" + errorMessage).getMessage()));
                }
                return;
        }
    }

    @Override
    public void onProfilePictureUploaded() {
        // Posts true to the same holder that onFailure sets to false, so one boolean reports each
        // upload's outcome.
        BaseViewModel baseViewModel = this.viewModel;
        switch (this.kind) {

            default:
                Timber.Forest.d("uploadProfilePicToServer success");
                ((ProfileViewModel) baseViewModel).uploadProfilePictureResponse.getValue().postValue(true);
                return;
            case 0:
                Timber.Forest.d("uploadProfilePicToServerRequest onProfilePictureUploaded");
                ((MyAccountViewModel) baseViewModel).uploadProfilePictureResponse.getValue().postValue(true);
                return;
        }
    }

    /**
     * Kind 28: the password change that logs out all devices has ended; its outcome goes to the
     * account view model's logout result.
     */
    @Override
    public void onDone(Exception exception, boolean success) {
        // A non-null exception is only logged; success alone decides the posted logout result.
        if (exception != null) {
            Timber.Forest.w(exception, "logout from all devices");
        }
        ((MyAccountViewModel) this.viewModel).getLogoutAllDeviceResult().postValue(success);
    }

    public ViewModelCallback(BaseViewModel baseViewModel, int i) {
        this.kind = i;

        this.viewModel = baseViewModel;
    }
}
