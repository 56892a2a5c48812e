/*
 * Groups unrelated helpers: media compression before upload, HSV colour darkening, sequence
 * numbers in 1..65535, bit swaps, coroutine exception routing, class loading, a scale pulse
 * animation, date conversions and an accessibility call. compressMedia picks image, video or other
 * by file extension and answers through CompressionCompleteListener. Images are decoded, turned
 * upright, shrunk and re-encoded as JPEG on the IO dispatcher; videos go to k_2.a with a
 * CompressionCallback; other files are returned as they are. Image and video work starts on
 * GlobalScope, so those answers can arrive on another thread after compressMedia returns. The
 * sequence helpers all validate through requireValidSequenceNumbers.
 */
package com.elvalio.api.fileApi.imageProcessors

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.abedelazizshe.lightcompressorlibrary.k_2
import com.solnetro.base.data.mime.MimeType
import java.io.File
import java.io.FileOutputStream
import java.security.AccessController
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.g_2
import pl.LoadClassAction

object MediaCompressUtils {

    /**
     * The extension is compared after lowercasing, so entries must stay lowercase, and the image
     * list is checked first, so an extension listed in both would count as an image.
     */
    val IMAGE_EXTENSIONS = arrayOf("jpg", "jpeg", "png", "bmp", "tiff", "jfif", "webp")
    val VIDEO_EXTENSIONS = arrayOf(
        "mp4", "mov", "avi", "wmv", "flv", "asf",
        "avchd", "swf", "webm", "mpeg"
    )
    /**
     * For images and other types the listener receives a File: the compressed copy when one is
     * written, otherwise uploadingFile itself, including after an exception. For videos the
     * listener is not called here but handed to CompressionCallback.
     */
    fun compressMedia(
        applicationContext: Context,
        uploadingFile: File,
        tempFileDirectory: File,
        compressionCompleteListener: CompressionCompleteListener
    ) {
        var type = MimeType.Other

        val path = uploadingFile.absolutePath
        if (path.contains(".")) {
            // Takes everything after the last dot of the whole path, e.g. /x/Clip.MP4 gives mp4
            // and counts as a video; a dot found only in a directory name yields a piece
            // containing a slash that matches neither list.
            val filePathExtension = path.substring(path.lastIndexOf('.')).replace(".", "").lowercase(Locale.getDefault())
            for (i in IMAGE_EXTENSIONS.indices) {
                if (IMAGE_EXTENSIONS[i] == filePathExtension) {
                    type = MimeType.Image
                    break
                }
            }
            if (type == MimeType.Other) {
                for (i in VIDEO_EXTENSIONS.indices) {
                    if (VIDEO_EXTENSIONS[i] == filePathExtension) {
                        type = MimeType.Video
                        break
                    }
                }
            }
        }

        when (type) {
            MimeType.Video -> {
                var path = uploadingFile.absolutePath
                // Every occurrence of the marker [{# is dropped from the path used for reading,
                // while the output name below still comes from uploadingFile.name.
                if (path.contains("[{#")) {
                    path = path.replace("[{#", "")
                }
                val vidFile = File(path)
                Log.d("ImageVideoCompress", "Compressing video : ${vidFile.absoluteFile}")

                // Output file path inside tempFileDirectory with the same name as uploadingFile;
                // its absolute path is passed on as the destination.
                val outputDir = File(tempFileDirectory.absolutePath, uploadingFile.name)

                // GlobalScope ties the work to no caller lifecycle, so compressMedia returns at
                // once and nothing here cancels it.
                GlobalScope.launch {
                    k_2.a(
                        applicationContext,
                        Uri.fromFile(vidFile),
                        CompressionCallback(
                            vidFile,
                            compressionCompleteListener,
                            uploadingFile,
                            outputDir
                        ),
                        CompressionConfig.videoConfiguration,
                        path,
                        outputDir.absolutePath
                    )
                }
            }
            MimeType.Image -> {
                GlobalScope.launch {
                    // Decoding, EXIF reading and JPEG writing block, so they run on the IO
                    // dispatcher instead of the launching thread.
                    withContext(Dispatchers.IO) {
                        try {
                            var imagePath = uploadingFile.absolutePath
                            if (imagePath.contains("[{#")) {
                                imagePath = imagePath.replace("[{#", "")
                            }

                            var orgImage = BitmapFactory.decodeFile(imagePath) //decoding the image

                            //Rotate image to initial orientation
                            val ei = ExifInterface(imagePath)
                            val rotationAngle: Float
                            // Maps the EXIF orientation to a clockwise angle; a missing tag
                            // defaults to normal, and mirrored or transposed orientations fall
                            // into else and stay unrotated.
                            when (ei.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )
                            ) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> {
                                    rotationAngle = 90f
                                }
                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    rotationAngle = 180f
                                }
                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    rotationAngle = 270f
                                }
                                else -> {
                                    rotationAngle = 0f
                                }
                            }

                            // The rotation is baked into the pixels, with filtering, because
                            // Bitmap.compress writes no EXIF orientation into the new JPEG.
                            if (rotationAngle != 0f) {
                                val matrix = Matrix()
                                matrix.postRotate(rotationAngle)
                                orgImage = Bitmap.createBitmap(
                                    orgImage, 0, 0, orgImage.width, orgImage.height, matrix, true)
                            }

                            Log.d("ImageVideoCompress", "rotation angle $rotationAngle")

                            orgImage?.let { pBmp ->
                                Log.d("ImageVideoCompress", "${pBmp.height} ${pBmp.width}")
                                val unscaledHBywBRatio = pBmp.height.toFloat() / pBmp.width.toFloat()

                                // Images narrower than maxImageWidth are reported as the original
                                // file untouched, even when they needed rotation.
                                if (pBmp.width < CompressionConfig.maxImageWidth) {
                                    compressionCompleteListener.onCompressionComplete(uploadingFile)
                                } else {
                                    // Keeps the aspect ratio: if maxImageWidth were 1000, a
                                    // 4000x3000 image gives ratio 0.75 and becomes 1000x750; toInt
                                    // truncates a fractional height toward zero.
                                    val scaledBitmapImg = Bitmap.createScaledBitmap(pBmp, CompressionConfig.maxImageWidth,
                                        (unscaledHBywBRatio * CompressionConfig.maxImageWidth).toInt(), false)

                                    // Replaces the extension text with jpg, e.g. photo.png becomes
                                    // photo.jpg, so the name matches the JPEG format; a file of
                                    // that name in tempFileDirectory is overwritten.
                                    val imageName = uploadingFile.name.replace(uploadingFile.extension, "jpg")
                                    val mShareFile = File(tempFileDirectory.absolutePath, imageName)
                                    // use closes the stream even if compress throws; the exception
                                    // then reaches the catch below and the original file is
                                    // reported.
                                    FileOutputStream(mShareFile).use { fOut ->
                                        scaledBitmapImg.compress(Bitmap.CompressFormat.JPEG, CompressionConfig.imageQuality, fOut)
                                    }
                                    compressionCompleteListener.onCompressionComplete(mShareFile)
                                }
                            } ?: run {
                                // decodeFile returned null, for example for a format it cannot
                                // read, so the original file is passed on unchanged.
                                compressionCompleteListener.onCompressionComplete(uploadingFile)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure in decoding, rotating, scaling or writing still answers
                            // the listener, with the original file.
                            compressionCompleteListener.onCompressionComplete(uploadingFile)
                        }
                    }
                }
            }
            else -> {
                // Files whose extension is in neither list are passed through synchronously, on
                // the caller's thread.
                compressionCompleteListener.onCompressionComplete(uploadingFile)
            }
        }
    }

    /**
     * Scales the HSV value by 0.8, e.g. pure red 0xFFFF0000 becomes 0xFFCC0000; HSVToColor without
     * an alpha argument returns an opaque colour, so any input alpha is dropped.
     */
    fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f // value component
        return Color.HSVToColor(hsv)
    }

    /**
     * Throws IllegalArgumentException for an empty call or for any number outside 1..65535, so 0
     * is never a valid sequence number.
     */
    fun requireValidSequenceNumbers(vararg sequenceNumbers: Int) {
        require(!sequenceNumbers.isEmpty()) { "no input" }
        for (n in sequenceNumbers) {
            require(!(n < 1 || n > 65535)) {
                "invalid sequence number: " +
                        "$n expected [1-65535]"
            }
        }
    }


    fun nextSequenceNumber(sequenceNumber: Int): Int {
        requireValidSequenceNumbers(sequenceNumber)
        // Wraps from 65535 back to 1 and skips 0, e.g. 65535 gives 1 and 41 gives 42.
        return if (sequenceNumber >= 65535) {
            1
        } else {
            sequenceNumber + 1
        }
    }

    /**
     * Returns the signed shortest step from start to end on a ring of 65535 values; a positive
     * result means end lies ahead of start.
     */
    fun sequenceDistance(start: Int, end: Int): Int {
        requireValidSequenceNumbers(start, end)
        var diff = end - start
        // 65535 / 2 is 32767 in integer math; gaps at least that large are measured the other way
        // round, e.g. start 65530 and end 5 give diff -65525, which becomes 10.
        if (abs(diff) >= 65535 / 2) {
            diff = if (diff < 0) {
                diff + 65535
            } else {
                diff - 65535
            }
        }
        return diff
    }


    // Swaps the bits selected by b1 with the bits b2 positions higher
    fun xorShiftInt(value: Int, b1: Int, b2: Int): Int {
        // t marks where the two bit groups differ, and xoring t into both positions exchanges
        // them; e.g. value 1, b1 1, b2 1 gives t 1 and result 2, moving bit 0 to bit 1. The mask
        // and the mask shifted by b2 must not overlap.
        val t = b1 and ((value ushr b2) xor value)
        return value xor (t xor (t shl b2))
    }

    // Swaps the bits selected by x3 with the bits x1 positions higher
    fun xorShiftLong(x1: Int, x2: Long, x3: Long): Long {
        // Same swap on a Long, with the arguments ordered differently: x1 is the shift distance,
        // x2 the value and x3 the mask.
        val t = x3 and ((x2 ushr x1) xor x2)
        return t xor (t shl x1) xor x2
    }

    fun createSupervisorJob(): CompletableJob {
        // With no parent, a failing child neither cancels this job nor its other children; the job
        // finishes only through complete or cancel.
        val job = SupervisorJob(null)
        return job
    }

    /**
     * Offers the exception to each element of g_2.a as a CoroutineExceptionHandler and stops as
     * soon as one throws ExceptionSuccessfullyProcessed; otherwise it ends at the current thread's
     * uncaught exception handler.
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in g_2.a) {
            // A handler that throws anything else is reported on its own, with the original
            // exception suppressed inside it unless it rethrew that same exception, and the loop
            // moves on to the next handler.
            try {
                (handler as CoroutineExceptionHandler).handleException(context, exception)
            } catch (e: ExceptionSuccessfullyProcessed) {
                // Nothing to do, handled
                return
            } catch (t: Throwable) {
                // Exception in exception handler
                val wrapperException: Throwable = if (exception === t) {
                    exception
                } else {
                    RuntimeException(
                        "Exception while trying to handle coroutine exception", t
                    ).apply { addSuppressed(exception) }
                }

                (Thread.currentThread()).uncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    wrapperException
                )
            }
        }
        try {
            // Attaches the coroutine context as a suppressed exception for diagnostics; a failure
            // here is ignored so the exception still reaches the uncaught handler.
            exception.addSuppressed(DiagnosticCoroutineContextException(context))
        } catch (t: Throwable) {
            // Attaching the context is optional
        }

        (Thread.currentThread()).uncaughtExceptionHandler.uncaughtException(
            Thread.currentThread(),
            exception
        )
    }

    /**
     * Returns null only for ClassNotFoundException; any other error from loading propagates to the
     * caller.
     */
    fun loadClassOrNull(context: Class<*>, name: String): Class<*>? {
        return try {
            when (val loader = context.classLoader) {
                // A null loader means the bootstrap class loader, so the lookup goes through
                // LoadClassAction inside doPrivileged.
                null -> AccessController.doPrivileged(LoadClassAction(name, 2)) as Class<*>
                else -> loader.loadClass(name)
            }
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    /**
     * Both axes share the keyframes, so the view scales evenly: 1 at the start, x1 at 27.5%, x2 at
     * 69%, back to 1 at the end. Over 544 ms these land near 150 ms and 375 ms. The animator is
     * returned unstarted.
     */
    fun createPulseAnimator(view: View, x1: Float, x2: Float): ObjectAnimator {
        val k1 = Keyframe.ofFloat(0F, 1F)
        val k2 = Keyframe.ofFloat(0.275F, x1)
        val k3 = Keyframe.ofFloat(0.690F, x2)
        val k4 = Keyframe.ofFloat(1F, 1F)

        val scaleX = PropertyValuesHolder.ofKeyframe(
            "scaleX",
            k1,
            k2,
            k3,
            k4
        )
        val scaleY = PropertyValuesHolder.ofKeyframe(
            "scaleY",
            k1,
            k2,
            k3,
            k4
        )

        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
        animator.setDuration(544L)
        return animator
    }

    /**
     * Null maps to null in both directions, and a Date built from milliseconds converts back to
     * the same milliseconds.
     */
    @JvmStatic
    fun toDate(x: Long?) = x?.let { Date(it) }
    fun toMillis(x: Date?): Long? = x?.let { it.time }

    /**
     * Mutates the calendar in place to midnight of its current day in the calendar's own time
     * zone; the date fields stay unchanged.
     */
    fun clearTimeOfDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * In Kotlin a member function wins over an extension, so the inner call is
     * View.announceForAccessibility, not recursion; a null receiver or null text does nothing.
     */
    fun ViewGroup?.announceForAccessibility(x: String?) {
        if (this != null && x != null) {
            announceForAccessibility(x)
        }
    }
}
