/*
 * Applies a new billing URL base for the dialer service: it stores the URL, rebuilds the upload,
 * download and country endpoints from it, and resets the file API setup. When file auto-download
 * is enabled it queues a ConnectionTask in mode 5, which runs that task's default branch of
 * resuming restricted downloads. It then publishes the stored URL to DialerServiceValues and the
 * dialpad, and sets connector credentials once the SIP switch address is known.
 */
package app.dialer.events;

import android.text.TextUtils;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import timber.log.Timber;

import strings.StringHelper;
import cache.FileApiSetup;
import rj.ProvisioningListener;

public final class ProvisioningHandler implements ProvisioningListener {
    public final DialerService service;

    public ProvisioningHandler(DialerService service) {
        this.service = service;
    }

    public static void onProvisioningComplete() {
        Timber.d("onProvisioningComplete called");
    }

    public final void updateBillingUrls(String billingUrl) {
        Timber.d("updateBillingURLS: stunInfo.orgVoiceGain = " + SIPProvider.getStunInfo().orgVoiceGain);
        Timber.d("updateBillingURLS: stunInfo.terVoiceGain = " + SIPProvider.getStunInfo().terVoiceGain);
        Timber.d("updateBillingURLS: stunInfo.billingUrlBase = " + billingUrl);
        // An empty value or the literal string "null" leaves the earlier stored URL in place.
        if (!TextUtils.isEmpty(billingUrl) && !billingUrl.equals("null")) {
            DialerService.billingUrl = billingUrl;
        }

        // These endpoints are built from the argument, not the stored field, so they change even
        // when the argument was rejected above.
        ProfilePicUploadDownloadHelper.mPictureServerUri = StringHelper.concat(billingUrl, "/profilePictureHandler.do");
        ProfilePicUploadDownloadHelper.mBroadcastFileDownloadUri = StringHelper.concat(billingUrl, "/api/downloadAttachment.jsp");
        ProfilePicUploadDownloadHelper.mUploadDownloadFIleUploadUri = StringHelper.concat(billingUrl, "/UploadDownloadFile.do");
        ProfilePicUploadDownloadHelper.mCountryUri = StringHelper.concat(billingUrl, "/api/signupPin.jsp?type=country");
        ProfilePicUploadDownloadHelper.mCountryUriNew = StringHelper.concat(billingUrl, "/api/country.jsp");
        FileApiSetup.reset();
        if (Util.isFileAutoDownloadEnabled(this.service)) {
            Executor.ex(new ConnectionTask(this.service, 5));
        }

        // Uses the stored field, so a rejected argument republishes the earlier URL.
        DialerServiceValues.BILLING_URL = DialerService.billingUrl;
        this.service.sendDialpadIntent("updateBillingURLS", DialerService.billingUrl);
        // Credentials are set only when both the provider and its switch address exist, using the
        // switch's host address and the stun info's top-up port.
        if (DialerService.sipProvider != null && DialerService.sipProvider.switchAddress != null) {
            Connector.setCredential(PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword(), DialerService.sipProvider.switchAddress.getAddress().getHostAddress(), SIPProvider.getStunInfo().mobileTopUpServerPort);
        }

    }
}
