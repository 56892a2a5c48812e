package com.elvalio.itelmobiledialer.signalling;

import com.solnetro.utils.bytearray.ByteArray;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Sends the in-call requests over UDP and sends them again until an answer comes, as SIP timer A
 * does: after 500 ms, then doubling, at most 7 sends. One request per call and state is out at a
 * time; a newer one of the same kind replaces it. ack() stops the resending.
 */
public final class InCallRetransmissionThread {
    /** The kind of request that is out. */
    public enum State {
        INVITE,
        REFER,
        MERGE,
        UPDATE,
        INFO,
        BYE
    }

    private static final int MAX_SENDS = 7;

    private final SIPProvider provider;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "in-call-retransmission");
        t.setDaemon(true);
        return t;
    });
    private final ConcurrentHashMap<String, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();

    public InCallRetransmissionThread(SIPProvider provider) {
        this.provider = provider;
    }

    /** Sends the packet now and again until ack(callId, state). */
    public void schedule(String callId, ByteArray packet, State state) {
        final String key = key(callId, state);
        final ByteArray copy = new ByteArray(packet);
        cancel(key);
        provider.sendPacket(copy);
        final int[] sends = {1};
        final long[] delay = {500};
        Runnable resend = new Runnable() {
            @Override
            public void run() {
                if (!pending.containsKey(key)) {
                    return;
                }
                if (sends[0] >= MAX_SENDS) {
                    pending.remove(key);
                    Timber.w("no answer to %s for %s", state, callId);
                    return;
                }
                provider.sendPacket(copy);
                sends[0]++;
                delay[0] = Math.min(delay[0] * 2, 4000);
                ScheduledFuture<?> next = timer.schedule(this, delay[0], TimeUnit.MILLISECONDS);
                if (pending.computeIfPresent(key, (k, f) -> next) == null) {
                    next.cancel(false);
                }
            }
        };
        pending.put(key, timer.schedule(resend, delay[0], TimeUnit.MILLISECONDS));
    }

    /** An answer to the call's request of this kind came: it is not sent again. */
    public void ack(String callId, State state) {
        cancel(key(callId, state));
    }

    /** Stops every resend of the call. */
    public void ackAll(String callId) {
        for (State state : State.values()) {
            ack(callId, state);
        }
    }

    /** Stops every resend (the provider closes); later requests are scheduled as before. */
    public void stop() {
        for (ScheduledFuture<?> future : pending.values()) {
            future.cancel(false);
        }
        pending.clear();
    }

    private void cancel(String key) {
        ScheduledFuture<?> future = pending.remove(key);
        if (future != null) {
            future.cancel(false);
        }
    }

    private static String key(String callId, State state) {
        return callId + '/' + state;
    }
}
