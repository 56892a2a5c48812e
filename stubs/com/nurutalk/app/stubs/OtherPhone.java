/*
 * STAND-IN: another user's phone, the second party of the app user's calls. It has an account of
 * its own on the stand-in server (SignallingServer.addAccount), registers its number over SIP the
 * way the app does (answering the password challenge), and calls the app's user, rings, answers or
 * declines the app's calls, and hangs up. It answers what a phone must (180 to an INVITE, 200 to
 * BYE, CANCEL, UPDATE and INFO) and keeps every request and answer it gets, for the start command
 * and the tests to follow. Requests of other kinds (MESSAGE ...) go to the handlers added with
 * addHandler, which a messaging part beside it uses; send() sends any SIP text. No media flows.
 */
package com.nurutalk.app.stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class OtherPhone implements AutoCloseable {

    /** Takes a request other than the call's own; true when it took it (and answered it). */
    public interface Handler {
        boolean handle(OtherPhone phone, SipServer.Message request);
    }

    public final String number;
    private final String password;
    private final String domain;
    private final DatagramSocket socket;
    private final SocketAddress server;
    private final Thread thread;
    /** Every request and answer received, in order. */
    public final List<SipServer.Message> received = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    /** Answer each incoming call at once (the start command's phone). */
    public volatile boolean autoAnswer;

    /** The call now: its INVITE (ours or the caller's), whether it came in, and the tags. */
    private volatile SipServer.Message invite;
    private volatile boolean incoming;
    private volatile boolean connected;
    private String localTag;
    private String remoteTag = "";
    private int cseq = 1;
    /** The expiry of the last REGISTER, repeated when it is challenged (0 unregisters). */
    private volatile int registerExpires;

    private OtherPhone(SignallingServer signalling, String number) throws IOException {
        this.number = number;
        this.password = signalling.addAccount(number).password;
        this.domain = "127.0.0.1";
        this.socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        this.server = new InetSocketAddress("127.0.0.1", signalling.getPort());
        this.thread = new Thread(this::receive, "other-phone-" + number);
        thread.setDaemon(true);
        thread.start();
    }

    /** The phone of number (an account is made for it), registered on the server. */
    public static OtherPhone start(SignallingServer signalling, String number) throws Exception {
        OtherPhone phone = new OtherPhone(signalling, number);
        phone.register(3600);
        if (phone.await(m -> m.isResponse() && m.method().equals("REGISTER") && m.code() == 200, 5000) == null) {
            throw new IOException("the other phone " + number + " could not register");
        }
        System.out.println("[other phone " + number + "] registered");
        return phone;
    }

    /** The base URL of the server's HTTP side (the same port over TCP) and this phone's password, for its file transfers. */
    String httpUrl() {
        return "http://127.0.0.1:" + ((java.net.InetSocketAddress) server).getPort() + "/";
    }

    String password() {
        return password;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    /** Sends SIP text to the server. */
    public void send(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(bytes, bytes.length, server));
        } catch (IOException e) {
            System.out.println("[other phone " + number + "] send failed: " + e);
        }
    }

    public void register(int expires) {
        register(expires, null);
    }

    private void register(int expires, String authorization) {
        registerExpires = expires;
        send(request("REGISTER", "", "reg-" + number, "REGISTER", (authorization == null ? "" : authorization) + "Expires: " + expires + "\r\n", null));
    }

    /** Calls number (free, or "PAID_CALL"); returns the Call-ID. */
    public String call(String to, String paymentType) {
        String callId = Long.toHexString(System.nanoTime()) + "@other";
        localTag = Long.toHexString(System.nanoTime());
        remoteTag = "";
        incoming = false;
        connected = false;
        String text = request("INVITE", to, callId, "INVITE", "X-Payment-Type: " + paymentType + "\r\nX-Call-Type: CALLTYPE_AUDIO\r\n",
                "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio 0 RTP/AVP 0\r\na=sendrecv\r\n");
        invite = new SipServer.Message(text);
        System.out.println("[other phone " + number + "] calls " + to);
        send(text);
        return callId;
    }

    /** Answers the call that rings here. */
    public void answer() {
        if (invite != null && incoming && !connected) {
            connected = true;
            send(invite.response(200, "OK", localTag, contact(), "application/sdp",
                    "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio 0 RTP/AVP 0\r\na=sendrecv\r\n"));
            System.out.println("[other phone " + number + "] answers");
        }
    }

    /** Declines the call that rings here. */
    public void decline() {
        if (invite != null && incoming && !connected) {
            send(invite.response(603, "Decline", localTag, null, null, null));
            invite = null;
        }
    }

    /** Ends the call: BYE when it was answered, CANCEL while ours still rings. */
    public void hangUp() {
        SipServer.Message call = invite;
        if (call == null) {
            return;
        }
        String remote = incoming ? SipServer.userOf(call.header("from")) : call.targetUser();
        if (connected) {
            send(request("BYE", remote, call.callId(), (++cseq) + " BYE", null, null));
        } else if (!incoming) {
            send(request("CANCEL", remote, call.callId(), "1 CANCEL", null, null));
        }
        invite = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Waits up to millis for a received message that test accepts (one already received counts). */
    public SipServer.Message await(Predicate<SipServer.Message> test, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            for (SipServer.Message message : received) {
                if (test.test(message)) {
                    return message;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @Override
    public void close() {
        socket.close();
    }

    private String request(String method, String toUser, String callId, String cseqText, String extra, String body) {
        boolean inCall = invite != null && invite.callId().equals(callId);
        String fromTag = method.equals("REGISTER") ? "r" + number : localTag;
        String toTag = inCall && !remoteTag.isEmpty() ? ";tag=" + remoteTag : "";
        StringBuilder out = new StringBuilder(method).append(" sip:").append(toUser.isEmpty() ? "" : toUser + "@").append(domain).append(" SIP/2.0\r\n")
                .append("Via: SIP/2.0/UDP 127.0.0.1:").append(socket.getLocalPort()).append(";rport;branch=z9hG4bK").append(Long.toHexString(System.nanoTime())).append("\r\n")
                .append("From: <sip:").append(number).append('@').append(domain).append(">;tag=").append(fromTag).append("\r\n")
                .append("To: <sip:").append(toUser.isEmpty() ? number : toUser).append('@').append(domain).append('>').append(toTag).append("\r\n")
                .append("Call-ID: ").append(callId).append("\r\n")
                .append("CSeq: ").append(cseqText.matches("\\d+ .*") ? cseqText : "1 " + cseqText).append("\r\n")
                .append("Max-Forwards: 70\r\n")
                .append(contact());
        if (extra != null) {
            out.append(extra);
        }
        return SipServer.withBody(out, "application/sdp", body);
    }

    private String contact() {
        return "Contact: <sip:" + number + "@127.0.0.1:" + socket.getLocalPort() + ">\r\n";
    }

    private void receive() {
        byte[] buffer = new byte[8192];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                handle(new SipServer.Message(new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                System.out.println("[other phone " + number + "] bad packet: " + e);
            }
        }
    }

    private synchronized void handle(SipServer.Message message) {
        received.add(message);
        if (message.isResponse()) {
            onResponse(message);
            return;
        }
        SipServer.Message call = invite;
        switch (message.method()) {
            case "INVITE":
                if (call != null && call.callId().equals(message.callId())) {
                    return; // a repeated INVITE
                }
                if (call != null) {
                    send(message.response(486, "Busy Here", "busy", null, null, null));
                    return;
                }
                invite = message;
                incoming = true;
                connected = false;
                localTag = Long.toHexString(System.nanoTime());
                remoteTag = tagOf(message.header("from"));
                System.out.println("[other phone " + number + "] rings: " + SipServer.userOf(message.header("from")) + " calls");
                send(message.response(180, "Ringing", localTag, contact(), null, null));
                if (autoAnswer) {
                    answer();
                }
                return;
            case "ACK":
                return;
            case "BYE":
            case "CANCEL":
                send(message.response(200, "OK", localTag, null, null, null));
                if (call != null && call.callId().equals(message.callId())) {
                    if (message.method().equals("CANCEL") && !connected) {
                        send(call.response(487, "Request Terminated", localTag, null, null, null));
                    }
                    System.out.println("[other phone " + number + "] the call ended (" + message.method() + ")");
                    invite = null;
                    connected = false;
                }
                return;
            case "UPDATE":
            case "INFO":
            case "OPTIONS":
                send(message.response(200, "OK", localTag, null, null, null));
                return;
            default:
                for (Handler handler : handlers) {
                    if (handler.handle(this, message)) {
                        return;
                    }
                }
                send(message.response(501, "Not Implemented", null, null, null, null));
        }
    }

    private void onResponse(SipServer.Message response) {
        String method = response.method();
        if (method.equals("REGISTER") && response.code() == 401) {
            String challenge = response.header("www-authenticate");
            String nonce = challenge.replaceAll(".*nonce=\"([^\"]*)\".*", "$1");
            register(registerExpires, "Authorization: Digest username=\"" + number + "\", nonce=\"" + nonce + "\", response=\""
                    + SignallingServer.hash(nonce, number, password) + "\"\r\n");
            return;
        }
        SipServer.Message call = invite;
        if (!method.equals("INVITE") || call == null || incoming || !call.callId().equals(response.callId()) || response.code() < 200) {
            return;
        }
        remoteTag = tagOf(response.header("to"));
        String ack = request("ACK", call.targetUser(), call.callId(), "1 ACK", null, null);
        send(ack);
        if (response.code() < 300) {
            connected = true;
            System.out.println("[other phone " + number + "] the call is answered");
        } else {
            System.out.println("[other phone " + number + "] the call failed: " + response.firstLine);
            invite = null;
        }
    }

    private static String tagOf(String header) {
        int i = header.indexOf(";tag=");
        return i < 0 ? "" : header.substring(i + 5).split(";")[0].trim();
    }
}
