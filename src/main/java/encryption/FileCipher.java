package encryption;

import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of file contents with the key and IV of an EncryptionInfo.
 */
public final class FileCipher {

    private FileCipher() {
    }

    /**
     * Opens outFile for writing and returns the file stream (first) and the stream that encrypts
     * what is written into it (second). Closing the second closes the first and writes the final
     * padded block.
     */
    public static Pair<FileOutputStream, CipherOutputStream> openEncryptedOutput(EncryptionInfo info, File outFile)
            throws java.io.IOException, GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(info.key, "AES"), new IvParameterSpec(info.iv));
        FileOutputStream fileOut = new FileOutputStream(outFile);
        return new Pair<>(fileOut, new CipherOutputStream(fileOut, cipher));
    }
}
