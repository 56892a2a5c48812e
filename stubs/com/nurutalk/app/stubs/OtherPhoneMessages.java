/*
 * STAND-IN: the messaging part of the other phone (OtherPhone), the second party of the app
 * user's chats. It takes the chat messages that the server relays to the phone (answering each 200,
 * which the server reports to their sender as delivered) and the server's notices (delivered, seen,
 * typing); it sends chat messages in the form the app's MessagingHandler writes them, and "seen"
 * and "typing" requests in the form of the app's SIPProvider.sendServiceRequest. With autoReply
 * (the start command's phone) it reads each message at once and answers it by reading it back (in
 * the group, for a group message). A file message ("sendFILE:{{{name:::::caption}}}") it downloads
 * from the server's file side (FileTransfers), as the app does, and keeps in files; sendFile uploads
 * one, which the server then sends to its receiver.
 */
package com.nurutalk.app.stubs;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class OtherPhoneMessages implements OtherPhone.Handler {
    public final OtherPhone phone;
    /** The chat messages received, in order. */
    public final List<SipServer.Message> messages = new CopyOnWriteArrayList<>();
    /** The server's notices received (Event: delivered, seen, typing), in order. */
    public final List<SipServer.Message> notices = new CopyOnWriteArrayList<>();
    /** The files of the file messages received, by their server name. */
    public final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** Read each message at once and answer it. */
    public volatile boolean autoReply;
    private int sequence;

    private OtherPhoneMessages(OtherPhone phone) {
        this.phone = phone;
    }

    /** The messaging part of phone, added to its handlers. */
    public static OtherPhoneMessages of(OtherPhone phone) {
        OtherPhoneMessages messages = new OtherPhoneMessages(phone);
        phone.addHandler(messages);
        return messages;
    }

    @Override
    public boolean handle(OtherPhone phone, SipServer.Message request) {
        if (!request.method().equals("MESSAGE")) {
            return false;
        }
        phone.send(request.response(200, "OK", null, null, null, null));
        if (!request.header("event").isEmpty()) {
            notices.add(request);
            return true;
        }
        messages.add(request);
        String from = SipServer.userOf(request.header("from"));
        System.out.println("[other phone " + phone.number + "] message from " + from + ": " + request.body);
        if (request.body.startsWith("sendFILE:{{{")) {
            String name = request.body.substring(12).split(":::::")[0].replace("}}}", "");
            new Thread(() -> {
                try {
                    files.put(name, transfer("type=download&filename=" + name, null, null));
                    System.out.println("[other phone " + phone.number + "] downloaded " + name);
                } catch (java.io.IOException e) {
                    System.out.println("[other phone " + phone.number + "] download of " + name + " failed: " + e);
                }
            }).start();
        }
        if (autoReply && request.header("message-status").isEmpty()) {
            seen(request);
            if (request.header("group-id").isEmpty()) {
                send(from, "You wrote: " + request.body);
            } else {
                sendToGroup(request.header("group-id"), "You wrote: " + request.body);
            }
        }
        return true;
    }

    /** Sends text to the user to; returns the message's call id. */
    public synchronized String send(String to, String text) {
        String callId = "other" + Long.toHexString(System.nanoTime());
        phone.send(request(to, callId, "Timestamp: " + System.currentTimeMillis() + "\r\nMessage-Type: REGULAR\r\nE2E: 0\r\n",
                "text/plain;charset=UTF-8", text));
        return callId;
    }

    /** Sends text to the group groupId, which the server hands to the group's other members; returns its call id. */
    public synchronized String sendToGroup(String groupId, String text) {
        String callId = "other" + Long.toHexString(System.nanoTime());
        phone.send(request(groupId, callId, "Timestamp: " + System.currentTimeMillis() + "\r\nMessage-Type: REGULAR\r\nE2E: 0\r\nGroup-ID: "
                + groupId + "\r\n", "text/plain;charset=UTF-8", text));
        return callId;
    }

    /** Sends a group update (status IM_GROUP_UPDATE_ADD, _REMOVE or _NAME, with its value), as the app's SIPProvider does. */
    public synchronized void updateGroup(String groupId, String status, String value) {
        phone.send(request(groupId, "other" + Long.toHexString(System.nanoTime()), "Timestamp: " + System.currentTimeMillis()
                + "\r\nGroup-ID: " + groupId + "\r\nMessage-Type: INFO\r\nMessage-Status: " + status + "\r\nE2E: 0\r\n", "text/plain", value));
    }

    /** Uploads file (named fileName) with caption for the user to; the server sends the file message, whose call id this returns. */
    public String sendFile(String to, String fileName, byte[] file, String caption) throws java.io.IOException {
        String callId = "other" + Long.toHexString(System.nanoTime());
        transfer("type=upload&to=" + to + "&messageId=" + callId + "&caption=" + java.net.URLEncoder.encode(caption, StandardCharsets.UTF_8), fileName, file);
        return callId;
    }

    /** A signed post to UploadDownloadFile.do (the nonce asked for first): form fields, and a file part when fileName is set. */
    private byte[] transfer(String form, String fileName, byte[] file) throws java.io.IOException {
        String nonce = com.google.gson.JsonParser.parseString(new String(post("user=" + phone.number, null, null), StandardCharsets.UTF_8))
                .getAsJsonObject().get("nonce").getAsString();
        return post(form + "&user=" + phone.number + "&nonce=" + nonce + "&password=" + HttpApi.md5(nonce + phone.number + phone.password()), fileName, file);
    }

    private byte[] post(String form, String fileName, byte[] file) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(phone.httpUrl() + "UploadDownloadFile.do").openConnection();
        http.setDoOutput(true);
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        if (fileName == null) {
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            body.write(form.getBytes(StandardCharsets.UTF_8));
        } else {
            http.setRequestProperty("Content-Type", "multipart/form-data; boundary=otherphone");
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                body.write(("--otherphone\r\nContent-Disposition: form-data; name=\"" + kv[0] + "\"\r\n\r\n"
                        + java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--otherphone\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(file);
            body.write("\r\n--otherphone--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.OutputStream out = http.getOutputStream()) {
            body.writeTo(out);
        }
        try (java.io.InputStream in = http.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Tells the message's sender that it was read. */
    public synchronized void seen(SipServer.Message message) {
        String from = SipServer.userOf(message.header("from"));
        phone.send(request("", "seen" + Long.toHexString(System.nanoTime()), "Event: seen\r\n", "text/plain",
                from + "," + message.callId() + ",0"));
    }

    /** Tells to that this phone's user types. */
    public synchronized void typing(String to) {
        phone.send(request("", "typing" + Long.toHexString(System.nanoTime()), "Event: typing\r\n", "text/plain",
                phone.number + "," + to + ",0,0"));
    }

    /** Waits up to millis for a message or notice that test accepts (one already received counts). */
    public SipServer.Message await(List<SipServer.Message> list, Predicate<SipServer.Message> test, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            for (SipServer.Message message : list) {
                if (test.test(message)) {
                    return message;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private String request(String to, String callId, String headers, String contentType, String body) {
        String domain = "127.0.0.1";
        StringBuilder out = new StringBuilder("MESSAGE sip:").append(to.isEmpty() ? "" : to + "@").append(domain).append(" SIP/2.0\r\n")
                .append("Via: SIP/2.0/UDP ").append(domain).append(";rport;branch=z9hG4bK").append(Long.toHexString(System.nanoTime())).append("\r\n")
                .append("From: <sip:").append(phone.number).append('@').append(domain).append(">;tag=m").append(phone.number).append("\r\n")
                .append("To: <sip:").append(to.isEmpty() ? domain : to + "@" + domain).append(">\r\n")
                .append("Call-ID: ").append(callId).append("\r\n")
                .append("CSeq: ").append(++sequence).append(" MESSAGE\r\n")
                .append("Max-Forwards: 70\r\n")
                .append(headers);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        return out.append("Content-Type: ").append(contentType).append("\r\nContent-Length: ").append(bytes.length)
                .append("\r\n\r\n").append(body).toString();
    }
}
