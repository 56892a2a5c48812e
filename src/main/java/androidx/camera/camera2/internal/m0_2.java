package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManagerAndroidAsync;
import com.koushikdutta.async.http.WebSocket;

/**
 * The app's string callbacks under this name, chosen by case number: 29 hands each text frame of
 * the AndroidAsync signalling socket to its manager.
 */
public final class m0_2 implements WebSocket.StringCallback {
    public final int caseNo;
    public final Object b;
    public final Object c;

    public m0_2(int caseNo, Object b, Object c) {
        this.caseNo = caseNo;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onStringAvailable(String s) {
        switch (caseNo) {
            case 29:
                WebSocketSignallingManagerAndroidAsync.dispatchMessage((WebSocket) c, (WebSocketSignallingManagerAndroidAsync) b, s);
                return;
            default:
        }
    }
}
