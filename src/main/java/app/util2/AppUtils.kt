/*
 * Collects static helpers in one companion object: argument checks that throw
 * IllegalArgumentException, zip entry lookup with string and byte conversion, GOST key conversion,
 * XMSS tree hashing, Android image-picker launching, and a binary audio packet format. Data goes
 * out through writeRtpPacket, which writes a 4-byte header and then one or more frames through
 * writeAudioFrame. It comes back in through parseAudioPacket, which reads the same frame layout
 * into the stream's player queue. For NACK packets, parseAudioPacket sends frames from the
 * stream's backup again through writeRtpPacket. computeRootNode reduces a row of leaves to one
 * node by repeated calls to computeParentNode. Shared state consists of the executor field and the
 * per-stream fields of AudioStream: frameBackup, playerQueue, lastPlayedSequence and sendBuffer.
 */
package app.util2

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import app.settings.FeatureFlags

import app.sensor.LocationResultHandler

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log

import androidx.camera.camera2.internal.a2_2
import androidx.camera.core.impl.s0_2

import audio.AudioFrame
import audio.AudioStream

import com.elvalio.api.fileApi.FileApiClient
import com.elvalio.api.fileApi.imageProcessors.MediaCompressUtils
import com.elvalio.itelmobiledialer.protocol.builder.TlsUtils
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs

import org.apache.http.util.TextUtils

import freemarker.core.y3_2

import org.bouncycastle.jce.spec.GOST3410ParameterSpec

import imagepicker.R

import io.reactivex.rxjava3.exceptions.ProtocolViolationException

import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.PrivateKey
import java.security.PublicKey
import java.util.AbstractCollection
import java.util.AbstractList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.bouncycastle.crypto.params.GOST3410Parameters
import org.bouncycastle.crypto.params.GOST3410PrivateKeyParameters
import org.bouncycastle.crypto.params.GOST3410PublicKeyParameters

import kotlin.jvm.internal.FunctionBase

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableCollection
import kotlin.jvm.internal.markers.KMutableMap

import media.MediaManager

import net.lingala.zip4j.exception.ZipException

import org.bouncycastle.jce.interfaces.GOST3410PrivateKey
import org.bouncycastle.jce.interfaces.GOST3410PublicKey
import org.bouncycastle.pqc.crypto.xmss.XMSSNode
import org.bouncycastle.pqc.crypto.xmss.d_2
import org.bouncycastle.pqc.crypto.xmss.e_2
import org.bouncycastle.pqc.crypto.xmss.f_2
import org.bouncycastle.pqc.crypto.xmss.g_2
import org.bouncycastle.pqc.crypto.xmss.j_2
import org.bouncycastle.pqc.crypto.xmss.l_2

import org.json.JSONObject

import rtcp.NackRange

import timber.log.Timber

import net.lingala.zip4j.util.InternalZipConstants
import net.lingala.zip4j.util.Zip4jUtil

import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.model.ZipModel

/**
 * Holds no instance members; every helper lives in the companion object and is called through the
 * class name.
 */
abstract class AppUtils {

    companion object {

        /**
         * A lazily created pool shared by every executeInBackground call; it is volatile so other
         * threads see a pool published by the double-checked creation below.
         */
        @Volatile
        @JvmField
        var executor: ExecutorService? = null

        /**
         * Throws IllegalArgumentException naming the argument when the list has no elements; a
         * non-empty list passes unchanged.
         */
        fun requireNonEmptyList(
            list: AbstractList<*>,
            str: String
        ) {
            if (list.isEmpty()) {
                throw IllegalArgumentException("$str may not be empty")
            }
        }

        /**
         * Zero passes; only values below zero throw.
         */
        fun requireNonNegativeInt(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name may not be negative")
            }
        }

