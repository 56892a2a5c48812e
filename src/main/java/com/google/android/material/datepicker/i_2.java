package com.google.android.material.datepicker;

import android.view.View;

import app.dashboard.DashboardActivity;

import com.nurutalk.app.R;

/**
 * App code that R8 placed in a Material package: focus listeners of the app, picked by case
 * number.
 */
public final class i_2 implements View.OnFocusChangeListener {
    public final Object owner;
    public final int caseNo;

    public i_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (caseNo) {
            case 3: {
                // The expanded search view takes the toolbar's place, so the dashboard title is
                // hidden while the search field has focus and shown again when it loses it.
                View title = ((DashboardActivity) owner).findViewById(R.id.tvTitle);
                if (title != null) {
                    title.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }
                break;
            }
            default:
                throw new IllegalStateException("i_2: unknown case " + caseNo);
        }
    }
}
