package com.elvalio.itelmobiledialer.websocket;

/**
 * The AndroidAsync transport's posted tasks, chosen by case: 0 registers with the stored
 * credentials once the socket is open, 1 tells the listeners that the channel closed.
 */
final class SignallingRunnable implements Runnable {
    private final WebSocketSignallingManagerAndroidAsync manager;
    private final int caseNo;

    SignallingRunnable(WebSocketSignallingManagerAndroidAsync manager, int caseNo) {
        this.manager = manager;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 0:
                WebSocketSignallingManagerAndroidAsync.registerStoredCredentials(manager);
                return;
            case 1:
                WebSocketSignallingManagerAndroidAsync.notifyChannelClosed(manager);
                return;
            default:
        }
    }
}
