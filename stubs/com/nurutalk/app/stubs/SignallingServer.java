/*
 * STAND-IN: the app's sign-up signalling server, which can't be had, and its SMS gateway.
 *
 * A small working replacement written from the app's own packet builders and parsers
 * (signup/SignUpPacketHandler): it listens on UDP on 127.0.0.1 only, keeps accounts, issues
 * one-time codes and checks them and the account passwords, and answers in the formats that the
 * app's parsers read. Nothing is canned: a code that was not issued to the number, or a wrong
 * password, is refused.
 *
 * It also starts the HTTP side of the server (HttpApi) on the same port number over TCP, on the
 * same accounts.
 *
 * The SMS gateway: each one-time code is "sent" by printing it on standard output, as
 *   [SMS to <number>] Your verification code is <code>
 * and is kept in an outbox that codeSentTo(number) reads (for a test that plays the user reading
 * the SMS).
 *
 * Packets: [type:2][length:2] then attributes [type:2][length:2][value]; all big-endian. The app
 * writes the length of its requests either without or with the 4 header bytes, so requests are read
 * to the end of the datagram; answers carry the total length, which the app's parsers read as the
 * end of the packet.
 */
package com.nurutalk.app.stubs;

import com.solnetro.utils.bytearray.ByteArray;

import helpers.PasswordHasher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class SignallingServer {

    // Message types (requests and their answers), as the app's builders and parsers use them.
    static final int NONCE_REQUEST = 212;          // buildSignUpPacket
    static final int NONCE_RESPONSE = 213;
    static final int PASSWORD_SEND_REQUEST = 1;    // buildPasswordSendPacket: asks for a one-time code
    static final int RESPONSE_ACK = 28;            // parseSignUpNonceResponse
    static final int VERIFICATION_REQUEST = 3;     // buildRegistrationVerificationPacket
    static final int VERIFICATION_RESPONSE = 4;
    static final int LOG_OUT_REQUEST = 49;         // buildLogOutPacket
    static final int LOG_OUT_RESPONSE = 50;
    static final int SIGN_OUT_REQUEST = 210;       // buildSignOutPacket
    static final int SIGN_OUT_RESPONSE = 211;

    // Attribute types.
    static final int PHONE_NUMBER = 1;
    static final int PASSWORD_HASH = 2;            // hash(nonce + pin + password), sign-out
    static final int STATUS = 3;
    static final int PASSWORD_NONCE = 5;
    static final int OTP_HASH = 6;                 // hash(nonce + pin + code) / hash(nonce + pin + password), log-out
    static final int ENCRYPTED_PASSWORD = 8;
    static final int DEVICE_ID = 9;
    static final int PASSWORD_BY_CALL = 10;
    static final int SIP_USER_NAME = 15;
    static final int ERROR_DESCRIPTION = 25;
    static final int TIME_TILL_OTP_REQUEST_IN_SEC = 214;
    static final int SIGN_OUT_NUMBER = 222;
    static final int SIGN_OUT_LOGOUT = 223;

    /** Seconds before another code may be asked for, told to the app with each code. */
    static final int OTP_REQUEST_INTERVAL_SEC = 60;
    /** Wrong codes after which the code is void and a new one must be asked for. */
    static final int MAX_OTP_ATTEMPTS = 5;

    private static final Pattern NUMBER = Pattern.compile("\\+?[0-9]{6,15}");

    /** An account: made when a number is first verified. */
    public static final class Account {
        public final String number;
        public final String password;
        public boolean loggedIn;
        /** The device that verified the number last; the HTTP API's auto log-in knows it by this. */
        public String deviceId;

        Account(String number, String password) {
            this.number = number;
            this.password = password;
        }
    }

    /** A sign-up in progress: the nonce handed out and the code sent. */
    private static final class Pending {
        String nonce;
        String code;
        int wrongAttempts;
        /** The device that asked for the code. */
        String deviceId;
    }

    private final DatagramSocket socket;
    private final Thread thread;
    /** The HTTP API (HttpApi), on the same port number over TCP. */
    private HttpApi http;
    /** The SIP side (SipServer), on the same UDP port. */
    private final SipServer sip = new SipServer(this, this::send);
    /** The instant messages (MessageRelay), on the SIP side. */
    private final MessageRelay messages = MessageRelay.attach(sip);

    MessageRelay messages() {
        return messages;
    }
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    /** The nonce last given to each number as a log-out or sign-out challenge. */
    private final Map<String, String> challenges = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();

    private SignallingServer(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread(this::serve, "signalling-stand-in");
        thread.setDaemon(true);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) and returns it running. */
    public static SignallingServer start(int port) throws IOException {
        SignallingServer server = new SignallingServer(port);
        try {
            server.http = HttpApi.start(server, server.getPort());
        } catch (BindException e) {
            server.socket.close();
            if (port != 0) {
                throw e;
            }
            return start(0); // the free UDP port is taken over TCP: take another
        }
        server.thread.start();
        System.out.println("[signalling stand-in] listening on UDP 127.0.0.1:" + server.getPort());
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("nurutalk.server.port", 5060);
        start(port).thread.join();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
        http.stop();
    }

    /** The HTTP side (balances of the billing stand-in, for a test's own call). */
    public HttpApi http() {
        return http;
    }

    /** The SIP side: registrations, calls, and handlers for other requests. */
    public SipServer sip() {
        return sip;
    }

    /** Makes an account for number outside the app's sign-up (the other phone's); returns it. */
    public synchronized Account addAccount(String number) {
        return accounts.computeIfAbsent(number, n -> new Account(n, newPassword(n.length())));
    }

    /** The last one-time code that the SMS gateway sent to number, or null. */
    public synchronized String codeSentTo(String number) {
        return outbox.get(number);
    }

    /** The account of number, or null. */
    public synchronized Account account(String number) {
        return accounts.get(number);
    }

    /** Whether password is the password of number's account. */
    /** Every account, for the HTTP API's contact directory. */
    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** The account that the device verified last, or null. */
    public synchronized Account accountOfDevice(String deviceId) {
        for (Account account : accounts.values()) {
            if (deviceId != null && !deviceId.isEmpty() && deviceId.equals(account.deviceId)) {
                return account;
            }
        }
        return null;
    }

    public synchronized boolean checkPassword(String number, String password) {
        Account account = accounts.get(number);
        return account != null && account.password.equals(password);
    }

    private void serve() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(datagram);
            } catch (IOException e) {
                return;
            }
            try {
                if (SipServer.isSip(buffer, datagram.getLength()) && !ProvisioningServer.isOptions(buffer, datagram.getLength())) {
                    sip.handle(new String(buffer, 0, datagram.getLength(), StandardCharsets.UTF_8), datagram.getSocketAddress());
                    continue;
                }
                byte[] answer = handle(buffer, datagram.getLength());
                if (answer != null) {
                    send(answer, datagram.getSocketAddress());
                }
            } catch (RuntimeException e) {
                System.out.println("[signalling stand-in] bad packet: " + e);
            }
        }
    }

    private void send(byte[] answer, SocketAddress to) {
        try {
            socket.send(new DatagramPacket(answer, answer.length, to));
        } catch (IOException e) {
            System.out.println("[signalling stand-in] send failed: " + e);
        }
    }

    /** Reads one request and returns the answer to send back, or null for none. */
    synchronized byte[] handle(byte[] packet, int length) {
        if (length < 4) {
            return null;
        }
        if (ProvisioningServer.isOptions(packet, length)) {
            return ProvisioningServer.answer(packet, length, http.getPort());
        }
        int type = u16(packet, 0);
        Map<Integer, byte[]> attributes = readAttributes(packet, length);
        switch (type) {
            case NONCE_REQUEST:
                return nonceRequest(attributes);
            case PASSWORD_SEND_REQUEST:
                return passwordSendRequest(attributes);
            case VERIFICATION_REQUEST:
                return verificationRequest(attributes);
            case LOG_OUT_REQUEST:
                return credentialRequest(attributes, LOG_OUT_RESPONSE, OTP_HASH, true);
            case SIGN_OUT_REQUEST:
                return credentialRequest(attributes, SIGN_OUT_RESPONSE, PASSWORD_HASH,
                        attributes.containsKey(SIGN_OUT_LOGOUT) && u16(attributes.get(SIGN_OUT_LOGOUT), 0) == 1);
            default:
                System.out.println("[signalling stand-in] message type " + type + " not served");
                return null;
        }
    }

    private byte[] nonceRequest(Map<Integer, byte[]> attributes) {
        String number = text(attributes, PHONE_NUMBER);
        if (number == null || !NUMBER.matcher(number).matches()) {
            return new Answer(NONCE_RESPONSE).status(0).text(ERROR_DESCRIPTION, "Invalid phone number").bytes();
        }
        Pending p = pending.computeIfAbsent(number, n -> new Pending());
        p.nonce = newNonce();
        return new Answer(NONCE_RESPONSE).status(1).text(PASSWORD_NONCE, p.nonce).bytes();
    }

    private byte[] passwordSendRequest(Map<Integer, byte[]> attributes) {
        String number = text(attributes, PHONE_NUMBER);
        if (number == null || !NUMBER.matcher(number).matches()) {
            return new Answer(RESPONSE_ACK).status(0).text(ERROR_DESCRIPTION, "Invalid phone number").bytes();
        }
        Pending p = pending.computeIfAbsent(number, n -> new Pending());
        String nonce = text(attributes, PASSWORD_NONCE);
        if (p.nonce == null) {
            p.nonce = newNonce();
        } else if (nonce != null && !nonce.equals(p.nonce)) {
            return new Answer(RESPONSE_ACK).status(0).text(ERROR_DESCRIPTION, "Sign-up session expired, try again").bytes();
        }
        p.code = String.format("%06d", random.nextInt(1_000_000));
        p.wrongAttempts = 0;
        p.deviceId = text(attributes, DEVICE_ID);
        outbox.put(number, p.code);
        String channel = attributes.containsKey(PASSWORD_BY_CALL) ? "CALL" : "SMS";
        System.out.println("[" + channel + " to " + number + "] Your verification code is " + p.code);
        return new Answer(RESPONSE_ACK).status(1).text(PASSWORD_NONCE, p.nonce)
                .text(TIME_TILL_OTP_REQUEST_IN_SEC, String.valueOf(OTP_REQUEST_INTERVAL_SEC)).bytes();
    }

    private byte[] verificationRequest(Map<Integer, byte[]> attributes) {
        String number = text(attributes, PHONE_NUMBER);
        Pending p = number == null ? null : pending.get(number);
        if (p == null || p.code == null) {
            return new Answer(VERIFICATION_RESPONSE).status(0)
                    .text(ERROR_DESCRIPTION, "No verification code was sent to this number").bytes();
        }
        String nonce = text(attributes, PASSWORD_NONCE);
        String hash = text(attributes, OTP_HASH);
        if (nonce == null || hash == null || !nonce.equals(p.nonce) || !hash.equals(hash(p.nonce, number, p.code))) {
            if (++p.wrongAttempts >= MAX_OTP_ATTEMPTS) {
                p.code = null;
            }
            return new Answer(VERIFICATION_RESPONSE).status(0).text(ERROR_DESCRIPTION, "Invalid verification code").bytes();
        }
        pending.remove(number);
        Account account = accounts.get(number);
        if (account == null) {
            account = new Account(number, newPassword(number.length()));
            accounts.put(number, account);
            System.out.println("[signalling stand-in] account " + number + " made");
        }
        account.loggedIn = true;
        account.deviceId = p.deviceId;
        return new Answer(VERIFICATION_RESPONSE).status(1)
                .text(PHONE_NUMBER, number)
                .text(SIP_USER_NAME, number)
                .text(PASSWORD_NONCE, p.nonce)
                .raw(ENCRYPTED_PASSWORD, encrypt(account.password, p.nonce, number))
                .bytes();
    }

    /**
     * Log-out and sign-out: the first request, without a hash, gets a nonce as challenge (status 0);
     * the second must carry hash(nonce + pin + password). A wrong password gets status 0 and no
     * nonce, so the app does not ask again.
     */
    private byte[] credentialRequest(Map<Integer, byte[]> attributes, int answerType, int hashAttribute, boolean logout) {
        String number = text(attributes, PHONE_NUMBER);
        Account account = number == null ? null : accounts.get(number);
        if (account == null) {
            return new Answer(answerType).status(0).text(ERROR_DESCRIPTION, "Unknown account").bytes();
        }
        String hash = text(attributes, hashAttribute);
        String nonce = text(attributes, PASSWORD_NONCE);
        if (hash == null || nonce == null) {
            String challenge = newNonce();
            challenges.put(number, challenge);
            return new Answer(answerType).status(0).text(PASSWORD_NONCE, challenge).bytes();
        }
        String challenge = challenges.remove(number);
        if (challenge == null || !challenge.equals(nonce) || !hash.equals(hash(nonce, number, account.password))) {
            return new Answer(answerType).status(0).text(ERROR_DESCRIPTION, "Wrong password").bytes();
        }
        if (logout) {
            account.loggedIn = false;
            System.out.println("[signalling stand-in] account " + number + " logged out");
        }
        return new Answer(answerType).status(1).bytes();
    }

    private String newNonce() {
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            nonce.append(Character.forDigit(random.nextInt(16), 16));
        }
        return nonce.toString();
    }

    /** A password of digits, no longer than the number, which the app's decoding takes as key. */
    private String newPassword(int maxLength) {
        int length = Math.min(8, maxLength);
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < length; i++) {
            password.append((char) ('0' + random.nextInt(10)));
        }
        return password.toString();
    }

    /** The password masked first with the nonce, then with the number (the app unmasks it). */
    static byte[] encrypt(String password, String nonce, String number) {
        byte[] p = password.getBytes(StandardCharsets.UTF_8);
        byte[] n = nonce.getBytes(StandardCharsets.UTF_8);
        byte[] k = number.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[p.length];
        for (int i = 0; i < p.length; i++) {
            out[i] = (byte) (p[i] ^ n[i % n.length] ^ k[i % k.length]);
        }
        return out;
    }

    static String hash(String nonce, String number, String secret) {
        ByteArray input = new ByteArray();
        input.append(nonce).append(number).append(secret);
        ByteArray out = new ByteArray(100);
        PasswordHasher.hash(out, input);
        return out.toString();
    }

    static int u16(byte[] b, int at) {
        return (b[at] & 0xff) << 8 | b[at + 1] & 0xff;
    }

    /** The attributes of a request, read to the end of the datagram; the first of each type counts. */
    static Map<Integer, byte[]> readAttributes(byte[] packet, int length) {
        Map<Integer, byte[]> attributes = new LinkedHashMap<>();
        int pos = 4;
        while (pos + 4 <= length) {
            int type = u16(packet, pos);
            int attributeLength = u16(packet, pos + 2);
            if (pos + 4 + attributeLength > length) {
                break;
            }
            byte[] value = new byte[attributeLength];
            System.arraycopy(packet, pos + 4, value, 0, attributeLength);
            attributes.putIfAbsent(type, value);
            pos += 4 + attributeLength;
        }
        return attributes;
    }

    static String text(Map<Integer, byte[]> attributes, int type) {
        byte[] value = attributes.get(type);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** An answer packet; its length field holds the total length. */
    static final class Answer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Answer(int type) {
            out.write(type >> 8);
            out.write(type);
            out.write(0);
            out.write(0);
        }

        Answer status(int status) {
            return raw(STATUS, new byte[]{(byte) (status >> 8), (byte) status});
        }

        Answer text(int type, String value) {
            return raw(type, value.getBytes(StandardCharsets.UTF_8));
        }

        Answer raw(int type, byte[] value) {
            out.write(type >> 8);
            out.write(type);
            out.write(value.length >> 8);
            out.write(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        byte[] bytes() {
            byte[] packet = out.toByteArray();
            packet[2] = (byte) (packet.length >> 8);
            packet[3] = (byte) packet.length;
            return packet;
        }
    }
}
