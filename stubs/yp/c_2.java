/*
 * Stand-in for AndroidAsync's SSL socket wrapper (R8 name yp.c_2), whose report method is private
 * in the real class; u reports the end of the handshake to the handshake callback, once.
 */
package yp;

import com.koushikdutta.async.AsyncSSLSocket;
import com.koushikdutta.async.AsyncSSLSocketWrapper;

public final class c_2 {
    private final AsyncSSLSocketWrapper.HandshakeCallback callback;
    private boolean reported;

    public c_2(AsyncSSLSocketWrapper.HandshakeCallback callback) {
        this.callback = callback;
    }

    public synchronized void u(Exception error, AsyncSSLSocket socket) {
        if (reported) {
            return;
        }
        reported = true;
        callback.onHandshakeCompleted(error, socket);
    }
}
