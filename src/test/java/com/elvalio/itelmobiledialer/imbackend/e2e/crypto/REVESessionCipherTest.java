package com.elvalio.itelmobiledialer.imbackend.e2e.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.SessionBuilder;
import org.signal.libsignal.protocol.SessionCipher;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.ecc.Curve;
import org.signal.libsignal.protocol.ecc.ECKeyPair;
import org.signal.libsignal.protocol.message.CiphertextMessage;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SignalMessage;
import org.signal.libsignal.protocol.state.PreKeyBundle;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;
import org.signal.libsignal.protocol.state.impl.InMemorySignalProtocolStore;

import java.nio.charset.StandardCharsets;

/**
 * Two phones talk through the app's session cipher wrapper over libsignal: the first message
 * sets the session up from the other's pre-key bundle, the answer comes back as a plain
 * session message, and a message read twice is refused.
 */
public class REVESessionCipherTest {

    private static final SignalProtocolAddress ALICE = new SignalProtocolAddress("8801719000101", 1);
    private static final SignalProtocolAddress BOB = new SignalProtocolAddress("8801719000102", 1);

    @Test
    public void messagesRoundTripBetweenTwoPhonesAndAReplayIsRefused() throws Exception {
        InMemorySignalProtocolStore alice = new InMemorySignalProtocolStore(IdentityKeyPair.generate(), 1001);
        InMemorySignalProtocolStore bob = new InMemorySignalProtocolStore(IdentityKeyPair.generate(), 1002);

        ECKeyPair preKey = Curve.generateKeyPair();
        ECKeyPair signedPreKey = Curve.generateKeyPair();
        byte[] signature = Curve.calculateSignature(bob.getIdentityKeyPair().getPrivateKey(),
                signedPreKey.getPublicKey().serialize());
        bob.storePreKey(7, new PreKeyRecord(7, preKey));
        bob.storeSignedPreKey(9, new SignedPreKeyRecord(9, System.currentTimeMillis(), signedPreKey, signature));
        new SessionBuilder(alice, BOB).process(new PreKeyBundle(1002, 1, 7, preKey.getPublicKey(), 9,
                signedPreKey.getPublicKey(), signature, bob.getIdentityKeyPair().getPublicKey()));

        REVESessionCipher aliceCipher = new REVESessionCipher(new SessionCipher(alice, BOB));
        REVESessionCipher bobCipher = new REVESessionCipher(new SessionCipher(bob, ALICE));

        CiphertextMessage first = aliceCipher.encrypt(utf8("Hello from Alice"));
        assertEquals(CiphertextMessage.PREKEY_TYPE, first.getType());
        assertEquals(1002, aliceCipher.getRemoteRegistrationId());
        byte[] wire = first.serialize();
        assertArrayEquals(utf8("Hello from Alice"), bobCipher.decrypt(new PreKeySignalMessage(wire)));

        CiphertextMessage answer = bobCipher.encrypt(utf8("Hi Alice"));
        assertEquals(CiphertextMessage.WHISPER_TYPE, answer.getType());
        assertArrayEquals(utf8("Hi Alice"), aliceCipher.decrypt(new SignalMessage(answer.serialize())));
        assertEquals(3, bobCipher.getSessionVersion());

        assertThrows(DuplicateMessageException.class, () -> bobCipher.decrypt(new PreKeySignalMessage(wire)));
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
