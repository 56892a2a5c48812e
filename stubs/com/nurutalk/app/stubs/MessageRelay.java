/*
 * STAND-IN: the instant-message side of the app's signalling server, which can't be had.
 *
 * Written from the app's own MESSAGE requests (signalling/newMessaging/MessagingHandler and
 * SIPProvider.sendServiceRequest) and from what its receive side reads (messaging/MessageProcessor).
 * SignallingServer hands it the SIP MESSAGE requests and their answers; it works on the addresses
 * that the registrar keeps (Link.addressOf).
 *
 * - A chat message (MESSAGE sip:<user>@<domain>) is answered 200 (the app shows it as sent), kept,
 *   and relayed to the receiver's registered address; while the receiver is not registered it is
 *   held, and relayed when the receiver registers (registered(user)).
 * - The receiver's phone answers the relayed request 200: the sender gets a notice
 *   (MESSAGE with "Event: delivered", the call id as its body).
 * - A "seen" request of the receiver (body "chat,callId,isGroup") becomes an "Event: seen" notice
 *   to the message's sender; a "typing" request (body "user,chat,isGroup,e2e") an "Event: typing"
 *   notice ("user,chat,isGroup") to the chat's other side.
 * - A "create-group" request makes a group (GroupChats) and tells each member ("Event:
 *   group-created"); a message with a Group-ID goes to each other member of the group, and a group
 *   update (Message-Status) is applied and goes to all of them, its sender included (a member
 *   added is told of the group first).
 * Each message is kept with its state, for history (messages(user)).
 */
package com.nurutalk.app.stubs;

