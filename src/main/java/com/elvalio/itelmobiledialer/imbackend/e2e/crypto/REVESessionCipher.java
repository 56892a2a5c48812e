/*
 * Wraps a libsignal SessionCipher so that each encrypt, decrypt and session query runs while
 * holding the shared ReentrantSessionLock.INSTANCE, so it never touches session state at the same
 * time as other holders of that lock. The decrypt that takes sealed-sender content reads the
 * message type, rebuilds a PreKeySignalMessage or a SignalMessage from the raw content, and then
 * hands it to the matching locked overload.
 */
package com.elvalio.itelmobiledialer.imbackend.e2e.crypto;

import com.elvalio.itelmobiledialer.imbackend.e2e.ReentrantSessionLock;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.SignalSessionLock;

import org.signal.libsignal.metadata.protocol.UnidentifiedSenderMessageContent;
import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.InvalidVersionException;
import org.signal.libsignal.protocol.LegacyMessageException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SessionCipher;
import org.signal.libsignal.protocol.UntrustedIdentityException;
import org.signal.libsignal.protocol.message.CiphertextMessage;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SignalMessage;

public class REVESessionCipher {

    /**
     * The underlying cipher; every call to it in this class is made with the shared lock held.
     */
    private final SessionCipher cipher;

    public REVESessionCipher(SessionCipher cipher) {
        this.cipher = cipher;
    }

    public byte[] decrypt(UnidentifiedSenderMessageContent message)
            throws InvalidVersionException, InvalidMessageException,
            InvalidKeyException, DuplicateMessageException, InvalidKeyIdException,
            UntrustedIdentityException, LegacyMessageException, NoSessionException {
        // PREKEY_TYPE content carries the material to set up a session, and WHISPER_TYPE content
        // belongs to an existing session; any other type is rejected with InvalidMessageException.
        switch (message.getType()) {
            case CiphertextMessage.PREKEY_TYPE:
                // The message is parsed before any lock is taken, so malformed content fails here
                // without locking; only the overload takes the lock.
                return this.decrypt(new PreKeySignalMessage(message.getContent()));
            case CiphertextMessage.WHISPER_TYPE:
                return this.decrypt(new SignalMessage(message.getContent()));
            default:
                throw new InvalidMessageException("Unknown type: " + message.getType());
        }
    }

    public CiphertextMessage encrypt(byte[] paddedMessage) throws UntrustedIdentityException {
        // Try-with-resources releases the lock even if encrypt throws. Encrypting moves the
        // session's sending chain forward, so two calls must not overlap.
        try (SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire()) {
            return this.cipher.encrypt(paddedMessage);
        }
    }

    public int getRemoteRegistrationId() {
        // The lock is held even for this read, so it never sees a session halfway through an
        // update.
        try (SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire()) {
            return this.cipher.getRemoteRegistrationId();
        }
    }

    public int getSessionVersion() {
        try (SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire()) {
            return this.cipher.getSessionVersion();
        }
    }

    public byte[] decrypt(PreKeySignalMessage ciphertext)
            throws DuplicateMessageException, InvalidMessageException,
            InvalidKeyIdException, InvalidKeyException, UntrustedIdentityException {
        // A prekey message can create a new session and use up a stored prekey, so the whole step
        // runs under the lock.
        try (SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire()) {
            return this.cipher.decrypt(ciphertext);
        }
    }

    public byte[] decrypt(SignalMessage ciphertext)
            throws InvalidMessageException, DuplicateMessageException,
            NoSessionException, UntrustedIdentityException, InvalidVersionException {
        try (SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire()) {
            return this.cipher.decrypt(ciphertext);
        }
    }
}
