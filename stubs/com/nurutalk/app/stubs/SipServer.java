/*
 * STAND-IN: the SIP side of the app's signalling server (registrar, proxy and paid-call gateway),
 * which can't be had. SignallingServer hands it every datagram that is SIP text, on the same UDP
 * port of 127.0.0.1.
 *
 * Written from what SIPProvider sends and reads:
 * - REGISTER: the first one of a number is challenged (401 with a nonce); the repeated one must
 *   carry hash(nonce + number + password), the scheme of the app's sign-up packets, with the
 *   account's password. Then the number is registered at the address it sent from (Expires 0
 *   removes it). The 200 OK carries the account's balance (X-Balance, HttpApi's balances).
 * - INVITE: 100 Trying to the caller, then the INVITE goes to the callee's registered address, and
 *   the callee's answers (180, 183, 200, 4xx-6xx) go back to the caller. A number that is an
 *   account but not registered goes to its voicemail box when that is on (VoiceMailBox), else gets
 *   480; a number that is no account gets 404 for a free call; a
 *   paid call to it goes to the gateway, which refuses it with 402 when the caller's balance (every
 *   account starts at 0) cannot pay for it, and else rings (180) and answers (200) it. Calls to the
 *   support line and the balance IVR (ProvisioningServer's numbers) ring and are answered the same
 *   way, free.
 * - ACK, CANCEL, BYE, UPDATE, INFO and REFER of a call go to the other end of that call, and so do
 *   their answers; the gateway answers them itself.
 * - Any other request goes to the registered address of the user its Request-URI names, first
 *   offered to the handlers that other stand-ins add (addHandler); else 404, or 501 when it names
 *   no user.
 */
package com.nurutalk.app.stubs;

