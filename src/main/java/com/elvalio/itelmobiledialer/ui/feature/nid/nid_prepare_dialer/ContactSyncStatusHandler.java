package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer;

import timber.log.Timber;

/**
 * The preparation's answer to the end of the contact sync (kind 0): the dashboard opens either
 * way, since the contacts can be synced again from there.
 */
public final class ContactSyncStatusHandler implements ContactSyncStatusListener {

    private final PrepareDialerViewModel viewModel;
    private final int kind;

    public ContactSyncStatusHandler(PrepareDialerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onContactSyncStatus(boolean success) {
        Timber.d("contact sync finished (kind %d): %s", kind, success);
        viewModel.openDashboardActivity();
    }
}
