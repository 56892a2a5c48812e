package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.view.View;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListenerImpl;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.PopularPackageListAdapter;
import com.solnetro.base.data.api.roaming.PackageItem;

/**
 * A click on a list row's button, told the row's position; the case number picks the list. Case 2
 * is the buy button of a popular out-call package (PopularPackageListAdapter), which the list's
 * package listener takes through its purchase (PackageListenerImpl.onPackageClick).
 */
public final class PositionClickListener implements View.OnClickListener {
    private final int position;
    private final Object target;

    public PositionClickListener(int position, int mode, Object target) {
        if (mode != 2) {
            throw new IllegalArgumentException("no position click for case " + mode);
        }
        this.position = position;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PopularPackageListAdapter adapter = (PopularPackageListAdapter) target;
        if (adapter.listener instanceof PackageListenerImpl) {
            ((PackageListenerImpl) adapter.listener).onPackageClick((PackageItem) adapter.groups.get(position));
        }
    }
}
