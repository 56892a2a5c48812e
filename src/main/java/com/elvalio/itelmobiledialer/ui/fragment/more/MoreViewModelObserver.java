package com.elvalio.itelmobiledialer.ui.fragment.more;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.settings.MorePageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Follows the More page's balance label: the balance shows only while the page offers it and a
 * label is there to show.
 */
public final class MoreViewModelObserver implements Function1<Object, Unit> {
    public final MoreViewModel viewModel;
    public final MoreFragment fragment;

    public MoreViewModelObserver(MoreViewModel viewModel, MoreFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object label) {
        Timber.d("More page balance label: %s", label);
        boolean show = MorePageState.balanceEnabled && label != null && !TextUtils.isEmpty(label.toString().trim());
        ((MutableLiveData<Boolean>) viewModel.balanceAvailable.getValue()).setValue(show);
        return Unit.INSTANCE;
    }
}
