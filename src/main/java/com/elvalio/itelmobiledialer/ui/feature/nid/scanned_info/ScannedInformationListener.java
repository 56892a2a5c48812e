/*
 * Gives the layout's data binding a reference to the scanned-information activity and declares no
 * other members.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info;

public final class ScannedInformationListener {

    public final ScannedInformationActivity activity;

    public ScannedInformationListener(ScannedInformationActivity activity) {
        this.activity = activity;
    }
}
