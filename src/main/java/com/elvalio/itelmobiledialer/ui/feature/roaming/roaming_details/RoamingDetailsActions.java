package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details;

/** The roaming number details' buttons: forward the number, or cancel it. */
public interface RoamingDetailsActions {

    void forward();

    void cancel();
}
