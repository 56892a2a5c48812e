/*
 * Holds the mobile top-up screen's state; its static getSimInfos turns the device's active
 * subscriptions into SimInfo records of slot, carrier name, MCC and MNC, returning an empty list
 * when the service, the subscription list or the permission is missing.
 */
package app.topup;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.sim.SimInfo;
import timber.log.Timber;

/**
 * The mobile top-up screen's state.
 */
public class MobileTopUpViewModel extends ViewModel {

    /**
     * The device's active SIMs. Empty when there are none or when reading them is not allowed
     * (the phone-state permission is missing).
     */
    public static ArrayList<SimInfo> getSimInfos(Context context) {
        ArrayList<SimInfo> simInfos = new ArrayList<>();
        // getSystemService can return null, in which case the empty list is returned.
        SubscriptionManager manager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (manager == null) {
            return simInfos;
        }
        try {
            List<SubscriptionInfo> subscriptions = manager.getActiveSubscriptionInfoList();
            if (subscriptions == null) {
                return simInfos;
            }
            for (SubscriptionInfo info : subscriptions) {
                String mcc;
                String mnc;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mcc = info.getMccString();
                    mnc = info.getMncString();
                } else {
                    // Before Android Q the codes are ints, so the MNC is padded to two digits,
                    // e.g. 1 becomes "01"; from Q they come as strings.
                    mcc = String.valueOf(info.getMcc());
                    mnc = String.format(java.util.Locale.US, "%02d", info.getMnc());
                }
                CharSequence carrier = info.getCarrierName();
                simInfos.add(new SimInfo(info.getSimSlotIndex(), carrier == null ? null : carrier.toString(), mcc, mnc));
            }
        } catch (SecurityException e) {
            // Without the phone-state permission, the SecurityException is logged and whatever was
            // collected so far is returned.
            Timber.e("getSimInfos: %s", e.getMessage());
        }
        return simInfos;
    }
}
