/*
 * Retries sign-up requests over UDP by polling answer flags on SignUpPacketHandler, which another
 * thread sets when the server replies. run() builds a fresh packet on each try, sends it, then
 * polls every 50 ms for up to INTERVAL_MS. verifyOtp does the same for the one-time code. Both
 * clear their handler's busy flag in a finally block, whatever the outcome.
 */
package signup;

import java.net.DatagramPacket;
import java.util.HashSet;

import app.dialer.events.SignUpListener;
import timber.log.Timber;

/**
 * Sends a sign-up packet over UDP and sends it again until the server answers. Mode 0 asks for the
 * password nonce (buildSignUpPacket) until nonceReceived; mode 1 asks for the one-time code
 * (buildPasswordSendPacket) until ackReceived. When no answer comes after ATTEMPTS tries, the
 * sign-up listeners are told of an error with an empty description.
 */
public final class RetransmissionTask implements Runnable {
    /**
     * With 5 tries of 2000 ms each, an unanswered request gives up after about 10 seconds.
     */
    static final int ATTEMPTS = 5;
    static final long INTERVAL_MS = 2000;

    public final SignUpPacketHandler handler;
    public final int mode;

    public RetransmissionTask(SignUpPacketHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
                // Checked first so that a request already answered before run() starts sends
                // nothing.
                if (answered()) {
                    return;
                }
                // A new 1000-byte buffer on each try; the builder returns how many bytes it wrote,
                // and only those are sent.
                byte[] packet = new byte[1000];
                int length = mode == 0
                        ? SignUpPacketHandler.buildSignUpPacket(handler, packet)
                        : SignUpPacketHandler.buildPasswordSendPacket(handler, packet, handler.otpSendMode, handler.smsOtpType);
                send(handler, packet, length);
                if (awaitAnswer()) {
                    return;
                }
            }
            Timber.w("sign-up request %d not answered", mode);
            reportNoAnswer(handler);
        } finally {
            // Clears only this mode's flag, on every way out: answered, tries used up, or thrown.
            if (mode == 0) {
                handler.nonceRetransmitting = false;
            } else {
                handler.retransmitting = false;
            }
        }
    }

    private boolean answered() {
        return mode == 0 ? handler.nonceReceived : handler.ackReceived;
    }

    private boolean awaitAnswer() {
        long end = System.currentTimeMillis() + INTERVAL_MS;
        while (System.currentTimeMillis() < end) {
            if (answered()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt status and stops waiting; if this returns false, run()
                // goes on to its next try.
                Thread.currentThread().interrupt();
                return answered();
            }
        }
        return answered();
    }

    /**
     * Sends the one-time code (buildRegistrationVerificationPacket) until the server answers it
     * (signupAcked), then clears otpVerifying.
     */
    public static void verifyOtp(SignUpPacketHandler handler, String otp) {
        try {
            for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
                if (handler.signupAcked) {
                    return;
                }
                byte[] packet = new byte[1000];
                int length = SignUpPacketHandler.buildRegistrationVerificationPacket(handler, packet, otp, handler.smsOtpType);
                send(handler, packet, length);
                long end = System.currentTimeMillis() + INTERVAL_MS;
                // Waits as awaitAnswer does, but an interrupt here ends all tries at once through
                // the catch below, without reporting an error.
                while (!handler.signupAcked && System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                }
            }
            // Checked once more because the last wait can time out just as the answer arrives.
            if (!handler.signupAcked) {
                Timber.w("one-time code not answered");
                reportNoAnswer(handler);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            handler.otpVerifying = false;
        }
    }

    /** Sends length bytes of packet to the sign-up server. */
    static void send(SignUpPacketHandler handler, byte[] packet, int length) {
        // With no server address the packet is dropped without notice; callers still wait and
        // retry, ending in reportNoAnswer.
        if (handler.sipProvider.signupServerAddress == null) {
            return;
        }
        DatagramPacket datagram = new DatagramPacket(packet, length);
        datagram.setSocketAddress(handler.sipProvider.signupServerAddress);
        handler.sipProvider.sendSignupPacket(datagram);
    }

    static void reportNoAnswer(SignUpPacketHandler handler) {
        // Every listener gets an empty description, the only sign of a timeout here.
        for (SignUpListener listener : (HashSet<SignUpListener>) handler.sipProvider.signUpListeners) {
            listener.onSignUpError("");
        }
    }
}
