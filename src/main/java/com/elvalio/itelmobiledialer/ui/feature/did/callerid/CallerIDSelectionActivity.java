/*
 * Screen for choosing which number serves as the caller ID. onCreate binds the layout to a
 * CallerIdViewModel, an adapter and a click listener. It then observes active DIDs from DIDRepo
 * and the view model's caller-id data through CallerIdObserver in modes 0 and 1, and reads the
 * current number from preferences. Each onResume requests the subscribed forwarding DIDs when
 * online and shows an alert otherwise. changeCallerId asks for confirmation and hands the choice
 * to a CallerIdConfirmListener.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.callerid;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.db.repo.DIDRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;

import app.databinding.ActivityCallerIdSelectionBinding;

import toolbar.ToolbarHelper;

import callerid.CallerIdAdapter;
import callerid.CallerIdClickListener;
import callerid.CallerIdObserver;
import callerid.CallerIdSelectionListener;
import callerid.CallerIdViewModel;

import permission.CallerIdConfirmListener;

import callbacks.DidListCallback;

import timber.log.Timber;

public class CallerIDSelectionActivity extends BaseActivity implements CallerIdSelectionListener {

    public static final int DEFAULT_TYPE = 0;
    public CallerIdViewModel callerIdViewModel;
    public CallerIdAdapter callerIdAdapter;
    /**
     * Set in onCreate from the stored phone number. changeCallerId compares against it, so calling
     * that method before onCreate throws NullPointerException.
     */
    public String currentCallerId;
    public Handler handler;
    public AlertDialog dialog;

    public void changeCallerId(final String callerId, final String name) {

        Timber.d("changeCurrentCallerId  " + callerId + "    "
                + name);
        // Picking the number already in use returns at once without showing a dialog.
        if (currentCallerId.equals(callerId)) return;

        // The dialog is kept in a field so that onDestroy can dismiss it if it is still open. Each
        // call replaces any earlier reference.
        dialog = getDialogBuilder()
                .setMessage("Do you want to set " + callerId + " as your Caller ID for paid call ?")
                .setPositiveButton(R.string.yes, new CallerIdConfirmListener(CallerIDSelectionActivity.this, 1, callerId, name))
                .setNegativeButton(R.string.neverMind, new DismissDialogClickListener(4))
                .create();
        dialog.show();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCallerIdSelectionBinding callerIdSelectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_callerid_selection);
        // A ViewModelProvider scoped to this activity returns the same view model instance while
        // the activity survives configuration changes.
        callerIdViewModel = new ViewModelProvider(this).get(CallerIdViewModel.class);

        callerIdAdapter = new CallerIdAdapter(this);
        callerIdSelectionBinding.setViewModel(callerIdViewModel);
        callerIdSelectionBinding.setClickListener(new CallerIdClickListener(this));
        callerIdSelectionBinding.setAdapter(callerIdAdapter);
        // Without a lifecycle owner, LiveData expressions in the layout would not update the bound
        // views.
        callerIdSelectionBinding.setLifecycleOwner(this);


        ToolbarHelper.setupToolbar(this, getString(R.string.caller_id), true);

        handler = new Handler(getMainLooper());


        // Both observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        LiveData didList = DIDRepo.get().getAllActive();
        didList.observe(this, new CallerIdObserver(CallerIDSelectionActivity.this, 0));

        callerIdViewModel.firstInSettings();

        // Read after the observers are registered but before any user tap, so changeCallerId
        // always has a value to compare.
        currentCallerId = PreferenceDataManager.getUserPhoneNo();
        callerIdViewModel.callerIdLiveData.observe(CallerIDSelectionActivity.this, new CallerIdObserver(CallerIDSelectionActivity.this, 1));
    }


    @Override
    public void onDestroy() {
        if (handler != null) handler = null;
        if (dialog != null) {
            // Dismissing here keeps a showing dialog from outliving its destroyed activity window.
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen requests the list again. When offline,
        // only the alert is shown and no request is made.
        if(Util.hasConnection(this)) {
            DIDApiV3.Companion.getAccess().getSubscribedDIDList(DIDApiV3.DID_TYPE.FORWARDING_DID, new DidListCallback(0));
        } else {
            alert(getString(R.string.error), getString(R.string.noInternetMessage));
        }
    }



}
