package com.elvalio.itelmobiledialer.contact.details;

import android.content.DialogInterface;

/** When the mute dialog closes, the contact's view model reloads the mute state of keyNumber. */
public final class MuteDismissListener implements DialogInterface.OnDismissListener {
    private final ContactDetailViewModel viewModel;
    private final String keyNumber;

    public MuteDismissListener(ContactDetailViewModel viewModel, String keyNumber) {
        this.viewModel = viewModel;
        this.keyNumber = keyNumber;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        viewModel.loadMuteStatus(keyNumber);
    }
}
