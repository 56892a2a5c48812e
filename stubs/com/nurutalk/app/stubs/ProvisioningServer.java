/*
 * STAND-IN: the provisioning side of the app's signalling server, which can't be had.
 *
 * The app asks for provisioning with a SIP OPTIONS request over UDP (ProvisioningSocket.fillBuffer,
 * sent by ImTaskRunnable case 20). SignallingServer hands each such request here; the answer is a
 * SIP/2.0 200 OK to it (its Via, From, To, Call-ID and CSeq), carrying in X-Billing-Url the base
 * URL of this server's own HTTP side (HttpApi, same host and port over TCP), which the app's HTTP
 * APIs then use, and the server's own service numbers: X-Support-Extension "chat;call" (the support
 * chat's number, then the support line that the More page's Support call dials) and X-IVR-Extension
 * (the balance IVR). SipServer rings and answers calls to the support line and the IVR itself.
 */
package com.nurutalk.app.stubs;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class ProvisioningServer {

    static final String SUPPORT_CHAT = "8809610000100";
    static final String SUPPORT_LINE = "8809610000101";
    static final String IVR = "8809610000121";

    private ProvisioningServer() {
    }

    /** Whether the server itself answers calls to number (the support line and the balance IVR). */
    static boolean answersCallsTo(String number) {
        return SUPPORT_LINE.equals(number) || IVR.equals(number);
    }

    /** Whether the datagram is a SIP OPTIONS request. */
    static boolean isOptions(byte[] packet, int length) {
        return length > 8 && new String(packet, 0, 8, StandardCharsets.US_ASCII).equals("OPTIONS ");
    }

    /** The 200 OK to the OPTIONS request, giving the HTTP base URL of the server at httpPort. */
    static byte[] answer(byte[] packet, int length, int httpPort) {
        String request = new String(packet, 0, length, StandardCharsets.UTF_8);
        StringBuilder answer = new StringBuilder("SIP/2.0 200 OK\r\n");
        for (String line : request.split("\r\n")) {
            if (line.isEmpty()) {
                break;
            }
            String lower = line.toLowerCase(Locale.US);
            if (lower.startsWith("via:") || lower.startsWith("from:") || lower.startsWith("to:")
                    || lower.startsWith("call-id:") || lower.startsWith("cseq:")) {
                answer.append(line).append("\r\n");
            }
        }
        String billingUrl = "http://127.0.0.1:" + httpPort;
        answer.append("X-Billing-Url: ").append(billingUrl).append("\r\n");
        answer.append("X-Support-Extension: ").append(SUPPORT_CHAT).append(';').append(SUPPORT_LINE).append("\r\n");
        answer.append("X-IVR-Extension: ").append(IVR).append("\r\n");
        answer.append(AccessNumbers.headers(request));
        answer.append("Content-Length: 0\r\n\r\n");
        System.out.println("[signalling stand-in] provisioning: billing url " + billingUrl);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }
}
