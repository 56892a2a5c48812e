package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util;

import java.io.Closeable;

/** A lock around the end-to-end session state; a held lock is released by closing it. */
public interface SignalSessionLock {

    Lock acquire();

    /** A held lock; close releases it and throws nothing. */
    interface Lock extends Closeable {
        @Override
        void close();
    }
}
