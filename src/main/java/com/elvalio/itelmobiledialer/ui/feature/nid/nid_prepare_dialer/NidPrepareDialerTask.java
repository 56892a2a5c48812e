package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer;

/**
 * A piece of the dialer preparation after NID sign-up, tied to the screen it runs for (target, a
 * DashboardActivity): BackgroundTaskRunner kind 8 takes it and drops the contacts other than the
 * ones that screen holds in its pendingItems.
 */
public final class NidPrepareDialerTask {
    public final Object target;

    public NidPrepareDialerTask(Object target) {
        this.target = target;
    }
}
