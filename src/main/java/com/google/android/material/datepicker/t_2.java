package com.google.android.material.datepicker;

import android.view.View;

import com.elvalio.itelmobiledialer.ui.feature.rates.RateViewHolder;
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity;

/**
 * Click listeners of several app screens in one class (app code that shares this library package
 * name); caseNo picks the listener and fixes the owner's type. Case 7: the dial pad tooltip's
 * select all selects the typed number. Case 10: Exit of the auto sign-up's no-SIM snackbar. Case 11: the up arrow of an open rate row closes it.
 * Case 12: the picture on a number's full call log opens that number's contact details.
 */
public final class t_2 implements View.OnClickListener {
    public final Object owner;
    public final int caseNo;

    public t_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 7: {
                // The dial pad's tooltip: select all selects the whole typed number.
                ((com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment) owner).numberView.selectAll();
                return;
            }
            case 10: {
                // The auto sign-up's "no SIM" snackbar: Exit closes the screen.
                ((android.app.Activity) ((app.sensor.LocationResultHandler) owner).target).finish();
                return;
            }
            case 11: {
                RateViewHolder holder = (RateViewHolder) owner;
                holder.binding.rateHolder.setVisibility(View.GONE);
                holder.binding.progressBar.setVisibility(View.GONE);
                holder.binding.drawUp.setVisibility(View.GONE);
                holder.binding.dropDownBtn.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                UserWiseFullCallLogActivity activity = (UserWiseFullCallLogActivity) owner;
                // A group's call log has no contact to show.
                if (!activity.isGroupCall) {
                    com.bumptech.glide.c_2.p(activity, activity.phoneNumber, true);
                }
                return;
            }
            default:
        }
    }
}
