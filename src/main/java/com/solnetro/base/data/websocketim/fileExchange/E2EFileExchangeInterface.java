package com.solnetro.base.data.websocketim.fileExchange;

import timber.log.Timber;

/** File exchange of end-to-end encrypted chat messages over the IM web socket's file API. */
public final class E2EFileExchangeInterface {

    public static final Companion Companion = new Companion();

    private E2EFileExchangeInterface() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** A report of the exchange about a file (its progress or failure), for the log. */
        public void handleFile(String report) {
            Timber.tag("E2EFileExchange").i("file exchange: %s", report);
        }
    }
}