import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MessageRelay {

    /** The server's side that the relay works through: its socket and its registrar. */
    public interface Link {
        void send(String packet, SocketAddress to);

        /** The registered address of user, or null when user is not registered. */
        SocketAddress addressOf(String user);
    }

    /** A chat message the server took: who sent it to whom, its text, and how far it got. */
    public static final class Stored {
        public final String callId;
        public final String from;
        public final String to;
        public final String groupId;
        public final String body;
        public final long time;
        /** The request as it is relayed (without its Via and To lines). */
        final String headers;
        public boolean delivered;
        public boolean seen;

        Stored(String callId, String from, String to, String groupId, String body, long time, String headers) {
            this.callId = callId;
            this.from = from;
            this.to = to;
            this.groupId = groupId;
            this.body = body;
            this.time = time;
            this.headers = headers;
        }
    }

    private final Link link;
    private final String domain;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Stored> messages = new LinkedHashMap<>();
    /** Per receiver, the call ids of the messages held until it registers. */
    private final Map<String, List<String>> held = new HashMap<>();
    /** The groups (GroupChats) that messages with a Group-ID go to. */
    public final GroupChats groups = new GroupChats();

    public MessageRelay(Link link, String domain) {
        this.link = link;
        this.domain = domain;
    }

    /** A relay on the SIP side of the server: it takes the MESSAGE requests, the phones' answers and the registrations. */
    public static MessageRelay attach(SipServer sip) {
        MessageRelay relay = new MessageRelay(new Link() {
            @Override
            public void send(String packet, SocketAddress to) {
                sip.send(packet, to);
            }

            @Override
            public SocketAddress addressOf(String user) {
                return sip.addressOf(user);
            }
        }, "127.0.0.1");
        sip.addHandler((message, from) -> {
            if (message.isResponse()) {
                relay.onAnswer(message.text);
                return false;
            }
            if (message.method().equals("REGISTER")) {
                relay.registered(SipServer.userOf(message.header("to")));
                return false;
            }
            if (!message.method().equals("MESSAGE")) {
                return false;
            }
            relay.onMessage(message.text, from);
            return true;
        });
        return relay;
    }

    /** A MESSAGE request from the phone at address. */
    public synchronized void onMessage(String request, SocketAddress address) {
        Sip sip = Sip.parse(request);
        if (address != null) {
            link.send(sip.answer(200, "OK"), address);
        }
        String from = userOf(sip.header("from"));
        String event = sip.header("event");
        if (!event.isEmpty()) {
            onServiceRequest(event, from, sip.body);
            return;
        }
        String to = userOf(sip.firstLine);
        String callId = sip.header("call-id");
        if (messages.containsKey(callId) && sip.header("edit-count").isEmpty()) {
            return; // a retransmission
        }
        String groupId = sip.header("group-id");
        StringBuilder headers = new StringBuilder();
        for (String line : sip.headerLines) {
            String name = line.substring(0, Math.max(line.indexOf(':'), 0)).trim().toLowerCase(Locale.US);
            if (!name.equals("via") && !name.equals("to") && !name.equals("content-length") && !name.equals("max-forwards")) {
                headers.append(line).append("\r\n");
            }
        }
        Stored stored = new Stored(callId, from, to, groupId.isEmpty() ? null : groupId, sip.body, System.currentTimeMillis(), headers.toString());
        messages.put(callId, stored);
        System.out.println("[messages] " + from + " -> " + to + ": " + sip.body);
        GroupChats.Group group = groups.get(stored.groupId);
        if (group == null) {
            relay(stored, to);
            return;
        }
        // A message to a group goes to each of its other members; an update to them all, its sender
        // and the removed ones included.
        List<String> receivers = new ArrayList<>(group.members);
        boolean update = !sip.header("message-status").isEmpty();
        if (update) {
            groups.update(group, from, sip.header("message-status"), sip.body);
            for (String member : group.members) {
                if (!receivers.contains(member)) {
                    receivers.add(member);
                    tellCreated(group, member); // a new member learns of the group first
                }
            }
        }
        for (String member : receivers) {
            if (update || !member.equals(from)) {
                relay(stored, member);
            }
        }
    }

    /** A chat message that the server sends for from (a file message once its upload is kept: FileTransfers). */
    public void post(String from, String to, String groupId, String callId, String body) {
        onMessage("MESSAGE sip:" + (groupId.isEmpty() ? to : groupId) + "@" + domain + " SIP/2.0\r\nFrom: <sip:" + from + "@" + domain
                + ">;tag=f" + from + "\r\nCall-ID: " + callId + "\r\nCSeq: 1 MESSAGE\r\nTimestamp: " + System.currentTimeMillis()
                + "\r\nMessage-Type: REGULAR\r\nE2E: 0\r\n" + (groupId.isEmpty() ? "" : "Group-ID: " + groupId + "\r\n")
                + "Content-Type: text/plain;charset=UTF-8\r\n\r\n" + body, null);
    }

    /** An answer from a phone: a 200 to a relayed chat message means its receiver has it. */
    public synchronized void onAnswer(String answer) {
        Sip sip = Sip.parse(answer);
        Stored stored = messages.get(sip.header("call-id"));
        if (stored == null || stored.delivered || !sip.firstLine.startsWith("SIP/2.0 2") || !sip.header("cseq").endsWith("MESSAGE")) {
            return;
        }
        stored.delivered = true;
        notice(stored.from, stored.to, "delivered", stored.callId);
    }

    /** user registered: the messages held for it go out now. */
    public synchronized void registered(String user) {
        List<String> waiting = held.remove(user);
        if (waiting != null) {
            for (String callId : waiting) {
                relay(messages.get(callId), user);
            }
        }
    }

    /** The messages that user sent or received, oldest first. */
    public synchronized List<Stored> messages(String user) {
        List<Stored> list = new ArrayList<>();
        for (Stored stored : messages.values()) {
            if (user.equals(stored.from) || user.equals(stored.to)) {
                list.add(stored);
            }
        }
        return list;
    }

    private void onServiceRequest(String event, String from, String body) {
        if ("create-group".equals(event)) {
            GroupChats.Group group = groups.create(from, body);
            for (String member : group.members) {
                tellCreated(group, member);
            }
            return;
        }
        String[] values = body.trim().split(",");
        if ("seen".equals(event) && values.length >= 2) {
            Stored stored = messages.get(values[1]);
            if (stored != null && !stored.seen) {
                stored.seen = true;
                notice(stored.from, from, "seen", stored.callId);
            }
        } else if ("typing".equals(event) && values.length >= 3) {
            notice(values[1], values[0], "typing", values[0] + "," + values[1] + "," + values[2]);
        }
    }

    /** Tells member of group as it stands (Event: group-created), now or when member registers. */
    private void tellCreated(GroupChats.Group group, String member) {
        String callId = "group" + group.id + "-" + member + "-" + group.members.size();
        Stored notice = new Stored(callId, group.creator, member, null, groups.createdNotice(group), group.created,
                "From: <sip:" + group.creator + "@" + domain + ">;tag=g" + group.id + "\r\nCall-ID: " + callId
                        + "\r\nCSeq: 1 MESSAGE\r\nEvent: group-created\r\nContent-Type: application/json\r\n");
        notice.delivered = true;
        messages.put(callId, notice);
        relay(notice, member);
    }

    private void relay(Stored stored, String receiver) {
        SocketAddress address = link.addressOf(receiver);
        if (address == null) {
            held.computeIfAbsent(receiver, k -> new ArrayList<>()).add(stored.callId);
            return;
        }
        byte[] body = stored.body.getBytes(StandardCharsets.UTF_8);
        String request = "MESSAGE sip:" + receiver + "@" + domain + " SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP " + domain + ";branch=z9hG4bK" + Long.toHexString(random.nextLong()) + "\r\n"
                + "To: <sip:" + receiver + "@" + domain + ">\r\n"
                + stored.headers
                + "Content-Length: " + body.length + "\r\n\r\n" + stored.body;
        link.send(request, address);
    }

    /** A notice of the server to user (when registered): Event event, from who, with body. */
    private void notice(String user, String who, String event, String body) {
        SocketAddress address = link.addressOf(user);
        if (address == null) {
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        link.send("MESSAGE sip:" + user + "@" + domain + " SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP " + domain + ";branch=z9hG4bK" + Long.toHexString(random.nextLong()) + "\r\n"
                + "From: <sip:" + who + "@" + domain + ">;tag=" + Long.toHexString(random.nextLong()) + "\r\n"
                + "To: <sip:" + user + "@" + domain + ">\r\n"
                + "Call-ID: " + Long.toHexString(random.nextLong()) + "\r\n"
                + "CSeq: 1 MESSAGE\r\n"
                + "Event: " + event + "\r\n"
                + "Content-Type: text/plain\r\n"
                + "Content-Length: " + bytes.length + "\r\n\r\n" + body, address);
    }

    /** The user of a "sip:user@domain" in a request line or a From or To header. */
    static String userOf(String text) {
        int start = text.indexOf("sip:");
        if (start < 0) {
            return "";
        }
        int at = text.indexOf('@', start);
        return at < 0 ? "" : text.substring(start + 4, at);
    }

    /** One SIP request or answer: its first line, its header lines, the headers by lower-case name, its body. */
    static final class Sip {
        String firstLine;
        final List<String> headerLines = new ArrayList<>();
        final Map<String, String> headers = new HashMap<>();
        String body = "";

        static Sip parse(String text) {
            Sip sip = new Sip();
            int end = text.indexOf("\r\n\r\n");
            String[] lines = (end < 0 ? text : text.substring(0, end)).split("\r\n");
            sip.body = end < 0 ? "" : text.substring(end + 4);
            sip.firstLine = lines[0];
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    sip.headerLines.add(lines[i]);
                    sip.headers.putIfAbsent(lines[i].substring(0, colon).trim().toLowerCase(Locale.US), lines[i].substring(colon + 1).trim());
                }
            }
            return sip;
        }

        String header(String name) {
            return headers.getOrDefault(name, "");
        }

        /** The answer to this request: its Via, From, To, Call-ID and CSeq, no body. */
        String answer(int code, String reason) {
            StringBuilder answer = new StringBuilder("SIP/2.0 ").append(code).append(' ').append(reason).append("\r\n");
            for (String line : headerLines) {
                String name = line.substring(0, line.indexOf(':')).trim().toLowerCase(Locale.US);
                if (name.equals("via") || name.equals("from") || name.equals("to") || name.equals("call-id") || name.equals("cseq")) {
                    answer.append(line).append("\r\n");
                }
            }
            return answer.append("Content-Length: 0\r\n\r\n").toString();
        }
    }
}
