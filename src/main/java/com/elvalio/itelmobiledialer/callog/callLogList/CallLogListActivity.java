/*
 * Shows the call log by placing a CallLogListFragment of the default list type into the
 * callLogListHolder container under a titled bar. It closes when one particular menu item is
 * chosen and opens the dial pad on request.
 */
package com.elvalio.itelmobiledialer.callog.callLogList;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;

import navigation.ActivityNavigator;

import calllog.CallLogListFragment;

public final class CallLogListActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_list);
        String string = getString(R.string.calls);
        TitleBar.setUp(this, string, true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // This runs on every creation, including recreation, so any fragment restored into the
        // holder is swapped for a new one, and no tag is set.
        transaction.replace(R.id.callLogListHolder, CallLogListFragment.newInstance(CallLogListFragment.DEFAULT_LIST_TYPE), (String) null);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        // Every item counts as handled, even ones that do not finish the activity.
        return true;
    }

    public final void openDialPad(View view) {
        ActivityNavigator.start(view.getContext(), DialPadActivity.class);
    }
}
