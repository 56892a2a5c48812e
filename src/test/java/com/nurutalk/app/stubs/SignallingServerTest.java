package com.nurutalk.app.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-in signalling server's rules, on requests laid out as the app's builders in
 * signup/SignUpPacketHandler write them: a code is issued to a well-formed number only, a code
 * that was not issued is refused, the account's password comes back masked, and log-out takes the
 * account's password.
 */
public class SignallingServerTest {
    static final String NUMBER = "8801712345678";

    SignallingServer server;

    @Before
    public void start() throws Exception {
        server = SignallingServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A request: [type][length][attributes], the length without the header as buildSignUpPacket writes it. */
    static byte[] request(int type, Object... attributes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type >> 8);
        out.write(type);
        out.write(0);
        out.write(0);
        for (int i = 0; i < attributes.length; i += 2) {
            int attributeType = (Integer) attributes[i];
            byte[] value = attributes[i + 1] instanceof byte[] ? (byte[]) attributes[i + 1]
                    : ((String) attributes[i + 1]).getBytes(StandardCharsets.UTF_8);
            out.write(attributeType >> 8);
            out.write(attributeType);
            out.write(value.length >> 8);
            out.write(value.length);
            out.write(value, 0, value.length);
        }
        byte[] packet = out.toByteArray();
        packet[2] = (byte) ((packet.length - 4) >> 8);
        packet[3] = (byte) (packet.length - 4);
        return packet;
    }

    Map<Integer, byte[]> answer(byte[] request, int expectedType) {
        byte[] answer = server.handle(request, request.length);
        assertNotNull(answer);
        assertEquals(expectedType, SignallingServer.u16(answer, 0));
        assertEquals(answer.length, SignallingServer.u16(answer, 2));
        return SignallingServer.readAttributes(answer, answer.length);
    }

    static int status(Map<Integer, byte[]> attributes) {
        return SignallingServer.u16(attributes.get(SignallingServer.STATUS), 0);
    }

    /** The nonce and the code sent to NUMBER, as the app's nonce and password-send requests get them. */
    String[] askForCode() {
        Map<Integer, byte[]> nonceAnswer = answer(request(212, 1, NUMBER, 4, "", 205, "en"), 213);
        String nonce = SignallingServer.text(nonceAnswer, 5);
        Map<Integer, byte[]> ack = answer(request(1, 1, NUMBER, 4, "", 301, "1", 5, nonce), 28);
        assertEquals(1, status(ack));
        assertEquals(nonce, SignallingServer.text(ack, 5));
        assertEquals("60", SignallingServer.text(ack, 214));
        String code = server.codeSentTo(NUMBER);
        assertNotNull(code);
        return new String[]{nonce, code};
    }

    String signUp() {
        String[] nonceAndCode = askForCode();
        Map<Integer, byte[]> verified = answer(request(3, 1, NUMBER, 5, nonceAndCode[0],
                6, SignallingServer.hash(nonceAndCode[0], NUMBER, nonceAndCode[1])), 4);
        assertEquals(1, status(verified));
        byte[] masked = verified.get(8);
        String nonce = SignallingServer.text(verified, 5);
        byte[] password = new byte[masked.length];
        for (int i = 0; i < masked.length; i++) {
            password[i] = (byte) (masked[i] ^ nonce.charAt(i % nonce.length()) ^ NUMBER.charAt(i % NUMBER.length()));
        }
        return new String(password, StandardCharsets.US_ASCII);
    }

    @Test
    public void malformedNumberGetsNoCode() {
        Map<Integer, byte[]> refused = answer(request(1, 1, "12ab", 4, "", 301, "1"), 28);
        assertEquals("Invalid phone number", SignallingServer.text(refused, 25));
        assertNull(server.codeSentTo("12ab"));
    }

    @Test
    public void wrongCodeIsRefusedAndMakesNoAccount() {
        String[] nonceAndCode = askForCode();
        String wrong = nonceAndCode[1].equals("000000") ? "111111" : "000000";
        Map<Integer, byte[]> refused = answer(request(3, 1, NUMBER, 5, nonceAndCode[0],
                6, SignallingServer.hash(nonceAndCode[0], NUMBER, wrong)), 4);
        assertEquals(0, status(refused));
        assertEquals("Invalid verification code", SignallingServer.text(refused, 25));
        assertNull(server.account(NUMBER));
    }

    @Test
    public void codeNeverSentIsRefused() {
        Map<Integer, byte[]> refused = answer(request(3, 1, NUMBER, 5, "0123456789abcdef",
                6, SignallingServer.hash("0123456789abcdef", NUMBER, "123456")), 4);
        assertEquals(0, status(refused));
        assertNull(server.account(NUMBER));
    }

    @Test
    public void rightCodeMakesTheAccountAndGivesItsPassword() {
        String password = signUp();
        SignallingServer.Account account = server.account(NUMBER);
        assertNotNull(account);
        assertTrue(account.loggedIn);
        assertEquals(account.password, password);
        assertTrue(server.checkPassword(NUMBER, password));
        assertFalse(server.checkPassword(NUMBER, password + "1"));
    }

    @Test
    public void logOutTakesTheAccountPassword() {
        String password = signUp();
        // buildLogOutPacket without a password: the server answers with a nonce to hash with
        Map<Integer, byte[]> challenge = answer(request(49, 1, NUMBER, 9, "device"), 50);
        assertEquals(0, status(challenge));
        String nonce = SignallingServer.text(challenge, 5);
        Map<Integer, byte[]> refused = answer(request(49, 1, NUMBER, 9, "device", 5, nonce,
                6, SignallingServer.hash(nonce, NUMBER, "wrong")), 50);
        assertEquals(0, status(refused));
        assertNull("no new nonce, so the app does not ask again", refused.get(5));
        assertTrue(server.account(NUMBER).loggedIn);

        nonce = SignallingServer.text(answer(request(49, 1, NUMBER, 9, "device"), 50), 5);
        Map<Integer, byte[]> done = answer(request(49, 1, NUMBER, 9, "device", 5, nonce,
                6, SignallingServer.hash(nonce, NUMBER, password)), 50);
        assertEquals(1, status(done));
        assertFalse(server.account(NUMBER).loggedIn);
    }
}
