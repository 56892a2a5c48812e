/*
 * STAND-IN part: the file server of the app's host (UploadDownloadFile.do, which provisioning names
 * ProfilePicUploadDownloadHelper.mUploadDownloadFIleUploadUri), which can't be had.
 *
 * Written from the app's file API (com/elvalio/api/fileApi, androidx.work.o_2 and its answer reader
 * FileTransferCallback): a request is a multipart (upload) or form (download) post signed as ApiClient
 * signs (SignedApi): without the nonce last issued to its user it gets {"status":106,"nonce"}; then
 * the password must be MD5(nonce + user + password).
 *   type upload    the part "file" is kept under a name of this server's; the answer is
 *                  {"status":0,"fileName"}. The file message then goes out from the uploader to
 *                  "to" (or to the group "groupId"), with the upload's messageId as its call id and
 *                  "sendFILE:{{{<name>:::::<caption>}}}" as its text (MessageRelay).
 *   type download  the kept file named "filename" is answered as application/octet-stream; an unknown
 *                  name gets {"status":404}.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class FileTransfers extends SignedApi {
    /** The kept files, by the name this server gave them. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Hands the file message of an upload to the instant messages: from, to, group, call id, text. */
    interface Sender {
        void send(String from, String to, String groupId, String callId, String text);
    }

    private final Sender sender;

    FileTransfers(SignallingServer accounts, Sender sender) {
        super(accounts);
        this.sender = sender;
    }

    @Override
    JsonObject handle(SignallingServer.Account account, JsonObject request) {
        return success();
    }

    /** An upload or download post (UploadDownloadFile.do). */
    void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JsonObject form = new JsonObject();
        byte[] file = null;
        String fileName = "";
        if (type.startsWith("multipart/form-data")) {
            // ISO-8859-1 maps each byte to one char, so a part's bytes come back unchanged.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attribute(head, "name");
                if (head.contains("filename=")) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                    fileName = attribute(head, "filename");
                } else if (!name.isEmpty()) {
                    form.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject answer;
        byte[] download = null;
        synchronized (this) {
            answer = handle(form);
            if (answer.get("statusCode").getAsInt() == 0) {
                String user = text(form, "username").isEmpty() ? text(form, "user") : text(form, "username");
                if (file != null) {
                    String stored = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                    files.put(stored, file);
                    answer.addProperty("fileName", stored);
                    System.out.println("[files] " + user + " uploaded " + stored + " (" + file.length + " bytes)");
                    sender.send(user, text(form, "to"), text(form, "groupId"), text(form, "messageId"),
                            "sendFILE:{{{" + stored + ":::::" + text(form, "caption") + "}}}");
                } else {
                    download = files.get(text(form, "filename"));
                    if (download == null) {
                        answer.addProperty("statusCode", 404);
                    }
                }
            }
        }
        answer.add("status", answer.remove("statusCode"));
        if (download != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            download = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, download.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(download);
        }
    }

    /** The file kept under name, or null (a test reads what the other phone would download). */
    synchronized byte[] file(String name) {
        return files.get(name);
    }

    private static String attribute(String head, String name) {
        int start = head.indexOf(" " + name + "=\"");
        if (start < 0) {
            start = head.indexOf(";" + name + "=\"");
        }
        if (start < 0) {
            return "";
        }
        start += name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
