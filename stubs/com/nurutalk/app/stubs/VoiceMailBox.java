/*
 * STAND-IN part: the voicemail server of the app's billing/SIP host (api/v2/voiceMailHandler.jsp
 * and the voicemail boxes that answer calls), which can't be had.
 *
 * Written from the app's caller (VoiceMailApi) and what reads its answers (VoiceResponseData,
 * VoiceMail, VoiceMailModel); requests are signed as ApiClient signs them (SignedApi):
 *   requestType getVoiceMailSettings  {"statusCode":0,"VoiceMailSettings":{"status","forwardVoiceMailToEmail"}}
 *   requestType setVoiceMailSettings  voiceMailStatus (1 on, 0 off), voiceMailCondition, voiceEmail.
 *   requestType voiceMailDetails      {"statusCode":0,"status":0,"voiceMailSets":[...]}: the account's
 *                                     voicemails, FileURL pointing at GET voicemail/<id>.wav here.
 *   requestType deleteVoiceMail       voiceMailID: deletes one of the account's voicemails.
 * Every account's box is off at first. A box that is on answers when the account is not
 * registered (conditions UNAVAILABLE and ALWAYS; NO_ANSWER waits for no timer here). SipServer hands it the
 * calls to an unregistered account: the box answers (180, 200), and when the caller hangs up it
 * keeps the message. No media flows through this server, so the recording it keeps is the call's
 * silence: a WAV file (8 kHz, 16-bit mono) as long as the call.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class VoiceMailBox extends SignedApi {
    private static final int SAMPLE_RATE = 8000;

    private final String baseUrl;
    /** The condition of each box that is on, by account. */
    private final Map<String, String> on = new HashMap<>();
    private final Set<String> toEmail = new HashSet<>();
    /** The calls that a box answered and that go on: call id -> {caller, callee, start millis}. */
    private final Map<String, String[]> recording = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int ids;

    VoiceMailBox(SignallingServer accounts, String baseUrl) {
        super(accounts);
        this.baseUrl = baseUrl;
    }

    /** Whether callee's box takes a call that callee, not registered, can't; if so it records callId from now. */
    synchronized boolean answers(String callId, String caller, String callee) {
        String condition = on.get(callee);
        if (condition == null || condition.equals("NO_ANSWER")) {
            return false;
        }
        recording.put(callId, new String[]{caller, callee, Long.toString(System.currentTimeMillis())});
        System.out.println("[voicemail] " + callee + "'s box answers " + caller);
        return true;
    }

    /** The call callId ended: a box recording it keeps the message. */
    synchronized void hungUp(String callId) {
        String[] call = recording.remove(callId);
        if (call == null) {
            return;
        }
        long now = System.currentTimeMillis();
        String id = Integer.toString(++ids);
        files.put(id, silence((now - Long.parseLong(call[2])) * SAMPLE_RATE / 1000));
        JsonObject message = new JsonObject();
        message.addProperty("voiceMailID", id);
        message.addProperty("Sender", call[0]);
        message.addProperty("Receiver", call[1]);
        message.addProperty("ReceivedTimeStamp", Long.toString(now));
        message.addProperty("ReadTimeStamp", "");
        message.addProperty("FileName", "voicemail-" + id + ".wav");
        message.addProperty("FileURL", baseUrl + "voicemail/" + id + ".wav");
        message.addProperty("status", "0");
        messages.add(message);
        System.out.println("[voicemail] message " + id + " from " + call[0] + " kept for " + call[1]);
    }

    @Override
    synchronized JsonObject handle(SignallingServer.Account account, JsonObject request) {
        String number = account.number;
        switch (text(request, "requestType")) {
            case "getVoiceMailSettings": {
                JsonObject settings = new JsonObject();
                settings.addProperty("status", on.containsKey(number) ? 1 : 0);
                settings.addProperty("forwardVoiceMailToEmail", toEmail.contains(number) ? 1 : 0);
                JsonObject answer = success();
                answer.add("VoiceMailSettings", settings);
                return answer;
            }
            case "setVoiceMailSettings":
                if (text(request, "voiceMailStatus").equals("1")) on.put(number, text(request, "voiceMailCondition")); else on.remove(number);
                if (text(request, "voiceEmail").isEmpty()) toEmail.remove(number); else toEmail.add(number);
                return success();
            case "voiceMailDetails": {
                JsonArray list = new JsonArray();
                for (JsonObject message : messages) {
                    if (message.get("Receiver").getAsString().equals(number)) {
                        list.add(message);
                    }
                }
                JsonObject answer = success();
                answer.addProperty("status", 0);
                answer.add("voiceMailSets", list);
                return answer;
            }
            case "deleteVoiceMail": {
                String id = text(request, "voiceMailID");
                if (messages.removeIf(m -> m.get("voiceMailID").getAsString().equals(id) && m.get("Receiver").getAsString().equals(number))) {
                    files.remove(id);
                    return success();
                }
                return failure("No such voicemail");
            }
            default:
                return failure("Unknown requestType: " + text(request, "requestType"));
        }
    }

    /** GET voicemail/<id>.wav: the recording. */
    void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".wav", "");
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(id);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A WAV file of samples silent samples (PCM, 16-bit mono). */
    private static byte[] silence(long samples) {
        int data = (int) (samples * 2);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.array());
        out.writeBytes(new byte[data]);
        return out.toByteArray();
    }
}
