/*
 * Runs the body of the confirm click's coroutine: invoke passes the scope and the stored listener
 * to confirmTopUp.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine of a confirm click: the top-up request of the screen (see ConfirmTopUpCoroutine.kt). */
public final class ConfirmTopUpListenerImpl$onConfirmButtonClick$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final ConfirmTopUpListenerImpl handler;

    /**
     * completion is not stored. invoke receives its own continuation.
     */
    public ConfirmTopUpListenerImpl$onConfirmButtonClick$1(ConfirmTopUpListenerImpl handler, Continuation<? super Unit> completion) {
        this.handler = handler;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The call is not suspended, so invoke returns Unit only after confirmTopUp returns.
        ConfirmTopUpCoroutineKt.confirmTopUp(scope, handler);
        return Unit.INSTANCE;
    }
}
