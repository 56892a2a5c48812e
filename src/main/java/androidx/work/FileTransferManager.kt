/*
 * Downloads and uploads files over HTTP, turns JSON or key=value server replies into JSON text,
 * asks a WebSocket sender for message history, and implements a set of unrelated interfaces whose
 * variant is picked by the logLevel field. The nonce-based download and upload share NonceCache's
 * nonce and nonceTime: a nonce that is empty or older than nonceValidity is requested first, then
 * turned into the password form field, and a server reply can replace it. A failed attempt sleeps
 * 500 ms and calls the same method again with retryCount plus one, so attempts 0 through 5 run
 * before the listener's k receives an error. Error text travels between attempts in FileApi's
 * download and upload error reasons, which are cleared after being reported. Reflection helpers
 * add native library folders and dex path elements to a class loader's pathList under a lock on
 * PathListLock.
 */
package androidx.work

import a5.DefaultComponent
import app.messages.FileCipher
import app.settings.FeatureFlagSettings
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.camera.core.impl.utils.r_2
import androidx.recyclerview.widget.h1_2
import com.google.android.play.core.splitinstall.internal.h_2
import com.google.android.play.core.splitinstall.internal.u_2
import com.google.android.play.core.splitinstall.internal.zzbh
import com.google.android.play.core.splitinstall.internal.zzbl
import com.google.gson.JsonParser
import com.huawei.wisesecurity.kfs.exception.CodecException
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability
import com.koushikdutta.async.http.d0_2
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.api.fileApi.FileApi
import com.elvalio.api.fileApi.FileApiUtils
import com.elvalio.api.fileApi.FileRequest
import com.elvalio.api.fileApi.NonceCache
import com.elvalio.api.fileApi.ProgressCallback
import com.elvalio.api.fileApi.ProgressRequestBody
import com.elvalio.api.fileApi.TransferCall
import com.elvalio.api.fileApi.UploadCallback
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.active_package.FormDataParts
import com.elvalio.itelmobiledialer.util.WebSocketRequestSender
import dc.UcsSupport
import fc.KfsDecoder
import ic.GrsEnvironment
import k3.ExecutorWrapper
import app.util2.NonceRequester
import m8.CrashlyticsLog
import n8.AnalyticsEventSink
import o5.ReflectedField
import okhttp3.h0_2
import okhttp3.l0_2
import okhttp3.m0_2
import okio.buffer
import okio.sink
import org.bouncycastle.crypto.DataLengthException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import qh.HistorySettings
import so.Sm4BlockCipher
import t7.PathListLock
import td.CredentialDecrypter
import td.CredentialEncoder
import timber.log.Timber
import app.signup.PathElementsMaker
import uo.CipherKey
import vp.HexCodec
import x5.ModuleSelection
import x5.ModuleVersionPolicy
import x5.ModuleVersions
import yb.GrsUrlResolver
import z3.DexPathHandler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Apart from logLevel the class holds no instance state, so two instances differ only in which log
 * helpers print and which branch get, checkAvailability, o and q take. The companion object holds
 * the static transfer, parsing and history helpers.
 */
