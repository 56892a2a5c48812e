package com.elvalio.itelmobiledialer.imbackend.e2e;

import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.SignalSessionLock;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The one lock of the process's end-to-end sessions: every session cipher call holds it, and a
 * thread that holds it may take it again.
 */
public enum ReentrantSessionLock implements SignalSessionLock {
    INSTANCE;

    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public Lock acquire() {
        lock.lock();
        return lock::unlock;
    }
}
