package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

/** Clicks of the profile step's layout that need the screen. */
public interface ProfileInfoUpdateViewListener {
    /** Lets the user choose the date of birth. */
    void onDobClick();
}