@Suppress("NAME_SHADOWING", "KotlinConstantConditions")
class FileTransferManager : com.bumptech.glide.manager.g_2,
    com.google.android.datatransport.runtime.dagger.internal.b_2<Any>,
    com.google.android.gms.common.api.internal.v_2, ModuleVersionPolicy,
    com.google.android.play.core.splitinstall.internal.f_2,
    com.google.android.play.core.splitinstall.internal.e_2, AnalyticsEventSink,
    com.google.firebase.crashlytics.internal.settings.d_2, com.hbb20.c_2,
    GrsCapability, KfsDecoder, CredentialDecrypter, CredentialEncoder, d0_2 {

    // Minimum Log priority for the log helpers; also selects the variant of several overrides.
    @JvmField
    var logLevel = 18


    /**
     * The no-argument constructor keeps logLevel at 18, above Log.ERROR (6), so none of the four
     * log helpers print, and get, checkAvailability, o and q take their default branches.
     */
    constructor()

    /**
     * Stores the level unchanged; getInstance passes 3 (Log.DEBUG), so the shared instance prints
     * debug, info, warning and error messages and its get returns a single-thread executor
     * wrapper.
     */
    constructor(logLevel: Int) {
        this.logLevel = logLevel
    }

    // Only the known kinds are kept; anything else falls back to 15.
    constructor(logLevel: Int, group: Int) {
        this.logLevel = logLevel
        // For example (25, 0) keeps 25, while (24, 0) or (3, 0) end up as 15. Because 15 and every
        // listed kind are above Log.ERROR (6), instances built this way never print through the
        // log helpers.
        when (logLevel) {
            16 -> this.logLevel = 16
            23 -> this.logLevel = 23
            25 -> this.logLevel = 25
            26 -> this.logLevel = 26
            28 -> this.logLevel = 28
            29 -> this.logLevel = 29
            else -> this.logLevel = 15
        }
    }

    /**
     * Prints only when logLevel is at most Log.DEBUG (3); when several Throwables are passed, only
     * the first is attached to the message.
     */
    fun logDebug(tag: String, message: String, vararg errors: Throwable) {
        if (logLevel <= Log.DEBUG) {
            if (errors.isNotEmpty()) {
                Log.d(tag, message, errors[0])
            } else {
                Log.d(tag, message)
            }

        }
    }

    /**
     * The threshold is Log.WARN (5): a level of 3, 4 or 5 prints, the default 18 does not. The
     * same first-Throwable rule as logDebug applies.
     */
    fun logWarning(tag: String, message: String, vararg errors: Throwable) {
        if (logLevel <= Log.WARN) {
            if (errors.isNotEmpty()) {
                Log.w(tag, message, errors[0])
            } else {
                Log.w(tag, message)
            }
        }
    }

    /**
     * Prints when logLevel is at most Log.INFO (4); a level of 5 already suppresses info messages
     * but still lets warnings through.
     */
    fun logInfo(tag: String, message: String, vararg errors: Throwable) {
        if (logLevel <= Log.INFO) {
            if (errors.isNotEmpty()) {
                Log.i(tag, message, errors[0])
            } else {
                Log.i(tag, message)
            }
        }
    }

    /**
     * Log.ERROR (6) is the highest threshold of the four, so errors still print at levels 5 and 6,
     * where the other helpers are silent.
     */
    fun logError(tag: String, message: String, vararg errors: Throwable) {
        if (logLevel <= Log.ERROR) {
            if (errors.isNotEmpty()) {
                Log.e(tag, message, errors[0])
            } else {
                Log.e(tag, message)
            }
        }
    }

    companion object {
        /**
         * Holds the shared object once getInstance has run; the field is public and mutable, so
         * assigning it elsewhere changes what getInstance returns.
         */
        @JvmField
        var instance: FileTransferManager? = null
        @JvmField
        var debugLogsEnabled: Boolean = false
        @JvmField
        var verboseLogsEnabled: Boolean = false
        @JvmField
        var traceLogsEnabled: Boolean = false
        @JvmField
        var infoLogsEnabled: Boolean = false
        @JvmField
        var warnLogsEnabled: Boolean = false

        @JvmStatic
        fun openContactDetails(context: Context, contactId: String?, keyNumber: String?) {
            // Starts the contact details screen with the contact id and key number as string
            // extras; either may be null.
            val contactIntent = Intent(context, ContactDetailsActivity::class.java)
            contactIntent.putExtra("contactId", contactId)
            contactIntent.putExtra("keyNumber", keyNumber)
            // FLAG_ACTIVITY_NEW_TASK is what lets startActivity work from a Context that is not an
            // Activity, such as the application context.
            contactIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(contactIntent)
        }

        /**
         * Builds a log tag of at most 23 characters, the tag limit Log enforced on older Android
         * releases: "WM-" plus the first 20 characters. For example "DownloadWorkerService" (21
         * characters) becomes "WM-DownloadWorkerServic", while "Sync" becomes "WM-Sync".
         */
        @JvmStatic
        fun buildTag(tag: String): String {
            val length = tag.length
            val sb = StringBuilder(23)
            sb.append("WM-")
            if (length >= 20) {
                sb.append(tag.substring(0, 20))
            } else {
                sb.append(tag)
            }
            return sb.toString()
        }

        /**
         * Synchronized so that threads racing on the first call all receive the same object; the
         * instance is created lazily with logLevel 3.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FileTransferManager {
            if (instance == null) {
                instance = FileTransferManager(3)
            }
            return instance!!
        }

        /**
         * Charset for the form body that makeSynchronizedFileDownloadRequest posts.
         */
        @JvmStatic
        fun getCharset(): Charset {
            return FileApi.charset
        }

        /**
         * Streams a response body into a temporary sibling file and renames it onto file, so the
         * target path is only replaced once the whole body has been written. Progress percentages
         * go to progressListener.m during the copy. Any failure closes the sink, deletes the
         * temporary file and rethrows, which the download methods treat as a reason to retry.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeResponseToFile(
            file: File,
            responseBody: m0_2,
            progressListener: r_2,
        ): String {
            // The temporary name is the target path plus "#" and the current time in milliseconds,
            // which keeps it apart from the target and from files left by earlier attempts.
            val fileTmp = File(file.absolutePath + "#" + System.currentTimeMillis())
            var sink: okio.BufferedSink? = null
            try {
                // Only an l0_2 body is accepted; any other class throws ClassCastException, which
                // the catch below turns into cleanup and a rethrow.
                val source = (responseBody as l0_2).c
                sink = fileTmp.sink().buffer()
                var totalBytesRead = 0L
                var bytesRead: Long
                // Each pass moves up to 2048 bytes into the sink's buffer; read returns -1 at the
                // end of the stream, which ends the loop.
                while ((source.read(sink.buffer, 2 * 1024).also { bytesRead = it }) != -1L) {
                    totalBytesRead += bytesRead
                    try {
                        // The percentage is only computed when b is positive, which keeps a zero
                        // or negative value out of the division; for example 3072 bytes read with
                        // b of 10240 gives 30.
                        if (responseBody.b > 0L) {
                            val progress = (totalBytesRead * 100 / responseBody.b).toInt()
                            // An exception from the listener is logged and the copy carries on, so
                            // a faulty progress display cannot abort the download.
                            try {
                                progressListener.m(progress)
                            } catch (e: Exception) {
                                Timber.tag("OKHttpRequest").e(e, "writeToFile failed :")
                            }

                        }
                    } catch (e: Exception) {
                        Timber.tag("OKHttpRequest").e(e, "writeToFile failed :")
                    }

                }
                // Drains whatever the source still holds, then flushes and closes, so every
                // buffered byte is in the temporary file before the rename.
                sink.writeAll(source)
                sink.flush()
                sink.close()
                if (!fileTmp.renameTo(file)) {
                    Timber.tag("OKHttpRequest").e("Failed to rename the file")
                }
                return file.getAbsolutePath()
            } catch (e: Exception) {
                // Closing is wrapped in runCatching so a second failure there cannot replace the
                // original exception, which is rethrown after the temporary file is deleted.
                runCatching { sink?.close() }
                fileTmp.delete()
                Timber.tag("OKHttpRequest").e(e, "writeToFile failed :")
                throw e
            }

        }

        /**
         * Decodes the base64 text held by [responseBody] and writes the result to [file].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeBase64ResponseToFile(
            file: File,
            responseBody: m0_2,
            progressListener: r_2,
        ): String {
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                val total = (responseBody as l0_2).b
                // When b is negative the whole stream is read here at once and the loop below
                // stops immediately, because remaining starts negative; otherwise a buffer of
                // exactly b bytes is allocated and filled by the loop.
                val buffer = if (total < 0) responseBody.c.inputStream().readBytes() else ByteArray(total.toInt())
                val inputStream = responseBody.c.inputStream()
                var size = 0
                // read the whole body in chunks of at most 2 KB
                while (true) {
                    // Each read asks for at most the bytes still missing: with b of 5000 the reads
                    // request 2048, 2048 and then 904, after which len is 0 and the loop ends. A
                    // -1 from the stream ends it early.
                    val remaining = total - size
                    var len = 2 * 1024
                    if (remaining < 2 * 1024) {
                        len = remaining.toInt()
                    }
                    if (len <= 0) {
                        break
                    }
                    val read = inputStream.read(buffer, size, len)
                    if (read < 0) {
                        break
                    }
                    size += read
                    // Reported after every read, e.g. 4096 of 5000 bytes gives 81 because integer
                    // division drops the fraction.
                    progressListener.m((size * 100L / responseBody.b).toInt())
                }
                // Short bodies are also logged as text, so a brief server message that arrives in
                // place of base64 content shows up in the log.
                if (buffer.size < 500) {
                    Timber.tag("OKHttpRequest").w("Content: " + String(buffer, Charsets.UTF_8))
                }
                // The whole buffer is decoded as one UTF-8 string with Base64.DEFAULT and written
                // in one call, so the decoded file is held in memory at once; 100 is reported only
                // after that write.
                val decodedBase64 = Base64.decode(String(buffer, Charsets.UTF_8), Base64.DEFAULT)
                outputStream.write(decodedBase64)
                outputStream.close()
                progressListener.m(100)
                return file.getAbsolutePath()
            } catch (e: Exception) {
                // The stream is closed quietly and the exception rethrown, so the caller's retry
                // logic runs.
                runCatching { outputStream?.close() }
                Timber.tag("OKHttpRequest").e(e, "writeToFile failed :")
                throw e
            }

        }

        /**
         * Makes native libraries loadable through classLoader by adding the folders of the given
         * files to its pathList's nativeLibraryDirectories, then appending the path elements that
         * multiplexer.b builds for those folders to nativeLibraryPathElements. Both list updates
         * run while holding the lock on PathListLock.
         */
        @JvmStatic
        fun installNativeLibraryDirectories(classLoader: ClassLoader, libDirectories: HashSet<*>, multiplexer: h_2) {
            // An empty set returns before any reflection on the loader.
            if (libDirectories.isEmpty()) {
                return
            }

            // Collecting parent folders in a set means that several libraries in one folder add
            // that folder only once.
            val librariesFolders = HashSet<File?>()
            for (f in libDirectories) {
                librariesFolders.add((f as File).parentFile)
            }

            // Reads the loader's pathList object reflectively; nativeLibDirs below wraps its
            // nativeLibraryDirectories field for both reading and writing.
            val pathList = ReflectedField(
                classLoader, 6,
                u_2.o(classLoader, "pathList"),
                Any::class.java
            ).get()

            val nativeLibDirs = ReflectedField(
                pathList, 6,
                u_2.o(pathList, "nativeLibraryDirectories"),
                List::class.java
            )

            synchronized(PathListLock::class.java) {
                @Suppress("UNCHECKED_CAST")
                val newList = ArrayList(nativeLibDirs.get() as Collection<File?>)

                // Removing folders already listed keeps repeated calls from adding duplicates, and
                // leaves librariesFolders holding only the new folders, which are the only ones
                // handed to multiplexer.b below. For example, if /lib/a is already listed and
                // /lib/b is new, only /lib/b is appended and turned into path elements.
                librariesFolders.removeAll(newList)
                newList.addAll(librariesFolders)

                // A copy is changed and then written back whole, so the field moves to the new
                // list in a single assignment.
                nativeLibDirs.set(newList)
            }

            // multiplexer.b reports per-folder IOExceptions through this list instead of throwing;
            // if any arrive, they are attached to one zzbh that is thrown before any path element
            // is added.
            val suppressedExceptions = ArrayList<IOException>()
            val nativeLibPaths =
                multiplexer.b(pathList, ArrayList(librariesFolders), suppressedExceptions)

            if (!suppressedExceptions.isEmpty()) {
                val each = zzbh("Error in makePathElements")
                for (throwable in suppressedExceptions) {
                    try {
                        // addSuppressed is called reflectively and a failure to attach one
                        // exception is ignored, so the zzbh is thrown whenever the list was
                        // non-empty.
                        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
                            .invoke(each, throwable)

                    } catch (exception: java.lang.Exception) {
                    }
                }
                throw each
            }
            // nativeLibraryPathElements is extended under the same lock as the directory list
            // update above.
            synchronized(PathListLock::class.java) {
                u_2.a(
                    "nativeLibraryPathElements", Any::class.java,
                    pathList
                ).addAllElements(Arrays.asList(*nativeLibPaths))
            }
        }

        @JvmStatic
        fun installZipDexElements(
            loader: ClassLoader,
            optimizedDirectory: File,
            zipFile: File,
            ignoreDexPreOpt: Boolean
        ): Boolean {
            // Passes the loader, directory, file and flag to r_2.G together with a
            // PathElementsMaker, the text "zip" and a new FileTransferManager with logLevel 9. The
            // o override reaches this path when its own logLevel is 10; other levels call r_2.G
            // with "path" instead.
            return com.google.common.reflect.r_2.G(
                loader,
                optimizedDirectory,
                zipFile,
                ignoreDexPreOpt,
                PathElementsMaker(),
                "zip",
                FileTransferManager(9)
            )
        }

        /**
         * Downloads request.url synchronously with a form body and no nonce, writing the result to
         * request.file and decrypting it first when request.decryptionKey is set. A text/plain
         * reply is treated as base64 text, any other content type as raw bytes. Failures inside
         * the request and write steps wait 500 ms and call this method again with retryCount plus
         * one.
         */
        @JvmStatic
        fun downloadFileWithRetry(request: FileRequest, retryCount: Int) {
            val params = request.headers
            val formData = request.formData
            val finalDownloadFile = request.file
            val downloadProgressListener = request.listener

            // With a first call of 0, attempts 0 through 5 run, six in all; the call with 6
            // reports the error instead of downloading.
            if (retryCount > 5) {
                downloadProgressListener.k(Exception("Maximum retry count exceeded for this file = $retryCount"))
                return
            }
            try {
                if (formData != null) {
                    // The password is created from an empty string here, unlike
                    // makeSynchronizedFileDownloadRequest, which uses the cached nonce.
                    formData["password"] = FileApiUtils.createPassword("")
                }

                // A new client is built for every attempt, with 10 and 60 seconds passed to its
                // builder's b and d.
                val clientProvider = okhttp3.b0_2()
                val client2 = clientProvider.a().also {
                    it.b(10, TimeUnit.SECONDS)
                    it.d(60, TimeUnit.SECONDS)
                }.a()

                try {
                    Timber.tag("OKHttpRequest")
                        .i("makeSynchronizedFileDownloadRequestKtBilling: url:  %s", request.url)
                    // collect any formData provided
                    val requestForInput = okhttp3.n_2(FileApi.charset)
                    if (formData != null) {
                        for (s in formData.keys) {
                            // Only the password value is masked in the log; every other field is
                            // logged as is.
                            val loggedValue = if (s == "password") "***" else formData[s]
                            Timber.tag("OKHttpRequest").i(
                                "makeSynchronizedFileDownloadRequestKtBilling: formData: key: %s, value: %s",
                                s,
                                loggedValue
                            )
                            var fileName: String?
                            if (s == "filename") {
                                // Only the part after the last "/" is kept, and only when at least
                                // two characters follow it. For example "docs/a.pdf" has its slash
                                // at index 4 and length 10, so it becomes "a.pdf", while "docs/a"
                                // (index 4, length 6) stays unchanged.
                                fileName = formData[s]
                                if (fileName != null && fileName.contains("/", false)) {
                                    var index = fileName.lastIndexOf("/")
                                    if (index < fileName.length - 2) {
                                        index++
                                        fileName = fileName.substring(index)
                                    }
                                    Timber.tag("OKHttpRequest").e(
                                        "makeSynchronizedFileDownloadRequestKtBilling: Edited file name and set: %s from %s",
                                        fileName,
                                        formData[s]
                                    )
                                }
                                // The shortened name is written back, so the map holds the same
                                // value that is sent.
                                formData["filename"] = fileName
                            } else {
                                fileName = ""
                            }
                            // A filename key's value was just rewritten to fileName, so a null
                            // value in either branch means nothing is added; keys with null values
                            // never reach the form.
                            if (formData[s] == null) {
                                if (s == "filename" && fileName != null) {
                                    requestForInput.a(s, fileName)
                                }
                            } else {
                                val value = formData[s]
                                if (value != null) {
                                    requestForInput.a(s, value)
                                }
                            }
                        }
                    }
                    Timber.tag("OKHttpRequest").i(
                        "makeSynchronizedFileDownloadRequestKtBilling: file download parameters: %s",
                        requestForInput.c()
                    )

                    // build the download Request
                    val builder = okhttp3.d0_2()
                    builder.f(request.url)

                    // Each header is logged with its value before being added; entries whose value
                    // is null are skipped.
                    if (params != null) {
                        for (p in params.keys) {
                            Timber.tag("OKHttpRequest").i("makeStringRequest param : " + p + " = " + params[p])
                            val value = params[p]
                            if (value != null) {
                                builder.a(p, value)
                            }
                        }
                    }
                    builder.e(
                        requestForInput.c()
                    )

                    // The call runs synchronously, and use closes the response after the block,
                    // including when a retry is started from inside it.
                    client2.b(builder.b()).f().use { response ->
                        val body: m0_2? = response.g
                        if (body != null) {
                            val responseSize = (body as l0_2).b
                            val responseContentType = body.c().toString()
                            Timber.tag("OKHttpRequest")
                                .i(
                                    "makeSynchronizedFileDownloadRequestKtBilling: contentLength: %s, contentType: %s",
                                    responseSize,
                                    responseContentType
                                )
                            // The content type is matched by substring after trimming, so
                            // "text/plain; charset=utf-8" also counts as base64 text.
                            if (responseContentType.trim { it <= ' ' }.contains("text/plain", false)) {
                                try {
                                    val filePath: String
                                    // With a decryption key the body is first written to
                                    // request.encryptedFile and decrypted into the final file, and
                                    // the encrypted copy is then deleted, so only the decrypted
                                    // file stays on disk.
                                    if (request.decryptionKey != null) {
                                        val path = writeBase64ResponseToFile(
                                            request.encryptedFile, body, downloadProgressListener!!
                                        )
                                        // -3 goes to the listener's m between saving the encrypted
                                        // copy and decrypting it.
                                        request.listener.m(-3)
                                        Timber.tag("OKHttpRequest")
                                            .i("Encrypted File saved to : %s", path)
                                        FileCipher.decryptFile(
                                            request.decryptionKey,
                                            request.encryptedFile,
                                            finalDownloadFile
                                        )
                                        if (request.encryptedFile.exists()) {
                                            request.encryptedFile.delete()
                                            Timber.tag("OKHttpRequest")
                                                .w("Deleted Encrypted File saved at : %s", path)
                                        }
                                        filePath = finalDownloadFile.absolutePath
                                    } else {
                                        filePath = writeBase64ResponseToFile(
                                            finalDownloadFile!!, body, downloadProgressListener!!
                                        )
                                    }
                                    // The listener's n receives the final path only after writing,
                                    // and decryption when used, have finished.
                                    downloadProgressListener.n(filePath)
                                    Timber.tag("OKHttpRequest").i("File saved to : %s", filePath)
                                } catch (e: Exception) {
                                    Timber.tag("OKHttpRequest").w(e)
                                    try {
                                        Thread.sleep(500)
                                    } catch (igr: Exception) {
                                    }

                                    downloadFileWithRetry(request, retryCount + 1)
                                }
                            } else {
                                // Non-text bodies take the same two routes, but are copied through
                                // writeResponseToFile's temporary file and rename.
                                try {
                                    val filePath: String
                                    if (request.decryptionKey != null) {
                                        val path = writeResponseToFile(
                                            request.encryptedFile, body, downloadProgressListener!!
                                        )
                                        request.listener.m(-3)
                                        Timber.tag("OKHttpRequest")
                                            .i("Encrypted File saved to : %s", path)
                                        FileCipher.decryptFile(
                                            request.decryptionKey,
                                            request.encryptedFile,
                                            finalDownloadFile
                                        )
                                        if (request.encryptedFile.exists()) {
                                            request.encryptedFile.delete()
                                            Timber.tag("OKHttpRequest")
                                                .w("Deleted Encrypted File saved at : %s", path)
                                        }
                                        filePath = finalDownloadFile.absolutePath
                                    } else {
                                        filePath = writeResponseToFile(
                                            finalDownloadFile!!, body, downloadProgressListener!!
                                        )
                                    }
                                    downloadProgressListener.n(filePath)
                                    Timber.tag("OKHttpRequest").i("File saved to : %s", filePath)
                                } catch (e: Exception) {
                                    Timber.tag("OKHttpRequest").w(e)
                                    try {
                                        Thread.sleep(500)
                                    } catch (igr: Exception) {
                                    }

                                    downloadFileWithRetry(request, retryCount + 1)
                                }
                            }
                        }
                    }
                } catch (exception: Exception) {
                    // Failures while building or sending the request are retried in the same way
                    // as write failures.
                    Timber.tag("OKHttpRequest").e(exception, "Download IOException :")
                    try {
                        Thread.sleep(500)
                    } catch (igr: Exception) {
                    }

                    downloadFileWithRetry(request, retryCount + 1)
                }
            } catch (exception: JSONException) {
                // A JSONException from the setup steps is retried after the same 500 ms pause.
                Timber.tag("OKHttpRequest").e(exception, "Download JSONException :")
                try {
                    Thread.sleep(500)
                } catch (igr: Exception) {
                }

                downloadFileWithRetry(request, retryCount + 1)
            } catch (exception: Exception) {
                // Any other exception from outside the inner try, such as one raised while setting
                // the password or building the client, ends the download at once through the
                // listener's k, with no retry.
                Timber.tag("OKHttpRequest").e(exception, "Download Exception :")
                downloadProgressListener.k(exception)
            }
        }

        /**
         * Turns a server reply into JSON text. A JSON object is re-serialized, a non-empty JSON
         * array yields its first element, and anything else is read as key=value pairs separated
         * by newlines, commas, "<br>" or "<br/>". For example "status=106\nnonce=ab" becomes
         * {"status":"106","nonce":"ab"}, and "x=1,x=2,x=3" becomes {"x":["1","2","3"]}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun normalizeResponse(response: String): String {
            try {
                val jsonObject = JSONObject()
                val jsonElement = JsonParser.parseString(response)
                if (jsonElement.isJsonObject) {
                    return JSONObject(response).toString()
                } else if (jsonElement.isJsonArray) {
                    val jsonArray = jsonElement.asJsonArray
                    if (jsonArray.size() > 0) {
                        // The first element must be an object; an array of strings makes
                        // asJsonObject throw, which is caught below and falls back to pair
                        // parsing.
                        return JSONObject(jsonArray[0].asJsonObject.toString()).toString()
                    }
                }
            } catch (ignoreEx: java.lang.Exception) {
                // Parse failures land here; an empty array also reaches the pair parsing, because
                // it matches neither return above.
                Timber.tag("OKHttpRequest").w("Not a json response, trying to parse as CSV")
            }
            var mResponse = response.trim { it <= ' ' }
            // Each replace takes a regular expression; none of the three patterns contains a
            // special character, so each matches literally.
            mResponse = mResponse.replace("\n".toRegex(), ",")
            mResponse = mResponse.replace("<br>".toRegex(), ",")
            mResponse = mResponse.replace("<br/>".toRegex(), ",")
            val responseArr: Array<String> =
                mResponse.split(",".toRegex()).toTypedArray()
            val obj = JSONObject()
            val occurrences: MutableMap<String, Int> = HashMap()
            var tempKey: String
            var tempValue: String
            for (res in responseArr) {
                var subString: String = res.trim { it <= ' ' }
                if (subString != "") {
                    subString = res.trim { it <= ' ' }
                    // Pieces without exactly one "=" are skipped: "a=b=c" splits into three parts
                    // and "flag" into one.
                    val keyVal = subString.split("=".toRegex()).toTypedArray()
                    if (keyVal.size == 2) {
                        tempKey = keyVal[0].trim { it <= ' ' }
                        tempValue = keyVal[1].trim { it <= ' ' }

                        // occurrences counts each key, so a key's second value turns the stored
                        // string into a JSONArray holding both values, and every later value is
                        // appended to that array.
                        if (occurrences[tempKey] == null) {
                            obj.put(tempKey, tempValue)
                            occurrences[tempKey] = 1
                        } else {
                            // a repeated key turns its value into an array
                            val count = occurrences[tempKey]
                            if (count != null && count == 1) {
                                val oldValue = obj.getString(tempKey)
                                val valuesArray = JSONArray()
                                valuesArray.put(oldValue)
                                valuesArray.put(tempValue)
                                obj.put(tempKey, valuesArray)
                            } else {
                                val oldValue = obj.getJSONArray(tempKey)
                                oldValue.put(tempValue)
                                obj.put(tempKey, oldValue)
                            }
                            occurrences[tempKey] = count!! + 1
                        }

                    }
                }
            }
            // Text that produced no pairs at all is rejected, so "[]" or "error" throws
            // JSONException; an empty or blank reply returns "{}".
            if (mResponse.isNotEmpty() && obj.length() == 0) {
                throw JSONException("Invalid message format")
            }
            return obj.toString()
        }

        @JvmStatic
        fun requestHistoryForUser(senderContactId: Long?, receiverPhone: String?, messageTime: Long) {
            // Sends a history request for one user only when HistorySettings.enabled is true.
            // groupId stays -1 unless senderContactId is given; the start time is
            // PreferenceDataManager's adjusted time and the end time is messageTime as passed,
            // without the fallback the other two history methods apply to values of 0 or less.
            if (!HistorySettings.enabled) return
            val wsHistoryFetchRequest = WSHistoryFetchRequest()
            wsHistoryFetchRequest.groupId = -1L
            if (senderContactId != null) {
                wsHistoryFetchRequest.groupId = senderContactId
            }
            wsHistoryFetchRequest.setToUser(receiverPhone)
            wsHistoryFetchRequest.setTimeStamp(PreferenceDataManager.getAdjustedTime())
            wsHistoryFetchRequest.setToTimeStamp(messageTime)
            wsHistoryFetchRequest.setSessionID(null)
            WebSocketRequestSender.getInstance().send(wsHistoryFetchRequest)
        }

        @JvmStatic
        fun requestHistoryForTarget(messageTime: Long, receiver: String, isGroup: Boolean) {
            if (!HistorySettings.enabled) return
            val wsHistoryFetchRequest = WSHistoryFetchRequest()
            wsHistoryFetchRequest.sessionID = null
            // For a group the receiver is parsed as the group id and no user is set, so a
            // non-numeric receiver such as "g12" gives -1; for a person the receiver becomes the
            // user and groupId is -1.
            if (isGroup) {
                wsHistoryFetchRequest.groupId = try {
                    receiver.toLong()
                } catch (exception: Exception) {
                    -1L
                }
            } else {
                wsHistoryFetchRequest.setToUser(receiver)
                wsHistoryFetchRequest.groupId = -1L
            }
            wsHistoryFetchRequest.setTimeStamp(PreferenceDataManager.getAdjustedTime())
            // A messageTime of 0 or less is replaced by the adjusted current time, so both
            // timestamps then come from the same clock.
            wsHistoryFetchRequest.setToTimeStamp(if (messageTime <= 0L) PreferenceDataManager.getAdjustedTime() else messageTime
            )
            WebSocketRequestSender.getInstance().send(wsHistoryFetchRequest)
        }

        @JvmStatic
        fun requestHistoryForGroup(senderContactId: String?, receiverPhone: String?, messageTime: Long, isPrivateMessageInGroup: Boolean) {
            if (!HistorySettings.enabled) return
            val wsHistoryFetchRequest = WSHistoryFetchRequest()
            wsHistoryFetchRequest.sessionID = null

            // The user is set only when receiverPhone is given.
            receiverPhone?.let { wsHistoryFetchRequest.setToUser(it) }

            // groupId is set to -1 for messages that are not private, and a given senderContactId
            // then overrides it in both cases: "42" gives 42, "abc" gives -1.
            if (!isPrivateMessageInGroup) {
                wsHistoryFetchRequest.groupId = -1L
            }
            senderContactId?.let {
                wsHistoryFetchRequest.groupId = try {
                    it.toLong()
                } catch (exception: java.lang.Exception) {
                    -1L
                }
            }
            wsHistoryFetchRequest.setTimeStamp(PreferenceDataManager.getAdjustedTime())
            // As in requestHistoryForTarget, a messageTime of 0 or less becomes the adjusted
            // current time.
            wsHistoryFetchRequest.setToTimeStamp(if (messageTime <= 0L) PreferenceDataManager.getAdjustedTime() else messageTime
            )
            WebSocketRequestSender.getInstance().send(wsHistoryFetchRequest)
        }
    }

    fun getAppContext(): Context? {
        return FileApi.context
    }

    /**
     * Picks the MIME type from the file name's extension through MimeTypeMap, e.g. "a.pdf" gives
     * "application/pdf". An unknown extension, a null file (the !! throws and is caught) or a
     * malformed URL all give "application/octet-stream", so the result is never null.
     */
    fun getMimeType(file: File?): String {
        try {
            val fileUrl = file!!.toURI().toURL().toString()
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
            val mimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            return mimeType ?: "application/octet-stream"
        } catch (exception: MalformedURLException) {
            Timber.tag("OKHttpRequest").e(exception, "MalformedURLException")
        } catch (exception: NullPointerException) {
            Timber.tag("OKHttpRequest").e(exception, "NullPointerException")
        }
        return "application/octet-stream"
    }

    /**
     * Downloads with a nonce-derived password and resumes from the bytes already in request.file.
     * Each attempt checks whether the message's transfer was canceled, refreshes the shared nonce
     * when needed, posts the form, and then either saves a file body or reads a JSON or HTML body
     * as a status reply. Statuses 106, 109 and 110 take a new nonce from the reply when present
     * and retry; 115 fails at once; other statuses and exceptions retry after 500 ms. When retries
     * run out or the transfer was canceled, the listener's k receives the last recorded reason,
     * which is then cleared.
     */
    fun makeSynchronizedFileDownloadRequest(request: FileRequest, retryCount: Int) {
        try {
            getAppContext()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val params = request.headers
        val formData = request.formData
        val downloadFile = request.file
        val downloadProgressListener = request.listener
        // A canceled transfer records its reason here and skips the attempt below, going straight
        // to the error report at the end.
        val isProcessCanceled = FileApiUtils.isProcessCanceled(formData["messageId"])
        if (isProcessCanceled) {
            FileApi.setDownloadErrorReason("process canceled")
        }
        // Attempts 0 through 5 run; a call with 6 falls through to the report below.
        if (retryCount <= 5 && !isProcessCanceled) {
            try {
                // request a fresh nonce when the cached one is missing or expired
                if (System.currentTimeMillis() - NonceCache.nonceTime > NonceCache.nonceValidity ||
                    TextUtils.isEmpty(NonceCache.nonce)
                ) {
                    // The nonce is requested against the same URL and headers as the download, and
                    // the time is stored with it, so later calls, uploads included, reuse it until
                    // nonceValidity has passed.
                    Timber.tag("OKHttpRequest").d("Sending nonce request..")
                    NonceCache.nonce = NonceRequester.requestNonce(
                        request.url,
                        params,
                        FileApiUtils.getClientInfo()
                    )
                    NonceCache.nonceTime = System.currentTimeMillis()
                }
                // An empty nonce after the request counts as a failed attempt and is retried,
                // pause included.
                if (TextUtils.isEmpty(NonceCache.nonce)) {
                    Timber.tag("OKHttpRequest").e("Download nonce is empty.. retrying :")
                    try {
                        Thread.sleep(500)
                    } catch (igr: Exception) {
                    }
                    FileApi.setDownloadErrorReason("Download nonce is empty.")
                    makeSynchronizedFileDownloadRequest(request, retryCount + 1)
                    return
                }
                // The password is derived from the nonce and both are sent, so the two must come
                // from the same cached value.
                formData["password"] = FileApiUtils.createPassword(NonceCache.nonce)
                formData["nonce"] = NonceCache.nonce

                val clientProvider = okhttp3.b0_2()
                val client2 = clientProvider.a().also {
                    it.b(10, TimeUnit.SECONDS)
                    it.d(60, TimeUnit.SECONDS)
                }.a()

                try {
                    val requestForInput = okhttp3.n_2(getCharset())
                    for (s in formData.keys) {
                        val loggedValue = if (s == "password") "***" else formData[s]
                        Timber.tag("OKHttpRequest").i(
                            "makeSynchronizedFileDownloadRequest: formData: key: %s, value: %s",
                            s,
                            loggedValue
                        )
                        var fileName: String?
                        if (s == "filename") {
                            fileName = formData[s]
                            if (fileName != null && fileName.contains("/")) {
                                var index = fileName.lastIndexOf("/")
                                if (index < fileName.length - 2) {
                                    index++
                                    fileName = fileName.substring(index)
                                }
                                Timber.tag("OKHttpRequest").e(
                                    "makeSynchronizedFileDownloadRequest: Edited file name and set: %s from %s",
                                    fileName,
                                    formData[s]
                                )
                            }
                            formData["filename"] = fileName
                        } else {
                            fileName = ""
                        }
                        if (formData[s] == null) {
                            if (s == "filename" && fileName != null) {
                                requestForInput.a(s, fileName)
                            }
                        } else {
                            val value = formData[s]
                            if (value != null) {
                                requestForInput.a(s, value)
                            }
                        }
                    }
                    Timber.tag("OKHttpRequest").i(
                        "makeSynchronizedFileDownloadRequest: file download parameters: %s",
                        requestForInput.c()
                    )
                    // Resuming: an existing file's length becomes the start offset of the range,
                    // e.g. a 4096-byte partial file gives "bytes=4096-", and a missing file gives
                    // "bytes=0-".
                    var downloadedSize = 0L
                    if (downloadFile.exists()) {
                        Timber.tag("OKHttpRequest")
                            .i("makeSynchronizedFileDownloadRequest: downloadedSize: %s", 0L)
                        downloadedSize = downloadFile.length()
                    }

                    val builder = okhttp3.d0_2()
                    builder.f(request.url)
                    builder.c("Range", "bytes=$downloadedSize-")
                    if (params != null) {
                        for (p in params.keys) {
                            Timber.tag("OKHttpRequest").i("makeStringRequest param : " + p + " = " + params[p])
                            val value = params[p]
                            if (value != null) {
                                builder.a(p, value)
                            }
                        }
                    }
                    builder.e(requestForInput.c())
                    val call = client2.b(builder.b())
                    if (formData.containsKey("messageId")) {
                        // The call is stored in FileApiUtils.fileUploadDownloadParamsMap under
                        // messageId before it runs, so other code can find it by message id while
                        // the download is in progress.
                        val transferCall = TransferCall(formData["messageId"], call)
                        FileApiUtils.fileUploadDownloadParamsMap[transferCall.messageId] = transferCall
                    }

                    call.f().use { response ->
                        val body: m0_2? = response.a()
                        if (body != null) {
                            val responseSize = body.a()
                            val responseContentType = body.c().toString()
                            Timber.tag("OKHttpRequest").i(
                                "makeSynchronizedFileDownloadRequest: contentLength: %s, contentType: %s",
                                responseSize,
                                responseContentType
                            )
                            // Anything except HTML or JSON counts as file data, e.g.
                            // "application/octet-stream" or "image/jpeg"; those two types carry a
                            // status reply instead.
                            if (!responseContentType.trim { it <= ' ' }.contains("text/html") &&
                                !responseContentType.trim { it <= ' ' }.contains("application/json")
                            ) {
                                try {
                                    val filePath: String
                                    if (request.decryptionKey != null) {
                                        val path = writeResponseToFile(
                                            request.encryptedFile, body, downloadProgressListener!!
                                        )
                                        request.listener.m(-3)
                                        Timber.tag("OKHttpRequest")
                                            .i("Encrypted File saved to : %s", path)
                                        FileCipher.decryptFile(
                                            request.decryptionKey,
                                            request.encryptedFile,
                                            downloadFile
                                        )
                                        if (request.encryptedFile.exists()) {
                                            request.encryptedFile.delete()
                                            Timber.tag("OKHttpRequest")
                                                .w("Deleted Encrypted File saved at : %s", path)
                                        }
                                        filePath = downloadFile.absolutePath
                                    } else {
                                        filePath = writeResponseToFile(
                                            downloadFile, body, downloadProgressListener!!
                                        )
                                    }
                                    downloadProgressListener.n(filePath)
                                    Timber.tag("OKHttpRequest").i("File saved to : %s", filePath)
                                } catch (e: Exception) {
                                    // Retries from here and from the status branches go through
                                    // FileApi.transferManager rather than through this instance.
                                    Timber.tag("OKHttpRequest").e("Download Exception : " + e.message)
                                    try {
                                        Thread.sleep(500)
                                    } catch (igr: Exception) {
                                    }
                                    // The exception message is kept as the error reason, so if
                                    // retries run out, the final report shows the last failure.
                                    FileApi.setDownloadErrorReason(e.message.toString())
                                    FileApi.transferManager.makeSynchronizedFileDownloadRequest(request, retryCount + 1)
                                }
                            } else {
                                val responseData = body.e()
                                Timber.tag("OKHttpRequest").i("Download Response :$responseData")
                                // The reply may be JSON or key=value text; normalizeResponse turns
                                // both into an object, and getInt accepts a numeric string such as
                                // "106" from the pair form. A missing or non-numeric status throws
                                // JSONException, which the outer catch retries.
                                val jObjectData = JSONObject(normalizeResponse(responseData))
                                val status = jObjectData.getInt("status")
                                when (status) {

                                    106, 109, 110 -> {
                                        // Storing a returned nonce with the current time lets the
                                        // next attempt use it without a separate nonce request.
                                        if (jObjectData.has("nonce")) {
                                            NonceCache.nonce = jObjectData.getString("nonce")
                                            NonceCache.nonceTime = System.currentTimeMillis()
                                        }
                                        try {
                                            Thread.sleep(500)
                                        } catch (igr: Exception) {
                                        }
                                        FileApi.setDownloadErrorReason("Download failed with status code = $status")
                                        FileApi.transferManager.makeSynchronizedFileDownloadRequest(request, retryCount + 1)
                                    }
                                    115 -> {
                                        // Status 115 is not retried: the listener receives the
                                        // PP_NOT_SET message straight away, and the reason is
                                        // cleared so it cannot appear in a later report.
                                        FileApi.setDownloadErrorReason(
                                            "Download failed with status code = $status (PP_NOT_SET)"
                                        )
                                        Timber.tag("OKHttpRequest")
                                            .d("downloadErrorReason: " + FileApi.getDownloadErrorReason())
                                        downloadProgressListener.k(Exception(FileApi.getDownloadErrorReason()))
                                        FileApi.setDownloadErrorReason("")
                                    }
                                    else -> {
                                        // Any other status is retried after 500 ms, with its code
                                        // recorded as the reason.
                                        try {
                                            Thread.sleep(500)
                                        } catch (igr: Exception) {
                                        }
                                        FileApi.setDownloadErrorReason(
                                            "Unknown download exception with status code = $status"
                                        )
                                        FileApi.transferManager.makeSynchronizedFileDownloadRequest(request, retryCount + 1)
                                    }
                                }
                            }
                        }
                    }
                } catch (exception: IOException) {
                    // IOExceptions from sending the request or reading the reply text are retried
                    // with the message kept as the reason.
                    Timber.tag("OKHttpRequest").e(exception, "Download IOException :")
                    try {
                        Thread.sleep(500)
                    } catch (igr: Exception) {
                    }
                    FileApi.setDownloadErrorReason(exception.message.toString())
                    makeSynchronizedFileDownloadRequest(request, retryCount + 1)
                }
            } catch (exception: JSONException) {
                // A JSONException from parsing the status reply arrives here, because the inner
                // catch only takes IOException.
                Timber.tag("OKHttpRequest").e(exception, "Download JSONException :")
                try {
                    Thread.sleep(500)
                } catch (igr: Exception) {
                }
                FileApi.setDownloadErrorReason(exception.message.toString())
                makeSynchronizedFileDownloadRequest(request, 1 + retryCount)
            } catch (exception: Exception) {
                // Every other exception is retried too, unlike the setup failures in
                // downloadFileWithRetry, which end the download.
                Timber.tag("OKHttpRequest").e(exception, "Download Exception :")
                try {
                    Thread.sleep(500)
                } catch (igr: Exception) {
                }
                FileApi.setDownloadErrorReason(exception.message.toString())
                makeSynchronizedFileDownloadRequest(request, 1 + retryCount)
            }
            // Returning here means the error report below runs only for canceled or exhausted
            // downloads.
            return
        }
        Timber.tag("OKHttpRequest")
            .d("makeSynchronizedFileDownloadRequest: isProcessCanceled: %s", isProcessCanceled)
        Timber.tag("OKHttpRequest")
            .d("downloadErrorReason: " + FileApi.getDownloadErrorReason())
        // The listener receives the last stored reason, and clearing it afterwards stops it from
        // carrying over to the next transfer.
        downloadProgressListener.k(Exception(FileApi.getDownloadErrorReason()))
        FileApi.setDownloadErrorReason("")
    }

    /**
     * Uploads form fields and files as one multipart body with a nonce-derived password. The call
     * is enqueued with UploadCallback, so this method returns before the upload ends, and failures
     * after enqueueing do not reach the catch below. Retries and the final error report follow the
     * same rules as makeSynchronizedFileDownloadRequest, using FileApi.uploadErrorReason.
     */
    fun uploadFileMultipart(request: FileRequest, retryCount: Int) {
        Timber.tag("OKHttpRequest").d(request.toString())
        val url = request.url
        val params = request.headers
        val formData = request.formData
        val fileToUpload = request.files
        val uploadProgressListener = request.listener
        val isProcessCanceled = FileApiUtils.isProcessCanceled(formData["messageId"])
        if (isProcessCanceled) {
            FileApi.uploadErrorReason = "process canceled"
        }
        // stop retrying after 5 attempts or when the transfer was canceled
        if (retryCount > 5 || isProcessCanceled) {
            // Stops before any network work when the transfer was canceled or retryCount has
            // passed 5, reporting the stored reason and then clearing it.
            Timber.tag("OKHttpRequest")
                .d("makeSynchronizedFileUploadRequest: isProcessCanceled: %s", isProcessCanceled)
            Timber.tag("OKHttpRequest")
                .d("onErrorResponse: " + FileApi.uploadErrorReason)
            uploadProgressListener.k(Exception(FileApi.uploadErrorReason))
            FileApi.uploadErrorReason = ""
            return
        }

        try {
            // check if nonce is available and is valid or not
            if (System.currentTimeMillis() - NonceCache.nonceTime > NonceCache.nonceValidity || TextUtils.isEmpty(
                    NonceCache.nonce
                )
            ) {
                // Uses the same NonceCache as downloads, so a nonce fetched by either one is
                // reused by the other while it is still valid.
                Timber.tag("OKHttpRequest").d("Sending nonce request..")
                NonceCache.nonce = NonceRequester.requestNonce(
                    request.url,
                    params,
                    FileApiUtils.getClientInfo()
                )
                NonceCache.nonceTime = System.currentTimeMillis()
            }
            // An empty nonce counts as a failed attempt and is retried after 500 ms.
            if (TextUtils.isEmpty(NonceCache.nonce)) {
                Timber.tag("OKHttpRequest").e("Upload nonce is empty.. retrying :")
                try {
                    Thread.sleep(500)
                } catch (igr: Exception) {
                }
                FileApi.uploadErrorReason = "Upload nonce is empty."
                uploadFileMultipart(request, retryCount + 1)
                return
            } else {
                // Password and nonce are sent together, both taken from the current cached nonce.
                formData["password"] = FileApiUtils.createPassword(NonceCache.nonce)
                formData["nonce"] = NonceCache.nonce
            }

            Timber.tag("OKHttpRequest").i("makeSynchronizedFileUploadRequest: \n$request")
            // create multipart form
            val multipartBodyBuilder = okhttp3.x_2()
            multipartBodyBuilder.b(okhttp3.z_2.h)
            for (s in formData.keys) {
                val loggedValue = if (s == "password") "***" else formData[s]
                Timber.tag("OKHttpRequest")
                    .i("makeStringRequest multipartFormData : $s = $loggedValue")
                val param = formData[s]
                // Null field values are left out; each present value becomes a part without a file
                // name, while the file parts below carry their file name.
                if (param != null) {
                    multipartBodyBuilder.c.add(
                        FormDataParts.create(
                            s,
                            null,
                            h0_2.a(param, null)
                        )
                    )
                }
            }

            if (fileToUpload != null) {
                for (s in fileToUpload.keys) {
                    val file = fileToUpload[s]
                    // The empty check covers a type that comes back as an empty string; a missing
                    // type already arrives as "application/octet-stream".
                    var fileMime = getMimeType(file)
                    if (TextUtils.isEmpty(fileMime)) {
                        fileMime = "application/octet-stream"
                    }
                    if (file != null) {
                        Timber.tag("OKHttpRequest")
                            .i("name: %s, size: %s, mimeType: %s", file.name, file.length(), fileMime)
                    }
                    // A null file entry throws at the !! and is retried like any other exception
                    // until the attempts run out.
                    val fName = file!!.name
                    // Each file part is wrapped in ProgressRequestBody with
                    // ProgressCallback(listener, 0); uploadFileMultipartAsync passes 1 instead.
                    val bodyPart = ProgressRequestBody(
                        file, fileMime, ProgressCallback(uploadProgressListener, 0)
                    )
                    multipartBodyBuilder.c.add(
                        FormDataParts.create(
                            s,
                            fName,
                            bodyPart
                        )
                    )
                }
            }
            val clientProvider = okhttp3.b0_2()
            val client2 = clientProvider.a().also { a ->
                a.b(10, TimeUnit.SECONDS)
                a.d(60, TimeUnit.SECONDS)
            }.a()

            val builder = okhttp3.d0_2()
            builder.f(url)
            if (params != null) {
                for (p in params.keys) {
                    Timber.tag("OKHttpRequest")
                        .i("makeStringRequest header : $p = ${params[p]}")
                    val value = params[p]
                    if (value != null) {
                        builder.a(p, value)
                    }
                }
            }


            builder.e(multipartBodyBuilder.a())
            val call = client2.b(builder.b())
            // Registers the call under messageId in fileUploadDownloadParamsMap, as the download
            // does, before enqueueing it.
            if (formData.containsKey("messageId")) {
                val messageId = formData["messageId"]
                val uploadRequest = TransferCall(
                    messageId, call
                )
                FileApiUtils.fileUploadDownloadParamsMap[messageId] = uploadRequest
            }
            // UploadCallback receives the request, retryCount, the listener and 0, the same
            // variant number given to ProgressCallback above.
            call.e(UploadCallback(request, retryCount, uploadProgressListener, 0))
        } catch (exception: java.lang.Exception) {
            Timber.tag("OKHttpRequest").e(exception, "Upload Exception :")
            try {
                Thread.sleep(500)
            } catch (igr: Exception) {
            }
            // Errors while building the request are retried after 500 ms, with the message kept as
            // the upload error reason.
            FileApi.uploadErrorReason = exception.message.toString()
            uploadFileMultipart(request, retryCount + 1)
        }
    }

    /**
     * Works like uploadFileMultipart without the cancel check, the nonce or the registration in
     * fileUploadDownloadParamsMap: the password is built from an empty string, and 1 is passed to
     * ProgressCallback and UploadCallback. Once retryCount passes 5, the listener's k receives a
     * fixed message that includes the count.
     */
    fun uploadFileMultipartAsync(request: FileRequest, retryCount: Int) {
        Timber.tag("OKHttpRequest").d(request.toString())
        val url = request.url
        val params = request.headers
        val formData = request.formData
        val fileToUpload = request.files
        val uploadProgressListener = request.listener
        if (retryCount > 5) {
            uploadProgressListener.k(Exception("Maximum retry count exceeded for this file = $retryCount"))
            return
        }

        try {
            // formData may be null here; then neither the password nor any field part is added and
            // only files are sent.
            if (formData != null) {
                formData["password"] = FileApiUtils.createPassword("")
                Timber.tag("OKHttpRequest")
                    .i("makeSynchronizedFileUploadRequestKtBilling: \n" + request.toString())
            }

            val multipartBodyBuilder = okhttp3.x_2()
            val parts = multipartBodyBuilder.c
            multipartBodyBuilder.b(okhttp3.z_2.h)
            if (formData != null) {
                for (s in formData.keys) {
                    val loggedValue = if (s == "password") "***" else formData[s]
                    Timber.tag("OKHttpRequest")
                        .i("makeStringRequest multipartFormData : $s = $loggedValue")

                    val param = formData[s]
                    if (param != null) {
                        val bodyPart = h0_2.a(
                            param, null
                        )

                        parts.add(
                            FormDataParts.create(
                                s,
                                null,
                                bodyPart
                            )
                        )
                    }
                }
            }

            if (fileToUpload != null) {

                for (s in fileToUpload.keys) {
                    val file = fileToUpload[s]
                    var fileMime = getMimeType(file)
                    if (TextUtils.isEmpty(fileMime)) {
                        fileMime = "application/octet-stream"
                    }
                    if (file != null) {
                        Timber.tag("OKHttpRequest")
                            .i("name: %s, size: %s, mimeType: %s", file.name, file.length(), fileMime)
                    }
                    val fName = file!!.name
                    val bodyPart = ProgressRequestBody(
                        file, fileMime, ProgressCallback(uploadProgressListener, 1)
                    )

                    parts.add(
                        FormDataParts.create(
                            s,
                            fName,
                            bodyPart
                        )
                    )
                }

            }

            val clientProvider = okhttp3.b0_2()
            val client2 = clientProvider.a().also { a ->
                a.b(10, TimeUnit.SECONDS)
                a.d(60, TimeUnit.SECONDS)
            }.a()

            val builder = okhttp3.d0_2()
            builder.f(url)
            if (params != null) {
                for (p in params.keys) {
                    Timber.tag("OKHttpRequest")
                        .i("makeStringRequest header : $p = ${params[p]}")
                    // Headers with null values are skipped.
                    params.get(p)?.let { builder.a(p, it) }
                }
            }

            val requestBody = multipartBodyBuilder.a()

            builder.e(requestBody)

            val call = client2.b(builder.b())

            // Enqueued, so the catch below only sees errors raised while the request is being
            // built.
            call.e(UploadCallback(request, retryCount, uploadProgressListener, 1))

        } catch (exception: java.lang.Exception) {
            // retry upload
            Timber.tag("OKHttpRequest").e(exception, "Upload Exception :")
            // Build errors are retried after 500 ms with retryCount plus one.
            try {
                Thread.sleep(500)
            } catch (igr: Exception) {
            }

            uploadFileMultipartAsync(request, retryCount + 1)
        }
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first, accepting either letter case.
     * For example "0aFf" gives bytes 0x0A and 0xFF, an empty string gives an empty array, "abc"
     * fails on its odd length, and "0g" fails at index 1.
     */
    @Throws(CodecException::class)
    override fun decodeHex(data: String): ByteArray {
        val len = data.length
        if ((len and 1) != 0) {
            throw CodecException("Odd number of characters.")
        }
        val out = ByteArray(len shr 1)
        var i = 0
        var j = 0
        while (j < len) {
            val high = Character.digit(data[j], 16)
            if (high == -1) {
                throw CodecException("Illegal hexadecimal character at index $j")
            }
            val next = j + 1
            val low = Character.digit(data[next], 16)
            if (low == -1) {
                throw CodecException("Illegal hexadecimal character at index $next")
            }
            j += 2
            // The mask keeps the value in 0..255 before toByte, so 0xFF is stored as -1.
            out[i] = (((high shl 4) or low) and 0xFF).toByte()
            i++
        }
        return out
    }

    override fun decrypt(cipher: String?, s: String?): String? {
        return cipher
    }

    /**
     * With logLevel 3, as on the shared instance, every call creates a new single-thread executor
     * wrapped in ExecutorWrapper; any other level gives a new DefaultComponent(0).
     */
    override fun get(): Any {
        when (logLevel) {
            3 -> {
                return ExecutorWrapper(Executors.newSingleThreadExecutor(), 1)
            }
            else -> {
                return DefaultComponent(0)
            }
        }
    }

    /**
     * Calls onStart on the listener as soon as it is passed in; f does nothing with its listener.
     */
    override fun b(listener: com.bumptech.glide.manager.h_2) {
        listener.onStart()
    }

    override fun f(listener: com.bumptech.glide.manager.h_2) {}

    /**
     * Compares the local and remote versions of moduleId and sets selection to -1 when the local
     * one wins and 1 when the remote one does. With logLevel 6 a non-zero local version wins
     * outright and the remote version is queried, with true, only when the local one is 0; a
     * non-zero remote version then sets selection to 1.
     */
    override fun checkAvailability(
        arg: Context,
        moduleId: String,
        versions: ModuleVersions
    ): ModuleSelection {
        when (logLevel) {
            6 -> {
                val result = ModuleSelection(0)
                result.localVersion = versions.getLocalVersion(arg, moduleId)
                if (result.localVersion != 0) {
                    result.selection = -1
                } else {
                    result.remoteVersion = versions.getRemoteVersion(arg, moduleId, true)
                    if (result.remoteVersion != 0) {
                        result.selection = 1
                    }
                }
                return result
            }
            else -> {

                val result = ModuleSelection(0)
                result.localVersion = versions.getLocalVersion(arg, moduleId)
                val remoteVersion: Int
                if (result.localVersion != 0) {
                    // Other levels always query the remote version, passing false when a local
                    // version exists and true when it does not.
                    remoteVersion = versions.getRemoteVersion(arg, moduleId, false)
                    result.remoteVersion = remoteVersion
                } else {
                    remoteVersion = versions.getRemoteVersion(arg, moduleId, true)
                    result.remoteVersion = remoteVersion
                }
                val localVersion = result.localVersion
                // With neither version available, selection is 0.
                if (localVersion == 0 && remoteVersion == 0) {
                    result.selection = 0
                    return result
                }
                // For example local 3 and remote 5 give 1, local 5 and remote 3 give -1, and local
                // 4 and remote 4 give 1, so a tie goes to the remote version.
                result.selection = if (remoteVersion >= localVersion) 1 else -1
                return result
            }
        }
    }

    override fun synGetGrsUrl(s1: String?, s2: String?): String? {
        // Initialization is ensured before every lookup, so callers need no setup step of their
        // own.
        UcsSupport.ensureInitialized()
        return GrsUrlResolver.resolve(GrsEnvironment.current(), s1, s2)
    }

    override fun bytesToUtf8String(bytes: ByteArray): String {
        return String(bytes, StandardCharsets.UTF_8)
    }

    /**
     * Encrypts context with SM4 in ECB mode using a key given as hex text and returns the
     * ciphertext as hex. An empty key, or text whose UTF-8 encoding fails or is empty, returns
     * context unchanged.
     */
    override fun encryptSm4Hex(context: String, key: String?): String {
        if (!TextUtils.isEmpty(key)) {
            val encoder: CharsetEncoder = Charset.forName("UTF-8").newEncoder()
            // A CharacterCodingException is logged and leaves an empty array, which leads to
            // context being returned unchanged.
            val buf: ByteBuffer? = try {
                encoder.encode(CharBuffer.wrap(context))
            } catch (e: CharacterCodingException) {
                UcsSupport.logError("SM4Security", "CharacterCodingException ")
                null
            }
            val dataToHandle = if (buf != null) {
                ByteArray(buf.limit()).also {
                    buf.get(it)
                }
            } else ByteArray(0)
            if (dataToHandle.isNotEmpty()) {
                // turn the hex key into bytes, skipping non-hex characters
                val list = key!!.uppercase().toCharArray()
                // Counting the hex digits first sizes the key array as (1 + count) shr 1, because
                // shr binds looser than +: "0A1B" gives 2 bytes, "ABC" gives 2 as well.
                var n10 = 0
                for (c in list) {
                    if (c in '0'..'9' || c in 'A'..'F') {
                        n10 += 1
                    }
                }
                val arrby = ByteArray(1 + n10 shr 1)
                // Starting the nibble index at count and 1 puts an odd count's first digit alone
                // in the low half of byte 0, as if a leading 0 were present: "ABC" gives 0x0A,
                // 0xBC. Characters such as "-" or spaces are skipped, and lowercase letters were
                // uppercased above.
                var n12 = n10 and 1
                for (c in list) {
                    val digit = when (c) {
                        in '0'..'9' -> c.code - 48
                        in 'A'..'F' -> c.code - 55
                        else -> continue
                    }
                    val n15 = n12 shr 1
                    // Each digit shifts the byte left by 4 and adds itself, so two digits fill one
                    // byte: "1B" gives 0x1B.
                    arrby[n15] = ((arrby[n15].toInt() shl 4) or digit).toByte()
                    ++n12
                }

                val b2 = Sm4BlockCipher()
                b2.init(CipherKey(arrby))
                var ecbMsg = dataToHandle
                if (dataToHandle.isEmpty()) {
                    UcsSupport.logError("SM4Security", "handlePKCS5Padding error")
                } else {
                    // PKCS#5 padding up to a multiple of 16 bytes
                    val length = dataToHandle.size
                    // k is always between 1 and 16, so a length that is already a multiple of 16
                    // gains a whole block: 20 bytes gain 12 bytes of value 12 (32 in total), and
                    // 32 bytes gain 16 bytes of value 16 (48 in total).
                    val k: Int = 16 - length % 16
                    val newSize: Int = length + k

                    val bArr = ByteArray(newSize)
                    val padding =
                        byteArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16)
                    for (index in 0 until newSize) {
                        // padding[k] holds the value k, so every added byte equals the number of
                        // bytes added.
                        bArr[index] = if (index < length) dataToHandle[index] else padding[k]
                    }
                    ecbMsg = bArr
                }
                val cs = ecbMsg.size
                val dst = ByteArray(cs)
                val n6 = cs / 16
                // iterating over each block of size 16
                for (i in 0 until n6) {
                    // Each 16-byte block is encrypted on its own into the same offset of dst, so
                    // equal plaintext blocks give equal ciphertext blocks.
                    val i16 = i * 16
                    try {
                        b2.processBlock(ecbMsg, i16, i16, dst)
                    } catch (we: DataLengthException) {
                        // The loop stops at the first block that throws; the hex of the whole dst
                        // is still returned below.
                        UcsSupport.logError("SM4Security", "encryptBySm4OutByte DataLengthException")
                        break
                    } catch (e: IllegalStateException) {
                        UcsSupport.logError("SM4Security", "encryptBySm4OutByte IllegalStateException")
                        break
                    }
                }
                // The hex text is twice the padded length, e.g. 64 characters for 20 input bytes.
                return HexCodec.encode(dst, 0, cs)
            }
        }
        return context
    }

    /**
     * Builds Crashlytics settings from a JSON object, using defaults for missing values except
     * "features", which getJSONObject requires; without it a JSONException is thrown.
     */
    @Throws(JSONException::class)
    override fun e(
        currentTimeProvider: com.google.common.reflect.r_2,
        json: JSONObject
    ): com.google.firebase.crashlytics.internal.settings.a {
        // Provide some defaults, in case any of the values are missing.
        json.optInt("settings_version", 0)
        // Defaults: cache_duration 3600 seconds, an upload rate of 10.0, a backoff base of 1.2 and
        // a backoff step of 60 seconds.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRateHz = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val updateBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val updateBackoffStepDurationSec = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        val sessionData: h1_2
        if (json.has("session")) {
            // Both branches default to 8 custom exception events; the session object only matters
            // when it holds that key.
            sessionData = h1_2(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            sessionData = h1_2(JSONObject().optInt("max_custom_exception_events", 8))
        }

        val featuresJson = json.getJSONObject("features")
        // Missing feature flags default to collecting reports but not ANRs or build ids.
        val featureFlagData = FeatureFlagSettings(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )
        val expiresAtMillis: Long
        // expires_at is used as given; without it the default cache_duration of 3600 puts the
        // expiry 3,600,000 ms, one hour, after the current time.
        if (json.has("expires_at")) {
            expiresAtMillis = json.optLong("expires_at")
        } else {
            // Without expires_at, derive the expiry from cache_duration.
            expiresAtMillis = cacheDuration.toLong() * 1000L + System.currentTimeMillis()
        }
        return com.google.firebase.crashlytics.internal.settings.a(
            expiresAtMillis,
            sessionData,
            featureFlagData,
            uploadRateHz,
            updateBackoffBase,
            updateBackoffStepDurationSec
        )
    }

    override fun o(
            classLoader: ClassLoader,
            optimizedDirectory: File,
            extractedDex: File,
            persistExtractedDex: Boolean
    ): Boolean {
        // With logLevel 10 this goes through installZipDexElements, which uses "zip" and a
        // FileTransferManager with level 9; every other level calls r_2.G directly with "path" and
        // DexPathHandler(10).
        return when (logLevel) {
            10 -> {
                installZipDexElements(classLoader, optimizedDirectory, extractedDex, persistExtractedDex)
            }
            else -> {
                com.google.common.reflect.r_2.G(
                    classLoader,
                    optimizedDirectory,
                    extractedDex,
                    persistExtractedDex,
                    PathElementsMaker(),
                    "path",
                    DexPathHandler(10)
                )
            }
        }
    }

    /**
     * Calls the static optimizedPathFor(File, File) of the loader's class, found by reflection, to
     * learn where the optimized form of zip would be, and returns whether a file exists there. The
     * loader object is used only to find its class, since invoke is given null as receiver; a
     * failed call is wrapped in zzbl naming the method and the class.
     */
    override fun d(
        dexClassLoader: Any,
        zip: File,
        unpackedFilesDir: File
    ): Boolean {
        val dexClassLoaderClass: Class<*> = dexClassLoader.javaClass
        val getOptimizedPathMethod: Method =
            u_2.p(
                dexClassLoaderClass,
                "optimizedPathFor",
                File::class.java,
                File::class.java
            )
        val optimizedPath: String? = try {
            String::class.java.cast(getOptimizedPathMethod.invoke(null, zip, unpackedFilesDir))
        } catch (e: java.lang.Exception) {
            throw zzbl(
                String.format(
                    "Failed to invoke static method %s on type %s", "optimizedPathFor",
                    dexClassLoaderClass
                ), e
            )
        }
        return File(optimizedPath).exists()
    }

    override fun q(loader: ClassLoader, nativeLibraryPaths: HashSet<*>) {
        // logLevel 10 passes DexPathHandler(9) as the multiplexer that builds the path elements;
        // every other level passes a PathElementsMaker.
        when (logLevel) {
            10 -> {
                installNativeLibraryDirectories(loader, nativeLibraryPaths, DexPathHandler(9))
            }
            else -> {
                installNativeLibraryDirectories(loader, nativeLibraryPaths, PathElementsMaker())
            }
        }
    }

    override fun logSkippedCrashlyticsEvent(params: Bundle?) {
        // Writes the fixed message to the Crashlytics log every time an event is skipped.
        CrashlyticsLog.instance.log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
    }

    /**
     * Percent-decodes with Uri.decode: "a%20b%2Fc" gives "a b/c", while a "+" stays a plus sign.
     */
    override fun a(url: String): String = Uri.decode(url)

}
