/*
 * Screen where the user enters a call-forwarding number, built from a toolbar with up navigation,
 * a number field with a custom text-selection menu, and a save button. In onCreate it registers a
 * local broadcast receiver for "CALL_FORWARDING_ADD_OR_CHANGE_ACTION", and onDestroy unregisters
 * it. The handler, progress dialog and processing flag are public so that the listener and the
 * receiver can reach them.
 */
package com.elvalio.itelmobiledialer.dialer.callForward;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.i0_2;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import broadcast.LocalBroadcaster;

import selection.SelectionActionModeCallback;

import listeners.ButtonClickListener;

public class CallForwardingSetNumberActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;
    public TextInputEditText numberEditText;
    public ProgressDialog progressDialog;
    public Handler handler;
    /**
     * Volatile makes a write to this flag visible to any thread that reads it without locking.
     */
    public volatile boolean isProcessing = false;
    public final i0_2 callForwardReceiver = new i0_2(this, 18);

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_call_forwarding_set_number);

        // A Handler built without a Looper binds to the calling thread's looper, which here is the
        // main thread.
        handler = new Handler();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The support action bar can be null, so the title and the up arrow are only set when it
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.call_forwarding);
        }


        numberEditText = findViewById(R.id.et_cf_number);
        numberEditText.setLongClickable(true);
        numberEditText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback());
        Button btn = findViewById(R.id.btn_save);
        btn.setOnClickListener(new ButtonClickListener(this, 2));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CALL_FORWARDING_ADD_OR_CHANGE_ACTION");
        // This registration is paired with the unregister in onDestroy, so the receiver only gets
        // the action while this activity exists.
        LocalBroadcaster.getInstance(this).registerReceiver(callForwardReceiver, intentFilter);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcaster.getInstance(this).unregisterReceiver(callForwardReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Returning false lets the normal menu handling go on for any item other than home.
        return false;
    }



}
