package com.google.android.gms.measurement.internal;

import signup.RetransmissionTask;
import signup.SignUpPacketHandler;

/**
 * The app's runnables of three arguments, told apart by kind. Kind 25 (from
 * SignUpPacketHandler.sendSignUpRequest with REGISTRATION_VERIFICATION_REQUEST): sends the one-time
 * code that the user typed (c) with the handler (b) until the server answers.
 */
public final class g7_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public g7_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        if (this.a == 25) {
            RetransmissionTask.verifyOtp((SignUpPacketHandler) this.b, (String) this.c);
        }
    }
}
