/*
 * Holds a single ActiveOutCallPackageFragment reference in a final field and does nothing else
 * with it.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall;

import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.active_package.ActiveOutCallPackageFragment;

public final class ActiveOutCallPackageHolder {
    public final ActiveOutCallPackageFragment fragment;

    public ActiveOutCallPackageHolder(ActiveOutCallPackageFragment activeOutCallPackageFragment) {
        this.fragment = activeOutCallPackageFragment;
    }
}
