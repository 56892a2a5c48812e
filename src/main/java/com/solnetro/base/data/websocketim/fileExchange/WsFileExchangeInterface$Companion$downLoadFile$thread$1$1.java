package com.solnetro.base.data.websocketim.fileExchange;

import transfer.TransferListener;

/**
 * The last step of a file exchange download (the download thread's completion, posted as a task):
 * the finished file of message callId, at filePath, goes to the transfer listener.
 */
public final class WsFileExchangeInterface$Companion$downLoadFile$thread$1$1 {

    private WsFileExchangeInterface$Companion$downLoadFile$thread$1$1() {
    }

    public static void runDownload(TransferListener listener, String callId, String filePath) {
        listener.onFileTransferred(callId, filePath);
    }
}