import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class SipServer {

    /** A SIP request or response as text: its first line, its headers (names in lower case) and body. */
    public static final class Message {
        public final String text;
        public final String firstLine;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        public Message(String text) {
            this.text = text;
            int end = text.indexOf("\r\n\r\n");
            String head = end < 0 ? text : text.substring(0, end);
            body = end < 0 ? "" : text.substring(end + 4);
            String[] lines = head.split("\r\n");
            firstLine = lines[0];
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.putIfAbsent(lines[i].substring(0, colon).trim().toLowerCase(Locale.US), lines[i].substring(colon + 1).trim());
                }
            }
        }

        public boolean isResponse() {
            return firstLine.startsWith("SIP/2.0 ");
        }

        /** The status code of a response, or 0. */
        public int code() {
            return isResponse() ? Integer.parseInt(firstLine.substring(8, 11)) : 0;
        }

        /** The method of a request, or of the request that a response answers. */
        public String method() {
            if (!isResponse()) {
                return firstLine.substring(0, firstLine.indexOf(' '));
            }
            String cseq = header("cseq");
            return cseq.substring(cseq.indexOf(' ') + 1).trim();
        }

        public String header(String name) {
            return headers.getOrDefault(name, "");
        }

        public String callId() {
            return header("call-id");
        }

        /** The user of the Request-URI ("" when it names none). */
        public String targetUser() {
            return userOf(firstLine);
        }

        /**
         * A response to this request: its Via, From, To (with toTag when it has none), Call-ID and
         * CSeq, then the extra headers and the body.
         */
        public String response(int code, String reason, String toTag, String extraHeaders, String contentType, String body) {
            StringBuilder out = new StringBuilder("SIP/2.0 ").append(code).append(' ').append(reason).append("\r\n");
            for (String line : text.split("\r\n")) {
                if (line.isEmpty()) {
                    break;
                }
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("via:") || lower.startsWith("from:") || lower.startsWith("call-id:") || lower.startsWith("cseq:")) {
                    out.append(line).append("\r\n");
                } else if (lower.startsWith("to:")) {
                    out.append(line).append(toTag != null && !lower.contains(";tag=") ? ";tag=" + toTag : "").append("\r\n");
                }
            }
            if (extraHeaders != null) {
                out.append(extraHeaders);
            }
            return withBody(out, contentType, body);
        }
    }

    /** Takes a request that no call holds, before it is relayed; true when it took it. */
    public interface RequestHandler {
        boolean handle(Message request, SocketAddress from);
    }

    /** One call through the server: its two ends, or the caller and the gateway. */
    private static final class Call {
        final SocketAddress caller;
        final SocketAddress callee;
        final String gatewayTag;

        Call(SocketAddress caller, SocketAddress callee, String gatewayTag) {
            this.caller = caller;
            this.callee = callee;
            this.gatewayTag = gatewayTag;
        }
    }

    private final SignallingServer server;
    private final BiConsumer<byte[], SocketAddress> sender;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, SocketAddress> registrations = new HashMap<>();
    private final Map<String, String> nonces = new HashMap<>();
    private final Map<String, Call> calls = new HashMap<>();
    private final List<RequestHandler> handlers = new CopyOnWriteArrayList<>();

    SipServer(SignallingServer server, BiConsumer<byte[], SocketAddress> sender) {
        this.server = server;
        this.sender = sender;
    }

    /** Adds a handler that is offered each request that no call holds (MESSAGE and the like). */
    public void addHandler(RequestHandler handler) {
        handlers.add(handler);
    }

    /** Where number is registered now, or null. */
    public synchronized SocketAddress addressOf(String number) {
        return registrations.get(number);
    }

    public void send(String text, SocketAddress to) {
        sender.accept(text.getBytes(StandardCharsets.UTF_8), to);
    }

    /** Whether the datagram is SIP text. */
    static boolean isSip(byte[] data, int length) {
        String start = new String(data, 0, Math.min(length, 20), StandardCharsets.US_ASCII);
        return start.startsWith("SIP/2.0 ") || start.matches("^[A-Z]{3,9} sip:.*");
    }

    synchronized void handle(String text, SocketAddress from) {
        Message message = new Message(text);
        if (message.isResponse()) {
            Call call = calls.get(message.callId());
            if (call != null && call.gatewayTag == null) {
                send(text, from.equals(call.callee) ? call.caller : call.callee);
            } else if (call == null) {
                for (RequestHandler handler : handlers) { // an answer to a request of the handlers (MessageRelay)
                    handler.handle(message, from);
                }
            }
            return;
        }
        String method = message.method();
        if (method.equals("REGISTER")) {
            register(message, from);
            return;
        }
        if (method.equals("INVITE") && !calls.containsKey(message.callId())) {
            invite(message, from);
            return;
        }
        Call call = calls.get(message.callId());
        if (call != null && !method.equals("MESSAGE")) {
            if (call.gatewayTag == null) {
                send(text, from.equals(call.callee) ? call.caller : call.callee);
            } else if (!method.equals("ACK")) {
                send(message.response(200, "OK", call.gatewayTag, null, null, null), from);
                if (method.equals("BYE")) {
                    server.http().voiceMail.hungUp(message.callId());
                }
            }
            return;
        }
        for (RequestHandler handler : handlers) {
            if (handler.handle(message, from)) {
                return;
            }
        }
        String user = message.targetUser();
        SocketAddress to = registrations.get(user);
        if (to != null) {
            send(text, to);
        } else {
            send(user.isEmpty() ? message.response(501, "Not Implemented", null, null, null, null)
                    : message.response(404, "Not Found", null, null, null, null), from);
        }
    }

    private void register(Message request, SocketAddress from) {
        String number = userOf(request.header("to"));
        SignallingServer.Account account = server.account(number);
        if (account == null) {
            send(request.response(404, "Not Found", null, null, null, null), from);
            return;
        }
        String authorization = request.header("authorization");
        String nonce = nonces.get(number);
        if (nonce == null || !authorization.contains("nonce=\"" + nonce + "\"")
                || !authorization.contains("response=\"" + SignallingServer.hash(nonce, number, account.password) + "\"")) {
            nonce = Long.toHexString(random.nextLong());
            nonces.put(number, nonce);
            send(request.response(401, "Unauthorized", null,
                    "WWW-Authenticate: Digest realm=\"" + domainOf(request.firstLine) + "\", nonce=\"" + nonce + "\"\r\n", null, null), from);
            return;
        }
        nonces.remove(number);
        int expires = Integer.parseInt(request.header("expires").isEmpty() ? "3600" : request.header("expires"));
        if (expires > 0) {
            registrations.put(number, from);
            for (RequestHandler handler : handlers) { // told of the registration (MessageRelay sends what it held)
                handler.handle(request, from);
            }
        } else {
            registrations.remove(number);
        }
        System.out.println("[signalling stand-in] " + number + (expires > 0 ? " registered" : " unregistered"));
        send(request.response(200, "OK", null, "Expires: " + expires + "\r\n"
                + "X-Balance: " + server.http().balanceOf(number).toPlainString() + "\r\n", null, null), from);
    }

    private void invite(Message invite, SocketAddress from) {
        String caller = userOf(invite.header("from"));
        if (!from.equals(registrations.get(caller))) {
            send(invite.response(403, "Forbidden", null, null, null, null), from);
            return;
        }
        send(invite.response(100, "Trying", null, null, null, null), from);
        String callee = server.http().dids.route(invite.targetUser()); // a forwarded DID: its target
        System.out.println("[signalling stand-in] call " + invite.callId() + ": " + caller + " calls " + callee);
        SocketAddress to = registrations.get(callee);
        if (to != null) {
            calls.put(invite.callId(), new Call(from, to, null));
            send(invite.text, to);
            return;
        }
        if (server.account(callee) != null) {
            if (server.http().voiceMail.answers(invite.callId(), caller, callee)) { // the callee's voicemail box
                String tag = Long.toHexString(random.nextLong());
                calls.put(invite.callId(), new Call(from, null, tag));
                send(invite.response(180, "Ringing", tag, null, null, null), from);
                send(invite.response(200, "OK", tag, null, null, null), from);
                return;
            }
            send(invite.response(480, "Temporarily Unavailable", null, null, null, null), from);
            return;
        }
        boolean service = ProvisioningServer.answersCallsTo(callee); // the support line, the balance IVR
        if (!service && !invite.header("x-payment-type").equals("PAID_CALL") && !invite.header("x-payment-type").equals("UNDEFINED")) {
            send(invite.response(404, "Not Found", null, null, null, null), from);
            return;
        }
        // The gateway to other networks: a paid call.
        if (!service && server.http().balanceOf(caller).signum() <= 0) {
            System.out.println("[signalling stand-in] paid call of " + caller + " to " + callee + " refused: no balance");
            send(invite.response(402, "Payment Required", null, null, null, null), from);
            return;
        }
        String tag = Long.toHexString(random.nextLong());
        calls.put(invite.callId(), new Call(from, null, tag));
        send(invite.response(180, "Ringing", tag, null, null, null), from);
        send(invite.response(200, "OK", tag, null, null, null), from);
    }

    /** The user part of the first sip: URI in text, or "". */
    static String userOf(String text) {
        int i = text.indexOf("sip:");
        if (i < 0) {
            return "";
        }
        int at = text.indexOf('@', i);
        int space = text.indexOf(' ', i);
        return at < 0 || (space >= 0 && space < at) ? "" : text.substring(i + 4, at);
    }

    private static String domainOf(String requestLine) {
        String uri = requestLine.split(" ")[1];
        return uri.substring(uri.indexOf(':') + 1);
    }

    static String withBody(StringBuilder out, String contentType, String body) {
        if (body == null) {
            return out.append("Content-Length: 0\r\n\r\n").toString();
        }
        return out.append("Content-Type: ").append(contentType).append("\r\nContent-Length: ")
                .append(body.getBytes(StandardCharsets.UTF_8).length).append("\r\n\r\n").append(body).toString();
    }
}
