package signal;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

import socket.DummySocketThread;

/** Looks once, without blocking for long, whether a packet has come on the dummy socket. */
public final class SocketPoller {
    private SocketPoller() {
    }

    /** Marks the running dummy socket thread's packetReceived when a packet is waiting. */
    public static void poll() {
        DummySocketThread thread = DummySocketThread.current;
        if (thread == null) {
            return;
        }
        DatagramSocket socket = thread.socket;
        if (socket == null || socket.isClosed()) {
            return;
        }
        byte[] buffer = new byte[64];
        try {
            socket.setSoTimeout(1);
            socket.receive(new DatagramPacket(buffer, buffer.length));
            thread.packetReceived = true;
        } catch (SocketTimeoutException e) {
            // nothing has come yet
        } catch (IOException e) {
            thread.paused = true;
        }
    }
}
