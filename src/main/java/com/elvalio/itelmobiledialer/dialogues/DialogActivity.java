package com.elvalio.itelmobiledialer.dialogues;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.l0_2;

import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * A screen shown as a dialog. It closes on the "finish_activity" broadcast, which the app's
 * receiver (l0_2 case 14) handles for it while it exists.
 */
public class DialogActivity extends BaseActivity {
    public static int stableState;

    private final l0_2 finishReceiver = new l0_2(this, 14);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastReceiver(finishReceiver, new IntentFilter("finish_activity"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
