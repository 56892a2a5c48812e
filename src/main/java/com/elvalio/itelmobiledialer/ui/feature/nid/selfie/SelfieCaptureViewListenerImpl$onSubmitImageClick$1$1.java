/*
 * Holds only the activity and leaves all the work to saveSelfieImage; the completion given to the
 * constructor is not kept.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine of a submit click: the captured selfie is written and handed back (SelfieImageSaver.kt). */
public final class SelfieCaptureViewListenerImpl$onSubmitImageClick$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final SelfieCaptureActivity activity;

    public SelfieCaptureViewListenerImpl$onSubmitImageClick$1$1(SelfieCaptureActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returning saveSelfieImage's own result means that when it suspends, this coroutine
        // suspends too and resumes through the same continuation.
        return SelfieImageSaverKt.saveSelfieImage(activity, continuation);
    }
}
