/*
 * Turns a confirm-button click on the top-up screen into a coroutine launch: each click hands a
 * fresh TopUpRequestCoroutine to CoroutineLauncher.launch, and its invoke passes the given scope
 * and this listener, with its activity, to confirmTopUp.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

import app.util.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConfirmTopUpListenerImpl implements ConfirmTopUpListener {

    public final ConfirmTopUpActivity activity;

    public ConfirmTopUpListenerImpl(ConfirmTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmButtonClick() {
        // A new coroutine object is built per click, so repeated clicks start separate requests.
        CoroutineLauncher.launch(new TopUpRequestCoroutine(this, null));
    }

    /** The coroutine of a confirm click: the top-up request of the screen (see ConfirmTopUpCoroutine.kt). */
    public static final class TopUpRequestCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        private final ConfirmTopUpListenerImpl handler;

        /**
         * The completion argument is ignored; only the listener is kept.
         */
        public TopUpRequestCoroutine(ConfirmTopUpListenerImpl handler, Continuation<? super Unit> completion) {
            this.handler = handler;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            ConfirmTopUpCoroutineKt.confirmTopUp(scope, handler);
            // Unit is returned only after confirmTopUp returns.
            return Unit.INSTANCE;
        }
    }
}
