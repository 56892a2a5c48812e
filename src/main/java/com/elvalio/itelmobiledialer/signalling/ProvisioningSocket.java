package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.utils.bytearray.ByteArray;

import java.net.DatagramSocket;
import java.net.SocketException;

import app.settings.ConnectionDefaults;

/**
 * The socket that provisioning requests go out from (ImTaskRunnable case 20). Its transport is one
 * UDP socket on a free local port: the UDP requests are sent from it, and the logs name its port.
 *
 * Each request asks the server about one signalling port. ports lists the signalling ports the
 * app is set to (ConnectionDefaults.serverPort); on a free network the task asks about freePorts
 * instead, and with no network or an unknown one about fallbackPorts; both are given by whoever
 * makes the socket. stop() ends the running provisioning at its next send and closes the transport.
 */
public final class ProvisioningSocket {

    /** The signalling ports provisioning asks about; an empty list stops provisioning. */
    public static int[] ports = {ConnectionDefaults.serverPort};

    /** The ports asked about on a free network. */
    public final int[] freePorts;

    /** The ports asked about when there is no network or its kind is unknown. */
    public final int[] fallbackPorts;

    /** Set by stop(); the provisioning task returns at its next send. */
    public volatile boolean stopped;

    public final Transport transport;

    public ProvisioningSocket(int[] freePorts, int[] fallbackPorts) throws SocketException {
        this.freePorts = freePorts;
        this.fallbackPorts = fallbackPorts;
        this.transport = new Transport(new DatagramSocket());
    }

    /** Stops provisioning and closes the transport. */
    public void stop() {
        stopped = true;
        transport.socket.close();
    }

    /**
     * Writes one provisioning request into the buffer, replacing what it held: a SIP OPTIONS for
     * the signalling domain at the given port, from the signed-up user, laid out like the
     * provider's other requests (Via with rport, so the answer comes back to where it was sent from).
     */
    public void fillBuffer(ByteArray buffer, int port) {
        SIPProvider provider = DialerService.sipProvider;
        String localAddress = provider != null && !provider.localAddress.isEmpty()
                ? provider.localAddress : transport.socket.getLocalAddress().getHostAddress();
        String user = SIPProvider.localUserId();
        buffer.reset();
        buffer.append("OPTIONS sip:");
        SIPProvider.appendLocalDomain(buffer);
        buffer.append(':').append(port).append(" SIP/2.0\r\n");
        buffer.append("Via: SIP/2.0/UDP ").append(localAddress).append(':').append(transport.socket.getLocalPort())
                .append(";rport;branch=z9hG4bK").appendRandomHexChars(10).append("\r\n");
        buffer.append("From: <sip:").append(user).append('@');
        SIPProvider.appendLocalDomain(buffer);
        buffer.append(">;tag=").appendRandomHexChars(8).append("\r\n");
        buffer.append("To: <sip:");
        SIPProvider.appendLocalDomain(buffer);
        buffer.append(':').append(port).append(">\r\n");
        buffer.append("Call-ID: ").appendRandomHexChars(16).append("\r\n");
        buffer.append("CSeq: 1 OPTIONS\r\n");
        buffer.append("Max-Forwards: 70\r\n");
        if (provider != null) {
            provider.appendHeaders(buffer);
            buffer.append("User-Agent: ").append(provider.userAgent).append("\r\n");
        }
        buffer.append("Content-Length: 0\r\n\r\n");
    }

    /** The UDP socket the requests go out from. */
    public static final class Transport {
        public final DatagramSocket socket;

        public Transport(DatagramSocket socket) {
            this.socket = socket;
        }
    }
}
