package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import androidx.fragment.app.Fragment;

/** Click handler of the scheduled roaming list: the list's fragment, whose navigation opens an item. */
public final class RoamingListClickHandler {
    public final Fragment fragment;

    public RoamingListClickHandler(Fragment fragment) {
        this.fragment = fragment;
    }
}
