package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSetNumberActivity;
import com.elvalio.itelmobiledialer.locationRestriction.TrackingService;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * App code that R8 placed in this package: a receiver whose behaviour is picked by its case number.
 * 18: the call forwarding number screen's answer to a save (CALL_FORWARDING_ADD_OR_CHANGE_ACTION):
 * the number set is stored and the screen closes; without a number the save failed.
 * 27: the tracking service's answer to a change of the location providers: it asks for location
 * updates again.
 */
public final class i0_2 extends BroadcastReceiver {
    public final Object target;
    public final int caseNo;

    public i0_2(Object target, int caseNo) {
        this.target = target;
        this.caseNo = caseNo;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (caseNo == 27) {
            ((TrackingService) target).requestLocationUpdates();
            return;
        }
        if (caseNo != 18) {
            throw new IllegalStateException("i0_2: unknown case " + caseNo);
        }
        CallForwardingSetNumberActivity screen = (CallForwardingSetNumberActivity) target;
        screen.isProcessing = false;
        if (screen.progressDialog != null) {
            screen.progressDialog.dismiss();
        }
        String number = intent.getStringExtra("call_forwarding_number");
        if (number == null) {
            Toast.makeText(screen, R.string.call_forwarding_set_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        PreferenceDataManager.enableForwardToGSMCall(true);
        PreferenceDataManager.setCallForwardingNumber(number);
        Toast.makeText(screen, R.string.call_forwarding_set_successfully, Toast.LENGTH_SHORT).show();
        screen.finish();
    }
}
