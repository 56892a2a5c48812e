/*
 * Converts a named database between encrypted and plain form through SQLCipherUtils. Each method
 * first reads the file's state, logs it, and converts only from the opposite state; any other
 * state is just logged.
 */
package com.solnetro.base.data.db

import android.content.Context
import com.solnetro.base.data.db.SQLCipherUtils
import java.io.IOException
import timber.log.Timber

class DatabaseMediator {
    companion object{
        @JvmStatic
        val databaseName: String get() = "elvaLioApp.db"

        // Check the security status of db file
        @JvmStatic
        @Throws(IOException::class)
        fun checkAndDecrypt(context: Context, dbName: String, key: String) {
            val state = SQLCipherUtils.getDatabaseState(context, dbName)
            Timber.d("DatabaseIssue ${state.name}")
            // Only an ENCRYPTED file is decrypted. decrypt takes the full file path from
            // getDatabasePath, while encrypt below gets just the name.
            if(state == SQLCipherUtils.State.ENCRYPTED) {
                val databasePath = context.getDatabasePath(dbName)
                // The key string becomes its UTF-8 bytes here and in checkAndEncrypt, so the same
                // string gives the same key bytes both ways.
                SQLCipherUtils.decrypt(context, databasePath, key.toByteArray(Charsets.UTF_8))
            }
        }

        // Check the security status of db file
        @JvmStatic
        @Throws(IOException::class)
        fun checkAndEncrypt(context: Context, dbName: String, key: String) {
            val state = SQLCipherUtils.getDatabaseState(context, dbName)
            Timber.d("DatabaseIssue ${state.name}")
            if(state == SQLCipherUtils.State.UNENCRYPTED) {
                SQLCipherUtils.encrypt(context, dbName, key.toByteArray(Charsets.UTF_8))
            }
        }
    }

}