        /**
         * A length of 0 passes; the Kotlin require call throws IllegalArgumentException with the
         * fixed message for any negative length.
         */
        fun requireNonNegativeLength(length: Long) {
            require(length >= 0) { "Content length may not be negative" }
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw IllegalArgumentException("$message may not be null")
            }
        }

        /**
         * Zero is rejected here, unlike requireNonNegativeInt; for example a value of 0 throws
         * "count may not be negative or zero" when name is "count".
         */
        fun requirePositiveInt(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$name may not be negative or zero")
            }
        }

        /**
         * The given string becomes the whole exception message, with no suffix added.
         */
        fun requireTrue(condition: Boolean, str: String) {
            if (!condition) {
                throw IllegalArgumentException(str)
            }
        }

        /**
         * Strictest of the three text checks: null, empty, and any whitespace character anywhere
         * all fail, so "a b" is rejected here although requireNotBlank accepts it.
         */
        fun requireNoBlanks(cs: CharSequence?, str: String) {
            if (cs == null) {
                throw IllegalArgumentException("$str may not be null")
            }
            if (cs.isEmpty()) {
                throw IllegalArgumentException("$str may not be empty")
            }
            // Scans every character with Character.isWhitespace, which covers tabs and line breaks
            // as well as spaces.
            for (element in cs) {
                if (Character.isWhitespace(element)) {
                    throw IllegalArgumentException("$str may not contain blanks")
                }
            }
        }

        /**
         * Rejects null and zero-length text only; text made of spaces passes.
         */
        fun requireNonEmptyText(
            cs: CharSequence?,
            str: String
        ) {
            if (cs == null) {
                throw IllegalArgumentException("$str may not be null")
            }
            // The null case has already thrown above, so this check only catches zero length.
            if (TextUtils.isEmpty(cs)) {
                throw IllegalArgumentException("$str may not be empty")
            }
        }

        /**
         * Rejects null and text made only of whitespace; text that contains any other character
         * passes even if it has spaces.
         */
        fun requireNotBlank(cs: CharSequence?, str: String) {
            if (cs == null) {
                throw IllegalArgumentException("$str may not be null")
            }
            if (TextUtils.isBlank(cs)) {
                throw IllegalArgumentException("$str may not be blank")
            }
        }

        /**
         * Both log helpers prefix the caller's tag with the same fixed marker, so the Logcat tag
         * is the marker, a colon and the tag.
         */
        fun logError(tag: String, message: String) {
            Log.e("SecurityComp10200303: $tag", message)
        }

        fun logInfo(tag: String, message: String) {
            Log.i("SecurityComp10200303: $tag", message)
        }

        /**
         * Chooses the charset by priority: an explicit charset wins, then UTF-8 when the flag is
         * set, then Cp437. If the runtime lacks Cp437, the platform default is used. A null data
         * array throws NullPointerException on every path.
         */
        fun decodeBytes(
            data: ByteArray?,
            isUtf8Encoded: Boolean,
            charset: Charset?
        ): String {
            if (charset != null) {
                return String(data!!, charset)
            } else if (isUtf8Encoded) {
                return String(data!!, InternalZipConstants.CHARSET_UTF_8)
            } else {
                // Cp437 is looked up by name, so UnsupportedEncodingException is possible here and
                // falls back to the default charset.
                return try {
                    java.lang.String(data!!, "Cp437").toString()
                } catch (e: UnsupportedEncodingException) {
                    String(data!!)
                }
            }
        }

        /**
         * Accepts only GOST3410PrivateKey instances and throws InvalidKeyException for any other
         * key type. If the key's parameters are not a GOST3410ParameterSpec, the cast below throws
         * ClassCastException instead.
         */
        @Throws(InvalidKeyException::class)
        fun toGostPrivateKeyParams(key: PrivateKey): GOST3410PrivateKeyParameters {
            if (key !is GOST3410PrivateKey) {
                throw InvalidKeyException("can't identify GOST3410 private key.")
            }
            // The domain values p, q and a come from the spec's publicKeyParameters for both
            // private and public conversion.
            val keySet = (key.parameters as GOST3410ParameterSpec).publicKeyParameters
            val x = key.x
            // Only p, q and a are carried over; the private value x is paired with these domain
            // parameters.
            val parameters = GOST3410Parameters(keySet.p, keySet.q, keySet.a)
            val privateKeyParameters = GOST3410PrivateKeyParameters(x, parameters)
            return privateKeyParameters
        }

        /**
         * Mirrors toGostPrivateKeyParams but keeps the public value y; the error message includes
         * the rejected key's class name.
         */
        @Throws(InvalidKeyException::class)
        fun toGostPublicKeyParams(key: PublicKey): GOST3410PublicKeyParameters {
            if (key !is GOST3410PublicKey) {
                throw InvalidKeyException("can't identify GOST3410 public key: ${key.javaClass.name}")
            }
            val keySet = (key.parameters as GOST3410ParameterSpec).publicKeyParameters
            val y = key.y
            val parameters = GOST3410Parameters(keySet.p, keySet.q, keySet.a)
            val publicKeyParameters = GOST3410PublicKeyParameters(y, parameters)
            return publicKeyParameters
        }

        /**
         * Any non-null charset is used as given, with no validation.
         */
        fun encodeString(s: String, stringCharset: Charset?): ByteArray {
            // A null charset falls back to InternalZipConstants.ZIP4J_DEFAULT_CHARSET.
            return if (stringCharset == null) {
                s.toByteArray(InternalZipConstants.ZIP4J_DEFAULT_CHARSET)
            } else {
                s.toByteArray(stringCharset)
            }
        }

        /**
         * Tries up to three spellings of the path: as given, then with every backslash turned into
         * a slash, then with every slash turned into a backslash. For example, dir\a.txt is looked
         * up again as dir/a.txt, then as dir\a.txt once more. All lookups go through
         * findFileHeader, so its exceptions for a null model or an empty name apply.
         */
        @Throws(ZipException::class)
        fun findFileHeaderIgnoringSeparators(
            zipModel: ZipModel?,
            fileName: String,
        ): FileHeader? {
            var fileHeader = findFileHeader(zipModel, fileName)
            if (fileHeader == null) {
                // The regex literal matches a single backslash character, so each backslash
                // becomes one slash.
                val fileName2 = fileName.replace("\\\\".toRegex(), "/")
                fileHeader = findFileHeader(zipModel, fileName2)
                if (fileHeader == null) {
                    // In the replacement string, a doubled backslash stands for one literal
                    // backslash, so each slash becomes one backslash.
                    fileHeader = findFileHeader(zipModel, fileName2.replace("/".toRegex(), "\\\\"))
                }
            }
            return fileHeader
        }

        /**
         * Returns the first header whose name equals fileName exactly and case-sensitively, or
         * null when none does. It throws ZipException when the model, the name, the central
         * directory or the header list is missing.
         */
        @Suppress("UNCHECKED_CAST")
        @Throws(ZipException::class)
        fun findFileHeader(zipModel: ZipModel?, fileName: String): FileHeader? {
            if (zipModel == null) {
                throw ZipException("zip model is null, cannot determine file header with exact match for fileName: $fileName")
            } else if (!Zip4jUtil.isStringNotNullAndNotEmpty(fileName)) {
                throw ZipException("file name is null, cannot determine file header with exact match for fileName: $fileName")
            } else {
                val centralDirectory = zipModel.centralDirectory
                if (centralDirectory == null) {
                    throw ZipException("central directory is null, cannot determine file header with exact match for fileName: $fileName")
                } else if ((centralDirectory.fileHeaders as List<*>?) == null) {
                    throw ZipException("file Headers are null, cannot determine file header with exact match for fileName: $fileName")
                } else if ((centralDirectory.fileHeaders as List<*>).isEmpty()) {
                    return null
                } else {
                    // Headers with a null or empty name are skipped, so an empty fileName could
                    // never match, which is why it was rejected above.
                    for (next in zipModel.centralDirectory.fileHeaders as List<FileHeader>) {
                        val headerFileName = next.fileName
                        // Kotlin == on strings compares content, so differing case or separators
                        // make this check fail.
                        if (Zip4jUtil.isStringNotNullAndNotEmpty(headerFileName) && fileName == headerFileName) {
                            return next
                        }
                    }
                    return null
                }
            }
        }

        /**
         * A FunctionBase reports its own arity. Other functions are tested against Function0 to
         * Function8 in that order, and anything else gets -1. A non-function value always yields
         * false, and a function that is none of those types matches only n == -1.
         */
        fun isFunctionOfArity(
            n: Int,
            any: Any?,
        ): Boolean {
            var matches = false
            if (any is Function<*>) {
                val arity =
                    if (any is FunctionBase<*>) any.arity
                    else if (any is Function0<*>) 0
                    else if (any is Function1<*, *>) 1
                    else if (any is Function2<*, *, *>) 2
                    else if (any is Function3<*, *, *, *>) 3
                    else if (any is Function4<*, *, *, *, *>) 4
                    else if (any is Function5<*, *, *, *, *, *>) 5
                    else if (any is Function6<*, *, *, *, *, *, *>) 6
                    else if (any is Function7<*, *, *, *, *, *, *, *>) 7
                    else if (any is Function8<*, *, *, *, *, *, *, *, *>) 8
                    else -1
                // Example: a plain two-argument lambda that is not a FunctionBase hits the
                // Function2 branch, so this returns true only for n == 2.
                if (arity == n) {
                    matches = true
                }
            }
            return matches
        }

        /**
         * Null passes without a check; a non-null value of another arity throws ClassCastException
         * naming the Function type, for example kotlin.jvm.functions.Function3 for n == 3.
         */
        fun requireFunctionArity(n: Int, any: Any?) {
            if (any != null && isFunctionOfArity(
                    n,
                    any
                ) == false
            ) throwClassCastException(any, "kotlin.jvm.functions.Function$n")
        }

        /**
         * Builds a message of the form "java.util.ArrayList cannot be cast to
         * kotlin.collections.MutableMap", with "null" for a null value. It never returns, hence
         * the Nothing return type.
         */
        fun throwClassCastException(value: Any?, targetTypeName: String): Nothing {
            val sourceTypeName = if (value == null) "null" else value.javaClass.getName()
            val exception = ClassCastException("$sourceTypeName cannot be cast to $targetTypeName")
            // Hands the exception to ThrowableUtils.sanitizeStackTrace together with this class's
            // name before it is thrown.
            ThrowableUtils.sanitizeStackTrace(AppUtils::class.java.name, exception)
            throw exception
        }

        /**
         * Job(null) creates a job with no parent, so cancelling it affects only coroutines started
         * under it.
         */
        fun createJob(): CompletableJob {
            return Job(null)
        }

        fun getStackTraceText(e: Exception, appName: StringBuilder): String {
            return y3_2.d(e, appName)
        }

        /**
         * Creates the pool only when it is missing or shut down; a shut-down pool is replaced with
         * a new fixed pool of five threads.
         */
        fun executeInBackground(runnable: Runnable) {
            // The first check avoids taking the lock on every call; the second, inside the lock,
            // stops two threads from both creating a pool.
            if (executor == null || executor!!.isShutdown) {
                // The lock object is the ExecutorService class, so any other code that
                // synchronizes on that class shares this lock.
                synchronized(ExecutorService::class.java) {
                    if (executor == null || executor!!.isShutdown) {
                        executor = Executors.newFixedThreadPool(5)
                    }
                }
            }
            executor!!.execute(runnable)
        }

        /**
         * Makes a blocking request, so it must run off the main thread. It parses the response
         * body as JSON and returns its "nonce" field. Any failure, including a network error,
         * non-JSON text or a missing field, is logged under the NONCE tag and gives an empty
         * string.
         */
        @JvmStatic
        fun fetchNonce(
            url: String,
            headerMap: Map<String, String>?,
            jSONObject: HashMap<String, String>?
        ): String {
            // The result of FileApiClient.getInstance() is not used; the request itself goes
            // through the static makeSynchronizedStringRequest.
            return try {
                FileApiClient.getInstance()
                JSONObject(
                    FileApiClient.makeSynchronizedStringRequest(
                        url,
                        headerMap,
                        jSONObject
                    )
                ).getString("nonce")
            } catch (e: Exception) {
                // Callers must treat the empty result as a failure, since no exception reaches
                // them.
                Timber.tag("NONCE").i(e, "Exception")
                ""
            }
        }

        /**
         * Despite the name, nothing is thrown to the caller: a ProtocolViolationException is
         * routed to RxJavaPlugins.onError and the method returns normally.
         */
        fun throwDuplicateSubscription(c: Class<*>) {
            val name = c.name

            val resolvedTarget =
                ProtocolViolationException(
                    s0_2.r(
                        "It is not allowed to subscribe with a(n) ",
                        name,
                        " multiple times. Please create a fresh instance of ",
                        name,
                        " and subscribe that to the target source instead."
                    )
                )
            // RxJavaPlugins.onError calls the installed global error handler; if none is set,
            // RxJava's default handling applies.
            RxJavaPlugins.onError(resolvedTarget)
        }

        /**
         * Builds one explicit intent per activity that handles image selection for the action.
         * Each copy is pinned to its component and package, so a chooser can show them as separate
         * entries. The first entry whose component is DocumentsActivity is then removed.
         */
        fun queryImagePickerIntents(
            packageManager: PackageManager,
            action: String
        ): ArrayList<Intent> {
            val intents = ArrayList<Intent>()

            // ACTION_GET_CONTENT is built without a data URI, while other actions such as
            // ACTION_PICK point at the external image store.
            val intent = if (action == Intent.ACTION_GET_CONTENT) {
                Intent(action)
            } else {
                Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            }
            intent.type = "image/*"

            // A flags value of 0 means no extra match filters; the result may be empty.
            val activities = packageManager.queryIntentActivities(intent, 0)
            for (info in activities) {
                val componentPackage = info.activityInfo.packageName
                // Each entry copies the base intent, so action, type and data carry over before
                // the component is set.
                val toReturn = Intent(intent)
                toReturn.component =
                    ComponentName(componentPackage, info.activityInfo.name)
                toReturn.setPackage(componentPackage)
                intents.add(toReturn)
            }

            // Only the first matching entry is removed.
            for (intent2 in intents) {
                if ("com.android.documentsui.DocumentsActivity" == intent2.component!!
                        .className
                ) {
                    intents.remove(intent2)
                    // The break is required: continuing to iterate after remove would make the
                    // list iterator throw ConcurrentModificationException.
                    break
                }
            }
            return intents
        }

        /**
         * Launches a chooser that offers camera capture apps, when camera use is allowed, followed
         * by gallery apps. The result comes back to the activity's onActivityResult with request
         * code 200. A capture result is asked to be written to pickImageResult.jpeg in the
         * external cache directory.
         */
        fun startImagePicker(activity: Activity) {
            val title = activity.getString(R.string.pick_image_intent_chooser_title)
            val cameraIntents: ArrayList<Intent> = ArrayList()

            val packageManager = activity.getPackageManager()
            // Camera entries are skipped only when the manifest declares CAMERA and it is not
            // granted; see isCameraPermissionMissing.
            val isCameraPermissionMissing = isCameraPermissionMissing(activity)

            if (!isCameraPermissionMissing) {
                val cameraIntent = ArrayList<Intent>()

                var outputFileUri: Uri? = null
                // With no external cache directory, capture intents carry no EXTRA_OUTPUT, and the
                // capture app decides where the image goes.
                val extCacheDir = activity.getExternalCacheDir()
                if (extCacheDir != null) {
                    val file = File(
                        extCacheDir.getPath(),
                        "pickImageResult.jpeg"
                    )
                    outputFileUri = Uri.fromFile(file)
                }

                // Every capture app gets its own explicit copy, all sharing the same output URI.
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val listCam = packageManager.queryIntentActivities(captureIntent, 0)
                for (res in listCam) {
                    val intent = Intent(captureIntent)
                    intent.setComponent(
                        ComponentName(
                            res.activityInfo.packageName,
                            res.activityInfo.name
                        )
                    )
                    intent.setPackage(res.activityInfo.packageName)
                    // The same fixed file name is reused on every launch, so a new capture
                    // overwrites the previous one.
                    if (outputFileUri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                    }
                    cameraIntent.add(intent)
                }

                cameraIntents.addAll(cameraIntent)
            }

            // From here on, the list named cameraIntents holds both the camera entries and the
            // gallery entries.
            val galleryIntents =
                queryImagePickerIntents(packageManager, Intent.ACTION_GET_CONTENT)

            // Fall back to ACTION_PICK when nothing handles ACTION_GET_CONTENT
            cameraIntents.addAll(
                if (galleryIntents.size == 0) {
                    queryImagePickerIntents(packageManager, Intent.ACTION_PICK)
                } else {
                    galleryIntents
                }
            )

            // With no entries at all, the chooser wraps an empty Intent and EXTRA_INITIAL_INTENTS
            // ends up as an empty array.
            val chooserIntent: Intent = if (cameraIntents.isEmpty()) {
                Intent()
            } else {
                // The intent returned by y3_2.b becomes the chooser's target, and the list's last
                // element is removed so that the remaining entries become the extra initial
                // intents.
                val lastIntent: Intent = y3_2.b(cameraIntents, 1) as Intent
                cameraIntents.removeAt(cameraIntents.size - 1)
                lastIntent
            }

            // createChooser titles the dialog with the string resource loaded above.
            val chooser = Intent.createChooser(chooserIntent, title)
            chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(arrayOfNulls<Parcelable>(cameraIntents.size))
            )

            // Callers must match request code 200 when handling the result.
            activity.startActivityForResult(chooser, 200)
        }

        /**
         * Returns true only when the app's manifest requests CAMERA (compared case-insensitively)
         * and the runtime grant is missing. No requested permissions, no CAMERA entry, or a
         * package lookup failure all give false.
         */
        fun isCameraPermissionMissing(
            context: Context
        ): Boolean {
            val packageManager = context.getPackageManager()
            val packageName = context.getPackageName()

            return try {
                val packageInfo = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_PERMISSIONS
                    )

                // A null permission array means the manifest requests nothing, so the camera is
                // not treated as blocked.
                val requestedPermissions = packageInfo.requestedPermissions ?: return false
                if (requestedPermissions.isEmpty()) {
                    return false;
                }

                // Scans every requested permission name; a single match is enough.
                val hasCameraPermissionInManifest = requestedPermissions.any {
                    it.equals(Manifest.permission.CAMERA, true)
                }

                if (!hasCameraPermissionInManifest) {
                    return false;
                }

                // Reached only when CAMERA is declared; the result is true when it is not granted.
                context.checkSelfPermission(
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED

            } catch (e: PackageManager.NameNotFoundException) {
                // NameNotFoundException for the app's own package name is treated as no
                // restriction.
                return false;
            }
        }

        /**
         * Combines two child nodes of equal height into one node. The address is copied three
         * times with field d set to 0, 1 and 2, and each copy is hashed with value.e and a cloned
         * seed. The three results are used as key, left mask and right mask. The masked children
         * are joined and passed to value.j with the key. The returned node keeps the left child's
         * height.
         */
        fun computeParentNode(
            xmssParameters: j_2,
            left: XMSSNode?,
            right: XMSSNode?,
            adrsParameters: l_2
        ): XMSSNode {
            // Null children throw NullPointerException with the parameter name, and unequal
            // heights throw IllegalStateException, all before any hashing.
            if (left == null) {
                throw NullPointerException("left == null")
            } else if (right == null) {
                throw NullPointerException("right == null")
            } else if (left.getHeight() != right.getHeight()) {
                throw IllegalStateException("height of both nodes must be equal")
            } else {
                var adrsParameters = adrsParameters
                // Cloning keeps the array stored in xmssParameters.d out of reach of the calls
                // below.
                val seed = org.bouncycastle.util.Arrays.clone(xmssParameters.d)
                // Only g_2 and e_2 addresses are rebuilt with a new d. Any other l_2 passes
                // through unchanged, so all three value.e calls would then use the same address
                // bytes.
                if (adrsParameters is g_2) {
                    val bdsTreeHashInstance = adrsParameters
                    val builder = f_2()
                    builder.c = bdsTreeHashInstance.a
                    builder.b = bdsTreeHashInstance.b
                    builder.e = bdsTreeHashInstance.e
                    builder.f = bdsTreeHashInstance.f
                    builder.g = bdsTreeHashInstance.g
                    builder.d = 0
                    adrsParameters = g_2(
                        builder
                    )
                } else if (adrsParameters is e_2) {
                    val ltreeAddress = adrsParameters
                    val builder = d_2()
                    builder.c = ltreeAddress.a
                    builder.b = ltreeAddress.b
                    builder.e = ltreeAddress.e
                    builder.f = ltreeAddress.f
                    builder.d = 0
                    adrsParameters = e_2(
                        builder
                    )
                }

                val value = xmssParameters.b
                // The first value.e result, with d = 0, is kept as the key checked against value.a
                // below.
                val key = value.e(seed, adrsParameters.a())

                // The same rebuild as above with d = 1; every other copied field keeps its value.
                if (adrsParameters is g_2) {
                    val bdsTreeHashInstance = adrsParameters
                    val builder = f_2()
                    builder.c = bdsTreeHashInstance.a
                    builder.b = bdsTreeHashInstance.b
                    builder.e = bdsTreeHashInstance.e
                    builder.f = bdsTreeHashInstance.f
                    builder.g = bdsTreeHashInstance.g
                    builder.d = 1
                    adrsParameters = g_2(
                        builder
                    )
                } else if (adrsParameters is e_2) {
                    val ltreeAddress = adrsParameters
                    val builder = d_2()
                    builder.c = ltreeAddress.a
                    builder.b = ltreeAddress.b
                    builder.e = ltreeAddress.e
                    builder.f = ltreeAddress.f
                    builder.d = 1
                    adrsParameters = e_2(
                        builder
                    )
                }

                // The result computed with d = 1 masks the left child's bytes.
                val leftMask = value.e(seed, adrsParameters.a())
                if (adrsParameters is g_2) {
                    val bdsTreeHashInstance = adrsParameters
                    val builder = f_2()
                    builder.c = bdsTreeHashInstance.a
                    builder.b = bdsTreeHashInstance.b
                    builder.e = bdsTreeHashInstance.e
                    builder.f = bdsTreeHashInstance.f
                    builder.g = bdsTreeHashInstance.g
                    builder.d = 2
                    adrsParameters = g_2(
                        builder
                    )
                } else if (adrsParameters is e_2) {
                    val ltreeAddress = adrsParameters
                    val builder = d_2()
                    builder.c = ltreeAddress.a
                    builder.b = ltreeAddress.b
                    builder.e = ltreeAddress.e
                    builder.f = ltreeAddress.f
                    builder.d = 2
                    adrsParameters = e_2(
                        builder
                    )
                }

                // The result computed with d = 2 masks the right child's bytes.
                val rightMask = value.e(seed, adrsParameters.a())

                // The input is digestSize bytes of left XOR leftMask, followed by digestSize bytes
                // of right XOR rightMask. For example, a digest size of 32 gives a 64-byte input.
                val digestSize = xmssParameters.a.b
                val inputLength = digestSize * 2
                val input = ByteArray(inputLength)
                // Both loops assume each child value and each mask holds at least digestSize
                // bytes; shorter arrays throw ArrayIndexOutOfBoundsException.
                for (i2 in 0 until digestSize) {
                    input[i2] = (left.getValue()[i2].toInt() xor leftMask[i2].toInt()).toByte()
                }
                for (i3 in 0 until digestSize) {
                    input[i3 + digestSize] = (right.getValue()[i3].toInt() xor rightMask[i3].toInt()).toByte()
                }
                // Both length checks run only after all three value.e calls. The key must be
                // exactly value.a bytes, and the input exactly twice that; for example value.a =
                // 32 requires a 32-byte key and a 64-byte input.
                val keyLength = value.a
                if (key.size != keyLength) {
                    throw IllegalArgumentException("wrong key length")
                }
                if (inputLength != keyLength * 2) {
                    throw IllegalArgumentException("wrong in length")
                }
                // The height is copied from the left child, not increased, so repeated combining
                // keeps the leaves' height.
                return XMSSNode(left.getHeight(), value.j(key, 1, input))
            }
        }

        /**
         * Reduces a row of leaf values to one node, pairing neighbours level by level. For
         * example, 5 leaves become 3 nodes (two pairs plus the carried fifth), then 2, then 1, and
         * slot 0 is returned.
         */
        @Suppress("UNCHECKED_CAST")
        fun computeRootNode(
            xmssParameters: j_2,
            lowerNodesProvider: LocationResultHandler,
            treeAdrsParameters: g_2
        ): XMSSNode {
            // The number of leaves comes from xmssParameters.a.d, not from the array length, so
            // the provided array must hold at least that many entries.
            var lowerNodesCount = xmssParameters.a.d
            // The provider's target must be an Array<ByteArray>, or the cast throws
            // ClassCastException; the array is cloned before the leaves are built.
            val bytes = org.bouncycastle.util.Arrays.clone(lowerNodesProvider.target as Array<ByteArray>)
            // Every leaf starts at height 0, and computeParentNode copies the left height, so all
            // nodes here stay at height 0 and its equal-height check always passes.
            val lowerNodes: Array<XMSSNode> = Array(bytes.size) { i ->
                XMSSNode(0, bytes[i])
            }
            // The starting address copies the caller's address except f, which is reset to 0 and
            // then raised by one after each level.
            val builder = f_2()
            builder.c = treeAdrsParameters.a
            builder.b = treeAdrsParameters.b
            builder.e = treeAdrsParameters.e
            builder.f = 0
            builder.g = treeAdrsParameters.g
            builder.d = treeAdrsParameters.d

            var treeAdrsParameters2 = g_2(builder)
            // Each pass overwrites the front of lowerNodes in place. Slot i is only written after
            // slots 2i and 2i+1 are read, so no input is lost.
            while (lowerNodesCount > 1) {
                var height = 0
                val halfCount = (lowerNodesCount / 2).toDouble()
                // For each pair, g is set to the pair's index before hashing, so every parent at a
                // level is computed with its own address.
                while (height < Math.floor(halfCount).toInt()) {
                    val builder2 = f_2()
                    builder2.c = treeAdrsParameters2.a
                    builder2.b = treeAdrsParameters2.b
                    builder2.e = treeAdrsParameters2.e
                    builder2.f = treeAdrsParameters2.f
                    builder2.g = height
                    builder2.d = treeAdrsParameters2.d
                    treeAdrsParameters2 = g_2(builder2)

                    // Parents are written from slot 0 upward, so the level's results stay packed
                    // at the front of the array.
                    lowerNodes[height] = computeParentNode(
                        xmssParameters,
                        lowerNodes[height * 2],
                        lowerNodes[(height * 2) + 1],
                        treeAdrsParameters2,
                    )
                    height++
                }

                // An odd count leaves the last node unpaired; it moves unchanged to the next free
                // slot. For example, with 5 nodes, node 4 moves to slot 2.
                if (lowerNodesCount % 2 == 1) {
                    lowerNodes[Math.floor(halfCount).toInt()] = lowerNodes[lowerNodesCount - 1]
                }

                // The ceiling gives the next level's size. For example, 5 becomes 3 and 3 becomes
                // 2.
                lowerNodesCount = (Math.ceil(
                    lowerNodesCount.toDouble() / 2.0
                )).toInt()
                // Raises f by one so the next level is hashed with a different address; g is reset
                // by the inner loop.
                val builder3 = f_2()
                builder3.c = treeAdrsParameters2.a
                builder3.b = treeAdrsParameters2.b
                builder3.e = treeAdrsParameters2.e
                builder3.f = treeAdrsParameters2.f + 1
                builder3.g = treeAdrsParameters2.g
                builder3.d = treeAdrsParameters2.d
                treeAdrsParameters2 = g_2(builder3)
            }

            // If xmssParameters.a.d is 1 or less, no level is computed and the first leaf is
            // returned unchanged.
            return lowerNodes.get(0)
        }

        /**
         * Returns the same map object. It throws ClassCastException only when the map carries
         * Kotlin's read-only marker without the mutable marker.
         */
        fun toMutableMap(map: LinkedHashMap<*, *>): MutableMap<*, *> {
            if (map is KMappedMarker && map !is KMutableMap) {
                throwClassCastException(map, "kotlin.collections.MutableMap")
            }
            return map
        }

        /**
         * Returns the fully qualified name of the RTC call screen when FeatureFlags.rtcHook is
         * set, otherwise the name of the other call screen. The flag is read on each call.
         */
        fun getCallActivityClassName(): String {
            return if (FeatureFlags.rtcHook) {
                "com.solnetro.base.callrtc.ui.CallFrameGUIActivityAppRTC"
            } else {
                "com.solnetro.base.call.ui.PaidCallFrameGUIActivity"
            }
        }

        /**
         * Same check as toMutableMap, applied to collections: a Kotlin read-only collection
         * throws, and anything else is returned as is.
         */
        fun toMutableCollection(collection: AbstractCollection<*>): MutableCollection<*> {
            if (collection is KMappedMarker && collection !is KMutableCollection) {
                throwClassCastException(collection, "kotlin.collections.MutableCollection")
            }
            return collection
        }

        // Frame layout: length(2) flags(1) codec(1) sequence(2) duration(2) timestamp(4) data
        fun writeAudioFrame(
            rtpPacket: ByteArray,
            offset: Int,
            frame: AudioFrame,
            audioStream: AudioStream
        ): Int {
            // Writes one frame at offset and returns the absolute offset just after its data. The
            // buffer needs room for 12 + dataLength bytes. Example: offset 10 and dataLength 20
            // place the data at 22 to 41, return 42, and store 32 in the length field.
            val codecPos = offset + 3
            // Bit 128 of the flags byte carries the marked flag; parseAudioPacket reads it back
            // with the same mask.
            rtpPacket[offset + 2] = (if (frame.marked) 128 else 0).toByte()
            rtpPacket[codecPos] = (frame.codec.value() and 0xff).toByte()
            TlsUtils.writeShort(offset + 4, frame.sequenceNumber, rtpPacket)
            TlsUtils.writeShort(offset + 6, frame.frameDuration, rtpPacket)
            val clock = audioStream.clock
            // The timestamp is stored relative to the stream clock's base; parseAudioPacket adds
            // the base back.
            TlsUtils.writeInt(
                frame.timestamp - clock.baseTimestamp,
                rtpPacket,
                offset + 8
            )
            // The 12-byte frame header ends here, so the data always starts at offset + 12.
            val dataPos = offset + 12
            System.arraycopy(frame.data, 0, rtpPacket, dataPos, frame.dataLength)
            val newOffset = dataPos + frame.dataLength
            // The length field is written last because it depends on the data length, and it
            // covers header plus data.
            TlsUtils.writeShort(offset, newOffset - offset, rtpPacket)
            // Unlike writeRtpPacket, this returns a position in the buffer, not a byte count.
            return newOffset
        }

        /**
         * Writes a 4-byte packet header followed by the given frame and, optionally, older frames
         * from the stream's backup. It returns the number of bytes written from offset, not the
         * end position.
         */
        fun writeRtpPacket(
            rtpPacket: ByteArray,
            offset: Int,
            audioFrame: AudioFrame?,
            sendRedundantData: Boolean,
            audioStream: AudioStream
        ): Int {
            var frame: AudioFrame? = audioFrame
            MediaManager.getInstance()
            // The first two header bytes are set to -1, the type byte at offset + 2 is set to 0,
            // and the frame count is filled in at offset + 3 once it is known.
            TlsUtils.writeShort(offset, -1, rtpPacket)
            val frameCountPos = offset + 3
            rtpPacket[offset + 2] = 0
            // With no frame, the header says zero frames and the result is 4, the header size.
            if (frame == null) {
                rtpPacket[frameCountPos] = 0
                return offset + 4 - offset
            }
            // The first frame starts right after the 4-byte header.
            var newOffset = writeAudioFrame(rtpPacket, offset + 4, frame, audioStream)

            var audioFrameCount = 1
            // Redundant copies are added only when asked for; the NACK resend in parseAudioPacket
            // passes false so each frame goes out alone.
            if (sendRedundantData) {
                var i = 0
                // Adds at most redundantMediaPacketCount older frames and stops at the first
                // sequence number missing from the backup.
                while (i < audioStream.session.callConfig.redundantMediaPacketCount) {
                    val sequenceHolder = IntArray(1)
                    var previousSequence = frame!!.sequenceNumber
                    sequenceHolder[0] = previousSequence
                    MediaCompressUtils.requireValidSequenceNumbers(*sequenceHolder)
                    // Steps the sequence number back one at a time, and 0 or 1 wrap to 65535. For
                    // example, starting at 100 with a count of 2 adds frames 99 and 98, and
                    // starting at 1 adds frame 65535.
                    if (previousSequence <= 1) {
                        previousSequence = 65535
                    } else {
                        previousSequence--
                    }
                    // Frames come from frameBackup by sequence number, so only frames still kept
                    // there can be added again.
                    frame = audioStream.frameBackup.getFrame(previousSequence) as AudioFrame?
                    if (frame == null) {
                        // A gap ends the redundancy early, so the frame count can be lower than
                        // the configured number.
                        break
                    }
                    newOffset =
                        writeAudioFrame(rtpPacket, newOffset, frame, audioStream)
                    audioFrameCount++
                    i++
                }
            }
            // The count is stored as a single byte, so values above 255 wrap.
            rtpPacket[frameCountPos] = audioFrameCount.toByte()
            // Example: a 4-byte header plus one frame with 20 data bytes returns 4 + 32 = 36.
            return newOffset - offset
        }

        /**
         * Reads one received packet inside the byte range from offset for length. Type 3 is a
         * retransmission request answered from the stream's frame backup. Type 0 carries audio
         * frames in the writeAudioFrame layout, which are queued for playback. Any other type is
         * ignored.
         */
        fun parseAudioPacket(
            packetData: ByteArray,
            offset: Int,
            length: Int,
            audioStream: AudioStream
        ) {
            System.currentTimeMillis()
            // The end is clamped to the array size, so a length that exceeds the array never leads
            // to reads past its end.
            val packetEnd = minOf(offset + length, packetData.size)
            // A negative offset, or fewer than 4 header bytes, drops the packet silently.
            if (offset < 0 || offset + 4 > packetEnd) {
                return
            }
            // The header layout matches writeRtpPacket: type at offset + 2, frame count as an
            // unsigned byte at offset + 3.
            val audioPacketType = packetData[offset + 2]
            var audioPacketOffset = offset + 4
            val frameCount = packetData[offset + 3].toInt() and 255

            if (SIPProvider.debugLogs) {
                Timber.i("audioFrameCount: %s, packetType %s, offset: %s, len: %s", frameCount, audioPacketType.toInt(), offset, length)
            }

            // A retransmission request needs 20 bytes: a source id at offset + 12, a start
            // sequence at offset + 16 and an end sequence at offset + 18.
            if (audioPacketType.toInt() == 3) {
                if (offset + 20 > packetEnd) {
                    return
                }
                val arrayList = ArrayList<NackRange>()
                // Exactly one range is read per packet, though the code below loops over a list.
                val sourceId = TlsUtils.readUnsignedInt(offset + 12, packetData)
                val nackRange = NackRange(
                    TlsUtils.readUnsignedShort(offset + 16, packetData),
                    TlsUtils.readUnsignedShort(offset + 18, packetData)
                )
                nackRange.sourceId = sourceId
                arrayList.add(nackRange)
                var nackRangeRequestLen: Int
                var nackRequestSequence: Int
                if (SIPProvider.debugLogs) {
                    Timber.e("NACK_REQUEST Got rtcp nack packet %s", arrayList)
                }
                for (nack in arrayList) {
                    nackRangeRequestLen = MediaCompressUtils.sequenceDistance(nack.startSequence, nack.endSequence)
                    // Ranges whose sequenceDistance falls outside 0 to 50 inclusive are rejected,
                    // and the method returns without sending anything.
                    if (nackRangeRequestLen >= 0 && nackRangeRequestLen <= 50) {
                        if (SIPProvider.debugLogs) {
                            Timber.i(
                                "NACK_REQUEST Audio frame retransmitting. backup size: %s",
                                audioStream.frameBackup.size
                            )
                        }
                        nackRequestSequence = nack.startSequence
                        // The loop stops at the number after the end sequence, so the end frame is
                        // included. For example, a range from 10 to 12 resends 10, 11 and 12 if
                        // they are in the backup.
                        while (nackRequestSequence != MediaCompressUtils.nextSequenceNumber(nack.endSequence)) {
                            val notFoundFrame =
                                audioStream.frameBackup.getFrame(nackRequestSequence) as AudioFrame?
                            if (notFoundFrame != null) {
                                // audioPktBuf() supplies the frame that is written; frames missing
                                // from the backup are only logged.
                                val frameCopy = notFoundFrame.audioPktBuf()
                                try {
                                    if (SIPProvider.debugLogs) {
                                        Timber.w("Going to send audio data from nack %s", frameCopy)
                                    }
                                    // Each resend is written into the shared sendBuffer at the
                                    // packet sender's data offset, so frames go out one by one,
                                    // each overwriting the last.
                                    val sendBufOffset =
                                        audioStream.session.packetSender.getDataOffset(audioStream.sendBuffer)
                                    // With redundancy off, the packet holds the header and one
                                    // frame.
                                    val encodedMediaData: Int =   // Offset equals length
                                        writeRtpPacket(
                                            audioStream.sendBuffer,
                                            sendBufOffset,
                                            frameCopy,
                                            false,
                                            audioStream
                                        )
                                    // The remote address is set on the shared send packet before
                                    // every resend.
                                    audioStream.sendPacket.setSocketAddress(audioStream.session.remoteAddress)
                                    audioStream.session.packetSender.send(
                                        audioStream.sendBuffer,
                                        sendBufOffset,
                                        encodedMediaData,
                                        System.currentTimeMillis(),
                                        audioStream.sendPacket,
                                        audioStream.session.socket
                                    )
                                } catch (e: Exception) {
                                    // A failed send is logged, and the loop moves on to the next
                                    // sequence number.
                                    Timber.w(e)
                                }
                            } else {
                                if (SIPProvider.debugLogs) {
                                    Timber.i(
                                        "NACK_REQUEST Sequence number: %s not found in backup.",
                                        nackRequestSequence
                                    )
                                }
                            }
                            nackRequestSequence = MediaCompressUtils.nextSequenceNumber(nackRequestSequence)
                        }
                        // All frames in the accepted range have been tried.
                        continue
                    } else {
                        if (SIPProvider.debugLogs) {
                            Timber.w(
                                "NACK_REQUEST Invalid retransmission request from media startSequence: %s endSequence: %s",
                                nack.startSequence,
                                nack.endSequence
                            )
                        }
                        // A rejected range ends the whole method, not just this loop iteration.
                        return
                    }
                }
            } else if (audioPacketType.toInt() == 0) {
                // Frames are parsed in order, and parsing stops at the first frame that does not
                // fit. Frames already read are still kept and queued.
                val audioFrameList = ArrayList<AudioFrame>()

                for (i in 0 until frameCount) {
                    // At least a full 12-byte frame header must remain before the length field is
                    // read.
                    if (audioPacketOffset + 12 > packetEnd) {
                        break
                    }
                    val audioFrameDataLength = TlsUtils.readUnsignedShort(audioPacketOffset, packetData)
                    // A length below the 12-byte header, or one that runs past the packet end,
                    // stops parsing.
                    if (audioFrameDataLength < 12 || audioPacketOffset + audioFrameDataLength > packetEnd) {
                        break
                    }
                    // Example: a length field of 32 gives 20 data bytes starting at
                    // audioPacketOffset + 12.
                    val audioAttachmentSize = audioFrameDataLength - 12
                    // AudioFrame.obtain gives the frame, and any frame dropped later is handed
                    // back through AudioFrame.recycle.
                    val audioFrame = AudioFrame.obtain(audioAttachmentSize)

                    val codecPos = audioPacketOffset + 3
                    audioFrame.marked = (packetData[audioPacketOffset + 2].toInt() and 128) > 0
                    audioFrame.codec = AudioCodecs.getCodec(packetData[codecPos].toInt())
                    audioFrame.sequenceNumber = TlsUtils.readUnsignedShort(audioPacketOffset + 4, packetData)

                    val durationPos = audioPacketOffset + 6
                    if (SIPProvider.debugLogs) {
                        Timber.i(
                            "audioFrame.sequenceNumber: %s, audioFrameDataLength: %s",
                            audioFrame.sequenceNumber,
                            audioAttachmentSize
                        )
                    }

                    audioFrame.frameDuration = TlsUtils.readUnsignedShort(durationPos, packetData)

                    val clock = audioStream.clock
                    // Reverses writeAudioFrame: the stored relative timestamp is added to the
                    // clock's base.
                    val timestamp = TlsUtils.readUnsignedInt(audioPacketOffset + 8, packetData)
                    audioFrame.timestamp = clock.baseTimestamp + timestamp

                    val dataPos = audioPacketOffset + 12
                    audioFrame.dataLength = audioAttachmentSize
                    val frameData = audioFrame.data
                    // An existing data buffer is reused when it is large enough; otherwise a new
                    // one is allocated at exactly the payload size.
                    if (frameData == null || frameData.size < audioAttachmentSize) {
                        audioFrame.data =
                            ByteArray(audioAttachmentSize)
                    }

                    System.arraycopy(
                        packetData,
                        dataPos,
                        audioFrame.data,
                        0,
                        audioAttachmentSize
                    )
                    // Frames with fewer than 10 data bytes are also marked, even when the flag bit
                    // is clear.
                    if (!audioFrame.marked) {
                        audioFrame.marked = audioFrame.dataLength < 10
                    }
                    // Moves to the next frame by the whole length field, header included.
                    audioPacketOffset += audioFrameDataLength
                    audioFrameList.add(audioFrame)
                }

                if (frameCount == 1 && SIPProvider.debugLogs) {
                    Timber.w("NACK_REQUEST most probably this is a nack packet %s", audioFrameList)
                }

                // Frames are sorted with the a2_2(10) comparator before they are queued.
                Collections.sort(audioFrameList, a2_2(10))

                for (frameList in audioFrameList) {
                    val fr: AudioFrame? = frameList
                    if (fr == null) {
                        continue
                    }
                    if (SIPProvider.debugLogs) {
                        Timber.i(
                            "going to insert seq: %s",
                            fr.sequenceNumber
                        )
                    }
                    // A sequence number that playerQueue does not report as unique is recycled
                    // instead of queued.
                    if (audioStream.playerQueue.isUniqueSequence(fr.sequenceNumber).not()) {
                        AudioFrame.recycle(fr)
                    } else {

                        // The first frame accepted on a stream sets lastPlayedSequence, so that
                        // frame is queued by the check below.
                        if (audioStream.lastPlayedSequence == -1) {
                            audioStream.lastPlayedSequence = fr.sequenceNumber
                        }

                        var bufferedLastFrame = audioStream.lastPlayedSequence
                        // The frame takes over as bufferedLastFrame when sequenceDistance from the
                        // last played number is positive.
                        if (MediaCompressUtils.sequenceDistance(
                                bufferedLastFrame,
                                fr.sequenceNumber
                            ) > 0
                        ) {
                            bufferedLastFrame = fr.sequenceNumber
                        }

                        // Otherwise the frame is recycled if it is within 50 of the last played
                        // number in either direction, and queued if it is farther or equal to it.
                        // Example: with lastPlayedSequence 7 and a frame numbered 7, the frame is
                        // queued.
                        if (bufferedLastFrame != fr.sequenceNumber && Math.abs(
                                MediaCompressUtils.sequenceDistance(
                                    audioStream.lastPlayedSequence,
                                    fr.sequenceNumber
                                )
                            ) < 50
                        ) {
                            AudioFrame.recycle(fr)
                        } else {
                            try {
                                if (SIPProvider.debugLogs) {
                                    Timber.d(
                                        "adding data to player queue %s and lastPlayedSequence %s",
                                        fr.sequenceNumber,
                                        audioStream.lastPlayedSequence
                                    )
                                }

                                // An exception from enqueue is logged; the frame is neither
                                // recycled nor queued, and processing continues with the next
                                // frame.
                                audioStream.playerQueue.enqueue(fr)
                            } catch (e: Exception) {
                                Timber.w(e)
                            }
                        }
                    }
                }
            }
        }
    }
}
