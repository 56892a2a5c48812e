package com.elvalio.itelmobiledialer.ui.feature.packages;

/** What a package row reports to its screen; PackageListenerImpl handles buy and gift clicks. */
public interface PackageActionListener {
}
