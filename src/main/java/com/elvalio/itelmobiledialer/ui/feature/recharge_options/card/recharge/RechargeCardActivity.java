/*
 * Shows the recharge-card screen. It binds a view model and a click handler to a data-bound
 * layout. It registers a local broadcast receiver for two intent actions that feeds that view
 * model. When the view model reports the GPS location restriction feature, it also subscribes to
 * GPS events and starts country location updates. onDestroy undoes the receiver and GPS
 * subscriptions, and a successful country detection updates static flags on the dashboard
 * activity.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.itelmobiledialer.gps.GPSEvent;

import receivers.CreditCardReceiver;

import java.util.LinkedHashMap;

import location.CountryLocationListener;
import location.GPSEventListener;
import location.GpsEventDispatcher;

import broadcast.LocalBroadcaster;

import app.dashboard.DashboardActivity;

import app.settings.FeatureFlags;

import databinding.ActivityRechargeCardBinding;
import databinding.RechargeCardBindingImpl;

public final class RechargeCardActivity extends BaseActivity implements GPSEventListener {
    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById until the cache
     * is cleared.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public CreditCardReceiver intentReceiver;
    public RechargeCardViewModel viewModel;

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        // Returns the cached view for id i, or looks it up and caches the hit; a missing view
        // returns null and is not cached, so a later call searches again.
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
        this.viewModel = new ViewModelProvider(this).get(RechargeCardViewModel.class);
        ActivityRechargeCardBinding activityRechargeCardBinding = (ActivityRechargeCardBinding) DataBindingUtil.setContentView(this, R.layout.activity_recharge_card);

        // Hand the view model and the click handler to the generated binding
        RechargeCardBindingImpl bindingImpl = (RechargeCardBindingImpl) activityRechargeCardBinding;
        bindingImpl.mViewModel = this.viewModel;
        // Marks the binding dirty under its own lock, then announces the property and requests a
        // rebind, because assigning mViewModel alone does not refresh the views; the click handler
        // below follows the same three steps.
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x10L;
        }
        bindingImpl.notifyPropertyChanged(24);
        bindingImpl.requestRebind();
        bindingImpl.mClickHandler = new RechargeCardClickHandler(this, this.viewModel);
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(18);
        bindingImpl.requestRebind();
        activityRechargeCardBinding.setLifecycleOwner(this);

        String string = getString(R.string.recharge_card);
        TitleBar.setUp(this, string, true);
        RechargeCardViewModel rechargeCardViewModel = this.viewModel;
        // The receiver is kept in a field so onDestroy can unregister the same instance; it gets
        // both the dashboard action and the dialpad action.
        CreditCardReceiver creditCardReceiver = new CreditCardReceiver(rechargeCardViewModel);
        this.intentReceiver = creditCardReceiver;
        IntentFilter dialpadIntentFilter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        dialpadIntentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        LocalBroadcaster.getInstance(this).registerReceiver(creditCardReceiver, dialpadIntentFilter);
        BaseViewModel baseViewModel = this.viewModel;
        // GPS subscription and country location updates start only when the view model reports the
        // restriction feature; otherwise onGpsEvent is never reached from the dispatcher.
        if (baseViewModel != null && baseViewModel.hasGPSLocationRestrictionFeature) {
            GpsEventDispatcher.getInstance().addListener(this);
            CountryLocationListener.getInstance(this).start();
        }
    }

    @Override
    public final void onDestroy() {
        if (FeatureFlags.gpsLocationRestriction) {
            // The listener list is changed while holding the dispatcher's lock, so no event is
            // delivered to this activity after it is destroyed.
            GpsEventDispatcher c = GpsEventDispatcher.getInstance();
            synchronized (c) {
                c.listeners.remove(this);
            }
        }
        CreditCardReceiver creditCardReceiver = this.intentReceiver;
        if (creditCardReceiver != null) {
            // Null only if onCreate never reached the registration, in which case there is nothing
            // to unregister.
            LocalBroadcaster.getInstance(this).unregisterReceiver(creditCardReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onGpsEvent(GPSEvent gPSEvent) {
        RechargeCardViewModel rechargeCardViewModel = this.viewModel;
        if (rechargeCardViewModel == null || gPSEvent != GPSEvent.COUNTRY_DETECT_SUCCESS) {
            return false;
        }
        DashboardActivity.countryDetected = true;
        DashboardActivity.countryDetectionPending = false;
        return false;
    }
}
