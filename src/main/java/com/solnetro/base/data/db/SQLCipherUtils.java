package com.solnetro.base.data.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Tells whether the app's database file is encrypted with SQLCipher, and converts it between the
 * plain and the encrypted form (DatabaseMediator's checks). Conversion copies the whole database
 * into a new file with sqlcipher_export and then puts the new file in place of the old one.
 */
public final class SQLCipherUtils {

    /** The form a database file is in. */
    public enum State {
        DOES_NOT_EXIST,
        UNENCRYPTED,
        ENCRYPTED
    }

    /** Every plain SQLite file starts with these 16 bytes; a SQLCipher file starts with its salt. */
    private static final byte[] PLAIN_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    private SQLCipherUtils() {
    }

    /** The state of the database dbName of this app. */
    public static State getDatabaseState(Context context, String dbName) {
        File dbPath = context.getDatabasePath(dbName);
        if (!dbPath.exists()) {
            return State.DOES_NOT_EXIST;
        }
        if (dbPath.length() == 0L) {
            // An empty file opens as an empty plain database.
            return State.UNENCRYPTED;
        }
        byte[] header = new byte[PLAIN_HEADER.length];
        try (FileInputStream in = new FileInputStream(dbPath)) {
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (read == header.length && Arrays.equals(header, PLAIN_HEADER)) {
                return State.UNENCRYPTED;
            }
        } catch (IOException e) {
            return State.DOES_NOT_EXIST;
        }
        return State.ENCRYPTED;
    }

    /** Encrypts the plain database dbName of this app with passphrase, in place. */
    public static void encrypt(Context context, String dbName, byte[] passphrase) throws IOException {
        File originalFile = context.getDatabasePath(dbName);
        if (!originalFile.exists()) {
            throw new IOException("No database to encrypt: " + originalFile.getAbsolutePath());
        }
        SQLiteDatabase.loadLibs(context);
        File newFile = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());
        SQLiteDatabase plain = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
        int version = plain.getVersion();
        plain.close();

        SQLiteDatabase encrypted = null;
        boolean exported = false;
        try {
            encrypted = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), passphrase, null,
                    SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY, null, null);
            SQLiteStatement attach = encrypted.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''");
            attach.bindString(1, originalFile.getAbsolutePath());
            attach.execute();
            attach.close();
            encrypted.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')");
            encrypted.rawExecSQL("DETACH DATABASE plaintext");
            encrypted.setVersion(version);
            exported = true;
        } finally {
            if (encrypted != null) {
                encrypted.close();
            }
            if (!exported) {
                newFile.delete();
            }
        }

        replace(originalFile, newFile);
    }

    /** Decrypts the encrypted database at originalFile with passphrase, in place. */
    public static void decrypt(Context context, File originalFile, byte[] passphrase) throws IOException {
        if (!originalFile.exists()) {
            throw new IOException("No database to decrypt: " + originalFile.getAbsolutePath());
        }
        SQLiteDatabase.loadLibs(context);
        File newFile = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());
        SQLiteDatabase encrypted = null;
        boolean exported = false;
        try {
            encrypted = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), passphrase, null,
                    SQLiteDatabase.OPEN_READWRITE, null, null);
            int version = encrypted.getVersion();
            SQLiteStatement attach = encrypted.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''");
            attach.bindString(1, newFile.getAbsolutePath());
            attach.execute();
            attach.close();
            encrypted.rawExecSQL("SELECT sqlcipher_export('plaintext')");
            encrypted.rawExecSQL("DETACH DATABASE plaintext");

            SQLiteDatabase plain = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
            plain.setVersion(version);
            plain.close();
            exported = true;
        } finally {
            if (encrypted != null) {
                encrypted.close();
            }
            if (!exported) {
                newFile.delete();
            }
        }

        replace(originalFile, newFile);
    }

    /** Puts newFile in place of originalFile. */
    private static void replace(File originalFile, File newFile) throws IOException {
        if (!originalFile.delete()) {
            throw new IOException("Could not delete " + originalFile.getAbsolutePath());
        }
        if (!newFile.renameTo(originalFile)) {
            throw new IOException("Could not rename " + newFile.getAbsolutePath() + " to " + originalFile.getAbsolutePath());
        }
    }
}
