/*
 * Passes the confirm button click from the bound layout to a coroutine task, which is handed this
 * listener and, through it, the activity.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

import app.util.CoroutineLauncher;

public final class ConfirmTopUpListenerImpl implements ConfirmTopUpListener {

    public final ConfirmTopUpActivity activity;

    public ConfirmTopUpListenerImpl(ConfirmTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmButtonClick() {
        CoroutineLauncher.launch(new ConfirmTopUpListenerImpl$onConfirmButtonClick$1(this, null));
    }
}
