/*
 * Opens a device list for a number. The number comes from the "keyNumber" extra, falling back to
 * the user's own name when absent or empty. If no number can be found, the screen closes with a
 * toast; otherwise action 26 fills the RecyclerView on the background executor.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.b_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import java.util.LinkedHashMap;

import actions.ActionRunnable;

public final class SelectDeviceActivity extends BaseActivity {
    public String dialNumber;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /*  View cache */
    @Nullable
    @Override
    public final View _$_findCachedViewById(int id) {
        // Memoizes findViewById by id. A lookup that returns null is not stored, so it is retried
        // on the next call.
        View constraintLayout = (View) this.viewCache.get(id);
        if (constraintLayout == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                this.viewCache.put(id, findViewById);
                constraintLayout = findViewById;
            }
        }
        return constraintLayout;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_device);

        RecyclerView devices = findViewById(R.id.rvDevices);

        Bundle extras = getIntent().getExtras();
        // Null extras give null, and a missing key gives the user name; the emptiness check below
        // then applies the same fallback to a null or empty value.
        this.dialNumber = extras != null ? extras.getString("keyNumber", PreferenceDataManager.getUserName()) : null;
        if (TextUtils.isEmpty(dialNumber))
            dialNumber = PreferenceDataManager.getUserName();

        if (TextUtils.isEmpty(dialNumber)) {
            toastShort(getString(R.string.no_channel));

            finish();
            return;
        }

        Executor.ex(new ActionRunnable(26, this, devices));
        ((ImageView) findViewById(R.id.ivCross)).setOnClickListener(new b_2(this, 25));
    }

}
