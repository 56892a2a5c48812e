/*
 * Shows and checks the safety number for the encrypted session between the signed-in user and one
 * device of another user. onCreate reads the target user and device from the intent, then computes
 * a numeric fingerprint from both stored identity keys off the main thread. The result is drawn as
 * a QR code, and its digit groups are scrambled for one second before the real ones and the scan
 * button appear. Scanning the other side's QR compares the decoded bytes with the stored scannable
 * fingerprint; a match records the verification time and shows the verified state. Companion
 * helpers take the activity as a parameter and read its binding, codeScanner, userId and deviceId
 * directly, so onCreate must set these before any helper runs.
 */
package com.solnetro.base.im.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Result
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.im.R
import com.solnetro.base.im.databinding.ActivitySignalFingerPrintBinding
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo
import com.elvalio.itelmobiledialer.util.DeviceConstants
import com.elvalio.itelmobiledialer.util.DeviceIdProvider
import toolbar.ToolbarHelper
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.fingerprint.FingerprintParsingException
import org.signal.libsignal.protocol.fingerprint.NumericFingerprintGenerator
import org.signal.libsignal.protocol.fingerprint.ScannableFingerprint
import permission.CameraPermission
import permission.PermissionListener
import timber.log.Timber
import barcode.BarcodeEncoder
import qrcode.QrCodeOptions
import java.util.EnumMap
import java.nio.charset.StandardCharsets
import kotlin.math.pow
import kotlin.random.Random

/**
 * State shared between the steps lives in the fields at the end of the class; the companion
 * helpers are static and reach it through the activity passed in.
 */
