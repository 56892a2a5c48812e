package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

/** The confirm top-up screen's action. */
public interface ConfirmTopUpListener {
    void onConfirmButtonClick();
}
