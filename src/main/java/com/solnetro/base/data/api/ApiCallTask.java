/*
 * Runnable that holds a transfer argument, a callback and a listener. When run, it passes them to
 * one of two file-transfer entry points, chosen by the mode value.
 */
package com.solnetro.base.data.api;

import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;

import transfer.TransferCallback;
import transfer.TransferListener;

public final class ApiCallTask implements Runnable {
    public final String arg;
    public final TransferCallback listener;
    public final TransferListener request;
    public final int mode;

    public ApiCallTask(String arg, TransferCallback listener, TransferListener request, int mode) {
        this.mode = mode;
        this.arg = arg;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        // Only mode 0 goes to UploadDownloadApi; every other value, negatives included, goes to
        // the websocket file exchange.
        switch (mode) {
            case 0:
                UploadDownloadApi.startFileTransfer(this.arg, this.listener, this.request);
                return;
            default:
                WsFileExchangeInterface.Companion.startFileExchange(this.arg, this.listener, this.request);
                return;
        }
    }
}
