package com.elvalio.itelmobiledialer.signalling;

import com.solnetro.utils.bytearray.ByteArray;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One provisioning request over TCP: making it connects to the address, writes the buffer and
 * closes the connection. A connection or write that fails throws, and the caller logs it.
 */
public final class TcpProvisioningRequest {

    /** How long the connection may take to open, in ms. */
    public static final int CONNECT_TIMEOUT = 3000;

    public final InetSocketAddress address;

    public TcpProvisioningRequest(ProvisioningSocket socket, InetSocketAddress address, ByteArray data) throws IOException {
        this.address = address;
        if (socket.stopped) {
            return;
        }
        try (Socket connection = new Socket()) {
            connection.connect(address, CONNECT_TIMEOUT);
            OutputStream out = connection.getOutputStream();
            out.write(data.data, data.offset, data.length);
            out.flush();
        }
    }
}
