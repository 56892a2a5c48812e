/*
 * Lets the user pick a provisioned access number from a list or enter a custom one, and loads
 * caller-id data. Each resume re-reads the saved number from preferences and re-parses the
 * provisioned list into a new list adapter. It then fills the custom-entry field only when the
 * saved number is not in that list and shows a loading state while the caller-id API request runs.
 * Views are reached through an id-keyed cache, and four click listeners, told apart by index, are
 * wired once in onCreate.
 */
package com.elvalio.itelmobiledialer.ui2.accessNumberCallerId;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.o2_2;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.accessNumberCallerId.AccessNumber;
import com.solnetro.base.data.api.accessNumberCallerId.CallerIdApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.customview.NonScrollListView;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import accessnumber.AccessNumberAdapter;
import accessnumber.AccessNumberCallerIdCallback;
import accessnumber.AccessNumberClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AccessNumberWithCallerIdSettingsActivity extends BaseActivity {
    public final ArrayList pendingNumbers = new ArrayList<>();
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * The number read from the "access" preference on each resume; it decides what the
     * custom-entry field shows.
     */
    public String accessNumber = "";
    /**
     * Cleared and refilled on every resume, so resuming never duplicates entries.
     */
    public final ArrayList<AccessNumber> accessNumbers = new ArrayList<>();
    public AccessNumberAdapter accessNumberAdapter;
    public final Handler handler = new Handler();
    /**
     * Created at most once, so only one watcher is ever attached to the entry field.
     */
    private o2_2 accessNumberWatcher;

    /**
     * Reverses showLoading: the add icon returns, the progress bar is hidden and the clear icon
     * accepts clicks again.
     */
    public final void hideLoading() {
        ((ImageView) _$_findCachedViewById(ViewIds.ivAdd)).setVisibility(View.VISIBLE);
        ((ProgressBar) _$_findCachedViewById(ViewIds.progress)).setVisibility(View.GONE);
        ((ImageView) _$_findCachedViewById(ViewIds.ivClear)).setEnabled(true);
    }

    /**
     * Searches the provisioned numbers for the saved one with null-safe equality. When absent,
     * e.g. saved "123" with only "555" listed, the field shows "123" with the cursor after the 3
     * and a check icon; when present the field is emptied and shows the add icon.
     */
    public final void updateAccessNumberInput() {
        boolean notInList;
        Iterator it = this.accessNumbers.iterator();
        while (true) {
            if (!it.hasNext()) {
                notInList = true;
                break;
            } else if (Intrinsics.areEqual(this.accessNumber, ((AccessNumber) it.next()).number)) {
                notInList = false;
                break;
            }
        }
        if (notInList) {
            ((EditText) _$_findCachedViewById(ViewIds.etUserEnteredAccessNumber)).setText(this.accessNumber);
            ((EditText) _$_findCachedViewById(ViewIds.etUserEnteredAccessNumber)).setSelection(this.accessNumber.length());
            ((ImageView) _$_findCachedViewById(ViewIds.ivAddUserEnteredAccessNumber)).setImageResource(R.drawable.ic_check);
        } else {
            ((EditText) _$_findCachedViewById(ViewIds.etUserEnteredAccessNumber)).setText("");
            ((EditText) _$_findCachedViewById(ViewIds.etUserEnteredAccessNumber)).setSelection(0);
            ((ImageView) _$_findCachedViewById(ViewIds.ivAddUserEnteredAccessNumber)).setImageResource(R.drawable.ic_add);
        }
        EditText editText = (EditText) _$_findCachedViewById(ViewIds.etUserEnteredAccessNumber);
        // onResume calls this each time, and each addTextChangedListener call adds another
        // watcher, so the null check keeps to a single one. On the first pass the watcher is added
        // after setText, so that text never reaches it; on later passes setText does.
        if (this.accessNumberWatcher == null) {
            this.accessNumberWatcher = new o2_2(this, 16);
            editText.addTextChangedListener(this.accessNumberWatcher);
        }
    }

    /**
     * While the caller-id request runs, the add icon is swapped for a progress bar and the clear
     * icon is disabled.
     */
    public final void showLoading() {
        ((ImageView) _$_findCachedViewById(ViewIds.ivAdd)).setVisibility(View.GONE);
        ((ProgressBar) _$_findCachedViewById(ViewIds.progress)).setVisibility(View.VISIBLE);
        ((ImageView) _$_findCachedViewById(ViewIds.ivClear)).setEnabled(false);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            View view2 = findViewById;
            linkedHashMap.put(Integer.valueOf(i), view2);
            return view2;
        }
        return view;
    }



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fixed_access_number_with_caller_id_settings);
        String string = getString(R.string.zipDial);
        TitleBar.setUp(this, string, true);
        ((ImageView) _$_findCachedViewById(ViewIds.ivAdd)).setOnClickListener(new AccessNumberClickListener(this, 0));
        ((ImageView) _$_findCachedViewById(ViewIds.ivClear)).setOnClickListener(new AccessNumberClickListener(this, 1));
        ((ImageView) _$_findCachedViewById(ViewIds.ivAddUserEnteredAccessNumber)).setOnClickListener(new AccessNumberClickListener(this, 2));
        ((ImageView) _$_findCachedViewById(ViewIds.ivClearAccessNumber)).setOnClickListener(new AccessNumberClickListener(this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The one handled id finishes the screen; every item is reported as consumed.
        switch (menuItem.getItemId()) {
            case 16908332:
                finish();
                break;
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String quickGet = PreferenceDataManager.quickGet("access", "");
        this.accessNumber = quickGet;
        this.accessNumbers.clear();
        Iterator<String> it = SIPProvider.getProvisioningInfo().rawAccessNumber.iterator();
        while (it.hasNext()) {
            String next = it.next();
            I.log(next);
            this.accessNumbers.add(AccessNumber.get(next));
        }
        // A new adapter is built on every resume over the freshly filled list.
        this.accessNumberAdapter = new AccessNumberAdapter(this, this, this.accessNumbers, 0);
        AbsListView listView = (NonScrollListView) _$_findCachedViewById(ViewIds.lvAccessNumber);
        listView.setAdapter(this.accessNumberAdapter);
        updateAccessNumberInput();
        // Loading is shown before the caller-id request starts; hideLoading is the way back and is
        // not called here.
        showLoading();
        CallerIdApi.getInstance().get(new AccessNumberCallerIdCallback(this));
    }
}