class SignalFingerPrintActivity : BaseActivity() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Bumping this before the first animation frame makes the scramble multiply by 1, not 0,
        // so the first frame does not show every group as zeros.
        iterationNum++
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_signal_finger_print)

        userId = intent.extras!!.getString("number", "")
        // The device id arrives as a Long extra and is narrowed to Int. A missing extra gives -1,
        // which the check below rejects; a missing extras bundle throws on the !!.
        deviceId = intent.extras!!.getLong("dvId", -1).toInt()

        if (TextUtils.isEmpty(userId) || deviceId == -1) {
            toastShort("No Info found")
            finish()
            return
        }

        ToolbarHelper.setupToolbar(
                this, "Verify encryption",
                true
        )

        val scanFP = findViewById<Button>(R.id.scanFP)!!
        val tvFP = findViewById<TextView>(R.id.tvFingerprint)!!
        val scannerView = binding.scannerView

        // Reading keys from the repository happens on the executor; computeFingerprint posts all
        // view changes back with runOnUiThread.
        Executor.ex {
            computeFingerprint(this@SignalFingerPrintActivity, scanFP, tvFP)
        }

        // The scanner is only configured here; the camera preview starts after permission is
        // granted in requestCameraPermission.
        codeScanner = CodeScanner(this, scannerView)

        codeScanner.camera = CodeScanner.CAMERA_BACK
        codeScanner.formats = CodeScanner.ALL_FORMATS
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        codeScanner.scanMode = ScanMode.SINGLE // or CONTINUOUS or PREVIEW
        codeScanner.isAutoFocusEnabled = true // Whether to enable auto focus or not
        codeScanner.isFlashEnabled = false // Whether to enable flash or not

        // Callbacks
        codeScanner.decodeCallback = DecodeCallback { result ->

            onQrScanned(this@SignalFingerPrintActivity, result)
        }
        codeScanner.errorCallback = ErrorCallback { error ->
            handleCameraError(scannerView, this@SignalFingerPrintActivity, error)
        }
        // Tapping scan asks for camera permission first; the scanner view is shown only once it is
        // granted.
        scanFP.setOnClickListener {
            requestCameraPermission(this@SignalFingerPrintActivity, scannerView, it)
        }
    }

    override fun onDestroy() {
        // The camera is released here too, for a screen left with the scanner open.
        if (::codeScanner.isInitialized) {
            codeScanner.releaseResources()
        }
        super.onDestroy()
    }

    /**
     * While the scanner is visible, back closes it and releases the camera instead of leaving the
     * screen.
     */
    override fun handleBackPressed() {
        if (binding.scannerView.visibility == GONE) {
            super.handleBackPressed()
        } else {
            binding.scannerView.visibility = GONE
            codeScanner.releaseResources()
        }
    }

    /**
     * Hides the scanner, then checks the scanned bytes against the fingerprint computed in
     * computeFingerprint, which must already be assigned. A match saves the time on the executor,
     * because it is a database write, and shows the verified state. A mismatch shows the
     * not-verified state.
     */
    private fun checkIfSecuredRawBytes(rawBytes: ByteArray) {
        runOnUiThread { hideScannerView(this@SignalFingerPrintActivity) }
        Timber.d("RawValue \n${String(rawBytes, StandardCharsets.ISO_8859_1)}\n(Gen:)\n${generatedRawValue}")
        // compareTo can throw on bytes it cannot parse; the exception propagates to onQrScanned,
        // which reports it.
        val compareTo = scannableFingerprint.compareTo(rawBytes)
        Timber.d("RawValue Secure?\t${compareTo}")
        if (compareTo) {
            Executor.ex {
                saveVerificationTime(this@SignalFingerPrintActivity)
            }
            runOnUiThread { showVerified(this@SignalFingerPrintActivity) }
        } else runOnUiThread { showNotVerified(this@SignalFingerPrintActivity) }
    }

    @SuppressLint("SetTextI18n")
    fun generateContinuousSplitStrings(input: String, chunkSize: Int): String {

        totalIterations = (ANIMATION_TIME / ANIMATION_INTERVAL).toInt()

        var remainingInput = input
        var result = ""
        var index = 1
        var stp = "\t\t"
        while (remainingInput.isNotEmpty()) {
            // Groups are separated by two tabs, and every fourth group ends its line, so a
            // 60-digit text forms three lines of four groups.
            stp = if (index % 4 == 0) {
                "\n"
            } else {
                "\t\t"
            }
            // Example: chunk "12345" gives 12345 / 100 = 123 (integer division), times
            // iterationNum 3 gives 369, and mod 100000 keeps at most five digits.
            var gstr = remainingInput.substring(0, chunkSize).toInt().div(totalIterations).times(iterationNum)
                .rem(10.0.pow(5).toInt()).toString()
            // Left-pads with zeros to the chunk width, so 369 is shown as "00369".
            while (gstr.length < chunkSize) {
                gstr = "0$gstr"
            }
            remainingInput = remainingInput.substring(chunkSize)
            result += "$gstr$stp"
            index++
        }
        iterationNum++
        return result
    }

    /**
     * Produces the same layout with a random number from 0 to 99998 in place of each group. These
     * values are not zero-padded, so group widths vary.
     */
    private fun generateRandomSplitStrings(input: String, chunkSize: Int): String {
        var remainingInput = input
        var result = ""
        var index = 1
        while (remainingInput.isNotEmpty()) {
            val stp = if (index % 4 == 0) {
                "\n"
            } else {
                "\t\t"
            }
            result += "${Random.nextInt(99999)}$stp"
            remainingInput = remainingInput.substring(chunkSize)
            index++
        }
        return result
    }

    /**
     * Splits the input into chunkSize pieces laid out like the scramble frames: two tabs between
     * groups and a newline after every fourth. The input length must be a multiple of chunkSize.
     */
    private fun generateSplitStrings(input: String, chunkSize: Int): String {
        var remainingInput = input
        var result = ""
        var index = 1
        var stp: String
        while (remainingInput.isNotEmpty()) {
            stp = if (index % 4 == 0) {
                "\n"
            } else {
                "\t\t"
            }
            result += "${remainingInput.substring(0, chunkSize)}$stp"
            remainingInput = remainingInput.substring(chunkSize)
            index++
        }
        return result
    }

    companion object {

        /**
         * Hides the scanner and reports the error as a long toast with its message.
         */
        private fun handleCameraError(
                scannerView: CodeScannerView,
                activity: SignalFingerPrintActivity,
                error: Throwable
        ) {
            scannerView.visibility = GONE
            activity.runOnUiThread { showCameraInitError(activity, error) }

            Timber.e(error, "Camera Error")
        }

        @SuppressLint("SetTextI18n")
        private fun computeFingerprint(activity: SignalFingerPrintActivity, scanFP: Button, tvFP: TextView) {


            // The own key is looked up by the stored user name and this device's id; the let
            // receiver is not used in the lookup.
            val savedOwnIdentityKey = DeviceConstants.DEFAULT_DEVICE_ID.let {
                UserDeviceRepo.get().getIdentityKeyOfUser(PreferenceDataManager.getUserName(), DeviceIdProvider.getDeviceId())
            }
            val savedIdentityKeyOfOther =
                    UserDeviceRepo.get().getIdentityKeyOfUser(activity.userId, activity.deviceId)

            if (savedOwnIdentityKey == null || savedIdentityKeyOfOther == null) {
                activity.runOnUiThread { showKeyError(activity) }
                activity.finish()
                return
            }
            // Keys are stored as Base64 without line wraps and decoded to raw bytes before being
            // wrapped as IdentityKey.
            val ourIdentityKey = IdentityKey(Base64.decode(savedOwnIdentityKey, Base64.NO_WRAP))
            val theirIdentityKey = IdentityKey(Base64.decode(savedIdentityKeyOfOther, Base64.NO_WRAP))


            val ourAddr = SignalProtocolAddress(PreferenceDataManager.getUserName(), DeviceIdProvider.getDeviceId())
            val theirAddr = SignalProtocolAddress(activity.userId, activity.deviceId)

            // The stable identifiers passed are the decimal text of each address's hashCode, so
            // the resulting digits depend on those values as well as on the keys.
            val fprint = NumericFingerprintGenerator(activity.iteration)
                    .createFor(
                            activity.version, "${ourAddr.hashCode()}".toByteArray(), ourIdentityKey,
                            "${theirAddr.hashCode()}".toByteArray(), theirIdentityKey
                    )
            // Kept for checkIfSecuredRawBytes. The scan button is hidden below and only shown
            // again when the timer finishes, after this assignment.
            activity.scannableFingerprint = fprint.scannableFingerprint
            val disText = fprint.displayableFingerprint.displayText
            val stringOt = activity.generateSplitStrings(disText, 5)

            val size = Point()
            (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
            val width = size.x
            val height = size.y
            // The QR side is three quarters of the shorter screen side; for a 1080 x 2340 display
            // that is 1080 * 3 / 4 = 810 pixels.
            val smallerDimension = if (width < height)
                width
            else
                height
            val dimen = smallerDimension * 3 / 4


            val model = ViewModelProvider(activity)[SignalFingerPrintViewModel::class.java]
            activity.runOnUiThread {
                // A stored time of 0 means never verified. Otherwise the label shows "just now"
                // within one minute of the saved time and a relative time after that.
                model.getLastVerifiedUser(activity.userId, activity.deviceId).observe(activity) {
                    it?.let {
                        if (it == 0L) {
                            activity.binding.lastVerified.text =
                                    activity.getString(com.nurutalk.app.R.string.verification_pending)
                            activity.binding.verifiedIndicator.setImageResource(R.drawable.ic_is_verified)
                        } else {
                            if (System.currentTimeMillis() - it > 1000 * 60)
                                activity.binding.lastVerified.text =
                                        String.format(
                                                activity.getString(com.nurutalk.app.R.string.verification_done__ago),
                                                DataUtil.getTimeDifferenceInString(it)
                                        )
                            else
                                activity.binding.lastVerified.text =
                                        activity.getString(com.nurutalk.app.R.string.verified_just_now)

                            // After a verification older than one year (365 days in ms), the
                            // indicator returns to the plain icon instead of the verified one.
                            if (System.currentTimeMillis() - it > 1000L * 60 * 60 * 24 * 365)
                                activity.binding.verifiedIndicator.setImageResource(R.drawable.ic_is_verified)
                            else
                                activity.binding.verifiedIndicator.setImageResource(R.drawable.ic_e2e_verified)
                        }
                    }
                }

                // The QR carries the serialized scannable fingerprint as Base64 without wraps, the
                // same form onQrScanned decodes.
                activity.generatedRawValue = Base64.encodeToString(
                        fprint.scannableFingerprint.serialized,
                        Base64.NO_WRAP
                )
                // Dark modules are drawn white on black. Content starts empty and is filled in
                // below only when a value exists.
                QrCodeOptions().apply {
                    darkColor = Color.WHITE
                    lightColor = Color.BLACK
                    content = null
                    displayContent = null
                    contentType = null
                    hasContent = false
                    this.size = dimen
                    format = BarcodeFormat.QR_CODE
                }.let {


                    activity.binding.ivFingerPrint.apply {
                        if (activity.generatedRawValue.isNotEmpty()) {
                            it.content = activity.generatedRawValue
                            it.displayContent = activity.generatedRawValue
                            it.contentType = "Text"
                        }

                        // With no content, no encoding is attempted and the image is set to null.
                        val content = it.content as String?
                        it.hasContent = content != null && content.isNotEmpty()
                        var bitmap: Bitmap? = null
                        if (it.hasContent) {
                            try {
                                val contents = it.content as String
                                var encoding: String? = null
                                var i = 0
                                // UTF-8 is requested only when a character lies above Latin-1.
                                // Base64 text is plain ASCII, so hints stay null here.
                                while (i < contents.length) {
                                    if (contents.get(i) > '\u00ff') {
                                        encoding = "UTF-8"
                                        break
                                    }
                                    i++
                                }
                                var hints: EnumMap<EncodeHintType, Any>? = null
                                if (encoding != null) {
                                    hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                                    hints.put(EncodeHintType.CHARACTER_SET, encoding)
                                }
                                val barcodeEncoder = BarcodeEncoder(3)
                                val bitMatrix = barcodeEncoder.encode(
                                        contents,
                                        it.format as BarcodeFormat,
                                        it.size,
                                        it.size,
                                        hints
                                )
                                val width = bitMatrix.width
                                val height = bitMatrix.height
                                // The matrix is copied row by row into a flat array; pixel (x, y)
                                // sits at y * width + x, the layout setPixels expects with stride
                                // width.
                                val pixels = IntArray(width * height)
                                for (y in 0 until height) {
                                    val offset = y * width
                                    for (x in 0 until width) {
                                        pixels[offset + x] =
                                                if (bitMatrix.get(x, y)) it.darkColor else it.lightColor
                                    }
                                }
                                bitmap = Bitmap.createBitmap(
                                        width,
                                        height,
                                        Bitmap.Config.ARGB_8888
                                ).apply {
                                    setPixels(pixels, 0, width, 0, 0, width, height)
                                }
                            } catch (e: java.lang.Exception) {
                                Timber.e(e, "Error while generating QR code")
                            }
                        }
                        activity.binding.ivFingerPrint.setImageBitmap(bitmap)

                        // The QR fades in over ANIMATION_TIME * 2 = 2000 ms, while the digits
                        // scramble for 1000 ms.
                        val animation1 = AlphaAnimation(0.toFloat(), 1.toFloat())
                        animation1.duration =
                                activity.ANIMATION_TIME * 2 //Manage this to set the duration of your animation
                        activity.binding.ivFingerPrint.startAnimation(animation1)
                    }

                }

                scanFP.visibility = GONE


                // Ticks every 10 ms for 1000 ms. Each tick shows a new scramble frame, and
                // onFinish replaces it with the real grouped digits and shows the scan button
                // again.
                object : CountDownTimer(activity.ANIMATION_TIME, activity.ANIMATION_INTERVAL) {
                    override fun onTick(millisUntilFinished: Long) {
                        val generateString = activity.generateContinuousSplitStrings(disText, 5)
                        tvFP.text = generateString
                    }

                    override fun onFinish() {
                        tvFP.text = stringOt
                        scanFP.visibility = VISIBLE
                    }
                }.start()

            }

        }

        /**
         * Stores the current time as the last verification for this user and device; it is called
         * from the executor.
         */
        private fun saveVerificationTime(activity: SignalFingerPrintActivity) {
            UserDeviceRepo.get().setLastVerifiedInfo(activity.userId, activity.deviceId, System.currentTimeMillis())
        }

        private fun showScanError(activity: SignalFingerPrintActivity) =
                activity.toastShort(com.nurutalk.app.R.string.somethingWentWrong)

        /**
         * When permission is granted, the preview starts and the scanner view becomes visible.
         * When it is rejected, an alert explains that the camera is needed. The rationale text is
         * formatted with the app name.
         */
        private fun requestCameraPermission(
                activity: SignalFingerPrintActivity,
                scannerView: CodeScannerView,
                it: View
        ) {
            CameraPermission.create(activity).request(
                    activity,
                    object : PermissionListener {
                        override fun onPermissionGranted() {
                            activity.codeScanner.startPreview()
                            scannerView.visibility = VISIBLE

                        }

                        override fun onPermissionRejected() {
                            activity.alert(com.nurutalk.app.R.string.cannotOpenCameraWithoutPermission)
                        }
                    },
                    String.format(
                            Supplier.getString(com.nurutalk.app.R.string.to_capture_photo_and_video_permission_message_body),
                            AppContext.getAccess().name
                    )
            )
        }

        /**
         * Called on the UI thread after a scan; it releases the camera as well as hiding the view,
         * so the next scan needs a new startPreview.
         */
        private fun hideScannerView(activity: SignalFingerPrintActivity) {

            activity.binding.scannerView.visibility = GONE
            activity.codeScanner.releaseResources()
        }

        private fun showCameraInitError(activity: SignalFingerPrintActivity, error: Throwable) {

            Toast.makeText(
                    activity,
                    "Camera initialization error: ${error.message}",
                    Toast.LENGTH_LONG
            )
                    .show()
        }

        private fun showKeyError(activity: SignalFingerPrintActivity) {
            activity.toastShort("Failed to obtain Keys")
        }

        private fun showNotVerified(activity: SignalFingerPrintActivity) {
            activity.toastShort("Not Verified")
            activity.binding.verifiedIndicator.visibility = VISIBLE
            activity.binding.verifiedIndicator.setImageResource(R.drawable.ic_e2e_not_verified)
        }

        /**
         * Same indicator as a mismatch, but with a message saying the code itself could not be
         * read as a fingerprint.
         */
        private fun showInvalidQr(activity: SignalFingerPrintActivity) {
            activity.toastShort(com.nurutalk.app.R.string.are_you_sure_this_is_valid_qr)
            activity.binding.verifiedIndicator.visibility = VISIBLE
            activity.binding.verifiedIndicator.setImageResource(R.drawable.ic_e2e_not_verified)
        }

        /**
         * The scanned text is expected to be Base64 of a serialized scannable fingerprint. A parse
         * failure in the comparison counts as an invalid QR; any other exception, including bad
         * Base64, shows a generic error.
         */
        private fun onQrScanned(activity: SignalFingerPrintActivity, result: Result) {
            activity.runOnUiThread { logRawValue(result) }
            try {
                activity.checkIfSecuredRawBytes(Base64.decode(result.text, Base64.NO_WRAP))
            } catch (frp: FingerprintParsingException) {
                activity.runOnUiThread { showInvalidQr(activity) }
                Timber.e(frp, "Error while verifying")
            } catch (e: java.lang.Exception) {
                activity.runOnUiThread { showScanError(activity) }
                Timber.e(e, "Error while verifying")
            }
        }

        /**
         * Called on the UI thread after a match. The label is set directly so it updates before
         * the repository write is observed.
         */
        private fun showVerified(activity: SignalFingerPrintActivity) {
            activity.toastShort("Verified")
            activity.binding.verifiedIndicator.visibility = VISIBLE
            activity.binding.verifiedIndicator.setImageResource(R.drawable.ic_e2e_verified)
            try {
                activity.binding.lastVerified.text =
                        activity.getString(com.nurutalk.app.R.string.verified_just_now)
            } catch (e: Exception) {

            }
        }

        private fun logRawValue(result: Result) {
            Timber.e("RawValue ${result.text}")

        }
    }


    /**
     * Exposes the repository's observable last-verified time for one user device; the value is in
     * epoch milliseconds, where 0 means never verified.
     */
    class SignalFingerPrintViewModel : ViewModel() {
        fun getLastVerifiedUser(userId: String, deviceId: Int) =
                UserDeviceRepo.get().getLastVerifiedInfo(userId, deviceId)
    }

    /**
     * Base64 of the own scannable fingerprint; it is set on the UI thread in computeFingerprint
     * and stays empty until then.
     */
    var generatedRawValue: String = ""
    lateinit var codeScanner: CodeScanner
    lateinit var binding: ActivitySignalFingerPrintBinding
    /**
     * 10 ms tick interval and 1000 ms animation length, giving 100 frames per run.
     */
    private val ANIMATION_INTERVAL: Long = 10
    private val ANIMATION_TIME: Long = 1000
    /**
     * Multiplier for scramble frames; it is incremented once in onCreate and once per frame.
     */
    var iterationNum = 0
    /**
     * Overwritten with ANIMATION_TIME / ANIMATION_INTERVAL on every scramble frame, so the initial
     * 20 is never used for a frame.
     */
    var totalIterations = 20
    /**
     * Passed as the iteration count to NumericFingerprintGenerator; version is the fingerprint
     * version passed to createFor.
     */
    var iteration = 5200

    val version = 2

    private lateinit var scannableFingerprint: ScannableFingerprint

    /**
     * Target user and device, read from the intent in onCreate and used for key lookup, the
     * address and verification records.
     */
    var userId = ""

    @JvmField
    var deviceId = -1
}
