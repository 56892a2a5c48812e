package ei;

import java.io.IOException;
import java.net.DatagramSocket;

/**
 * The local RTP port of a call: a UDP socket bound when the call is made, whose port the call's
 * SDP offers. It carries no media itself; close() gives the port back.
 */
public final class StreamHandle {
    private final DatagramSocket socket;

    public StreamHandle() throws IOException {
        this.socket = new DatagramSocket();
    }

    public int getLocalPort() {
        return socket.getLocalPort();
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    public void close() {
        socket.close();
    }
}
