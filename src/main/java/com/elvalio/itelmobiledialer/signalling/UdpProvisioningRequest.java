package com.elvalio.itelmobiledialer.signalling;

import com.solnetro.utils.bytearray.ByteArray;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;

import app.settings.ConnectionDefaults;

/**
 * One provisioning request over UDP: making it sends the buffer as one datagram from the
 * provisioning socket's transport to the address. A send that fails throws, and the caller logs it.
 */
public final class UdpProvisioningRequest {

    public final InetSocketAddress address;

    /** Sends the buffer to the address, then resends it retries more times. */
    public UdpProvisioningRequest(ProvisioningSocket socket, InetSocketAddress address, ByteArray data, int retries) throws IOException {
        this.address = address;
        DatagramPacket packet = new DatagramPacket(data.data, data.offset, data.length, address);
        for (int i = 0; i <= retries && !socket.stopped; i++) {
            socket.transport.socket.send(packet);
        }
    }

    /** Sends the buffer once to the host at the signalling server's port (ConnectionDefaults.serverPort). */
    public UdpProvisioningRequest(ProvisioningSocket socket, ByteArray data, String host) throws IOException {
        this(socket, new InetSocketAddress(host, ConnectionDefaults.serverPort), data, 0);
    }
}
