/*
 * Runs a camera screen for photographing one side of an NID card. The back camera feeds a preview
 * and an analysis stream, and the analyzer keeps replacing sourceBitmap with the newest frame
 * while refreshSourceBitmap is true. Pressing the shutter freezes that frame, and cropBitMap cuts
 * out the part under the on-screen border view. For the front side, text recognition reads the
 * crop, and the extracted date of birth and NID digits are shown one character per cell for the
 * user to confirm. Submitting writes the crop to the front or back picture file on a background
 * executor and then finishes with RESULT_OK. Repeated read failures, counted through retakeCount,
 * open a dialog that offers manual verification instead.
 */
package com.elvalio.itelmobiledialer.ui2.bdNIDRegistration

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.d_2
import com.google.android.gms.internal.mlkit_vision_face.TitleBar
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.common.InputImage
import com.nurutalk.app.R
import com.solnetro.base.apputil.utils.image.BitmapUtils
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.helper.NIDDataExtract
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager

import config.NidFlags
import databinding.NidInfoViewSingleDigitLayoutBinding
import util.CurrencyConfig

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.roundToInt

import timber.log.Timber

class NidCaptureXActivity : AppCompatActivity() {

    /**
     * Set when the provider future completes in startCamera, where all use cases are unbound and
     * then bound again.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Built and bound together with the preview and analysis use cases in startCamera.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Single background thread that runs the frame analyzer. It is created in onCreate before
     * startCamera attaches the analyzer, and it is shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Holds the "title" extra. It is compared case-insensitively with the front_page and back_page
     * strings to pick the side, and it is reused as the toolbar title after a retake.
     */
    var title: String? = ""
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    /**
     * When the title matches neither string, both flags stay false. In that case no text check
     * runs and the image is saved to the front picture file.
     */
    var isFront: Boolean = false
    var isBack: Boolean = false
    /**
     * Gate between threads. While it is true, the analyzer thread replaces sourceBitmap on every
     * frame. takePhoto clears it on the main thread to freeze the frame, and both retake paths set
     * it again.
     */
    var refreshSourceBitmap = true
    /**
     * Starts at 1 and rises only in retakeImage. handleFailedDataReadFromImage stays silent while
     * this is below MAX_ALLOWED_RETRY. With a limit of 3, the dialog first appears on a failed
     * read after the second retake (1, then 2, then 3).
     */
    var retakeCount = 1
    private val MAX_ALLOWED_RETRY = 3
    /**
     * Region of sourceBitmap that lies under the border view. It is null until a crop succeeds,
     * and it is reset to null when the computed rectangle runs past the bitmap's edge.
     */
    var croppedBitmap: Bitmap? = null
    var sourceBitmap: Bitmap? = null

    /**
     * The first adapter shows the date-of-birth parts and the second shows the NID digits, each
     * item being a single text cell.
     */
    private val dobAdapter = DigitViewAdapter()
    private val nidAdapter = DigitViewAdapter()

    class DigitViewHolder(
        val binding: NidInfoViewSingleDigitLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows stringList one entry per item. Callers replace the list contents and then call
     * notifyDataSetChanged, because the adapter never signals changes itself.
     */
    class DigitViewAdapter : RecyclerView.Adapter<DigitViewHolder>() {
        val stringList = ArrayList<String>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitViewHolder {
            // Create a new DigitViewHolder for the list item view
            val layoutInflater = LayoutInflater.from(parent.context)
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            val itemBinding: NidInfoViewSingleDigitLayoutBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.nid_info_view_single_digit_layout,
                parent,
                false
            )
            return DigitViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: DigitViewHolder, position: Int) {
            holder.binding.tvDigit.text = stringList[position]
        }

        override fun getItemCount(): Int {
            return stringList.size
        }
    }

    /**
     * True only when every entry in REQUIRED_PERMISSIONS is granted; it returns false at the first
     * missing one.
     */
    private fun allPermissionsGranted(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    baseContext,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nid_capture_x)

        title = intent.getStringExtra("title")

        // The match ignores case. A null title matches neither string, so both flags keep their
        // false defaults.
        if (title.equals(baseContext.resources.getString(R.string.front_page), true)) {
            isFront = true
            isBack = false
        } else if (title.equals(baseContext.resources.getString(R.string.back_page), true)) {
            isFront = false
            isBack = true
        }

        findViewById<RecyclerView>(R.id.rvDateOfBirth).adapter = dobAdapter
        findViewById<RecyclerView>(R.id.rvNid).adapter = nidAdapter

        toolbarSetup(title)

        cameraExecutor = Executors.newSingleThreadExecutor()
        findViewById<ImageButton>(R.id.take_photo_btn).setOnClickListener { takePhoto() }

        // Without camera permission, the camera starts only from onRequestPermissionsResult once
        // the user grants it.
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the single analyzer thread that was created in onCreate.
        cameraExecutor.shutdown()
    }

    /**
     * The up arrow closes the screen. True is returned for every item, so no item falls through to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored. A denial ends the screen because nothing
        // can be captured without the camera.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                Toast.makeText(
                    this, "Permissions not granted by the user.", Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    /**
     * Reads the crop with text recognition and then either shows the failure message or fills both
     * digit lists, posting the UI work with runOnUiThread. A null crop starts no recognition and
     * leaves the screen unchanged. Exceptions thrown while starting recognition and failures
     * reported by the task both go to showReadFailure.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkImageIsOk(croppedBitmap: Bitmap?) {
        try {
            var mlkitimage: InputImage? = null
            if (croppedBitmap != null) {
                mlkitimage = InputImage.fromBitmap(croppedBitmap, 0)
            }
            val recognizer = d_2.e()
            if (mlkitimage != null) {
                recognizer.process(mlkitimage).addOnSuccessListener { text ->
                    val str = text.text
                    //process further for checking
                    val e = NIDDataExtract()
                    // The date of birth is checked first. If it is missing, the NID number is
                    // never looked at.
                    val calendar = e.getNIDDateOfBirth(str)
                    if (calendar == null) {
                        runOnUiThread {
                            findViewById<TextView>(R.id.tv_nid).text =
                                getString(R.string.failed_to_read_data_from_nid)
                            findViewById<TextView>(R.id.submit_btn).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.nidInfoLayout).visibility = View.GONE
                            handleFailedDataReadFromImage()
                        }
                    } else {
                        var nidDigits: String? = e.getNIDNumber(str)
                        // Strips every non-digit, so "12-34 56" becomes "123456", which yields six
                        // cells.
                        if (nidDigits != null) nidDigits = nidDigits.replace("\\D".toRegex(), "")

                        // Null here only when getNIDNumber returned null. A result made only of
                        // separators becomes an empty string, which takes the success path with no
                        // NID cells.
                        if (nidDigits == null) {
                            runOnUiThread {
                                findViewById<TextView>(R.id.tv_nid).text =
                                    getString(R.string.failed_to_read_data_from_nid)
                                findViewById<LinearLayout>(R.id.nidInfoLayout).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.submit_btn).visibility = View.GONE
                                handleFailedDataReadFromImage()
                            }
                        } else {
                            //success
                            runOnUiThread {
                                findViewById<TextView>(R.id.tv_nid).text =
                                    getString(R.string.confirm_nid_and_date_of_birth)
                                findViewById<LinearLayout>(R.id.nidInfoLayout).visibility =
                                    View.VISIBLE

                                kotlin.run {
                                    // Each space-separated part becomes one cell, so a value
                                    // containing two spaces gives three cells.
                                    val split_str = calendar.split(" ")
                                    val stringList = dobAdapter.stringList
                                    stringList.clear()
                                    for (i in split_str) {
                                        stringList.add(i)
                                    }
                                    dobAdapter.notifyDataSetChanged()
                                }

                                kotlin.run {
                                    // One cell per character of the digit string.
                                    val split_str = nidDigits.toCharArray()
                                    val stringList = nidAdapter.stringList
                                    stringList.clear()
                                    for (i in split_str) {
                                        stringList.add(i.toString())
                                    }
                                    nidAdapter.notifyDataSetChanged()
                                }
                                // Submit is offered only after both lists are filled.
                                findViewById<TextView>(R.id.submit_btn).visibility = View.VISIBLE
                            }
                        }
                    }
                }.addOnFailureListener { ex -> showReadFailure(ex) }
            }
        } catch (e: Exception) {
            showReadFailure(e)
        }
    }

    /**
     * Leaves the screen in the same state as a failed parse: the failure message, hidden info and
     * submit button, and then the retry-limit check.
     */
    private fun showReadFailure(e: Exception) {
        runOnUiThread {
            findViewById<TextView>(R.id.tv_nid).text =
                getString(R.string.failed_to_read_data_from_nid)
            findViewById<LinearLayout>(R.id.nidInfoLayout).visibility = View.GONE
            findViewById<TextView>(R.id.submit_btn).visibility = View.GONE
            handleFailedDataReadFromImage()
        }
        e.printStackTrace()
    }

    /**
     * Reads the whole bitmap and saves the date of birth, formatted by CurrencyConfig.formatDate,
     * and the digits-only NID number into PreferenceDataManager. Each value is saved only when it
     * was found. Exceptions thrown while starting recognition are printed and nothing is stored.
     */
    private fun runTextRecognitionWithMLKit(bitmap: Bitmap) {
        try {
            val image = InputImage.fromBitmap(bitmap, 0)
            d_2.e().process(image).addOnSuccessListener { text ->
                Timber.d("text.getText() " + text.text)
                val nidDataExtract = NIDDataExtract()
                val nidDateOfBirth = nidDataExtract.getNIDDateOfBirth(text.text)
                Timber.d("dob " + nidDateOfBirth)
                if (nidDateOfBirth != null) {
                    val dateOfBirth = CurrencyConfig.formatDate(nidDateOfBirth)
                    Timber.d("dateofbirth " + dateOfBirth)
                    PreferenceDataManager.setUserDOBStr(dateOfBirth)
                }
                var nidNumber = nidDataExtract.getNIDNumber(text.text)
                if (nidNumber != null) {
                    // Same non-digit stripping as in checkImageIsOk.
                    nidNumber = nidNumber.replace("\\D".toRegex(), "")
                }
                Timber.d("nidDigit " + nidNumber)
                if (nidNumber != null) {
                    PreferenceDataManager.setNIDDigits(nidNumber)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the border view's rectangle from preview coordinates onto sourceBitmap by scaling with
     * the bitmap-to-preview ratio on each axis. Example: a 1280×720 bitmap on a 640×360 preview
     * gives a scale of 2. A border at (40, 30) sized 560×300 then becomes left 80, top 60,
     * 1120×600. Because 80+1120=1200 and 60+600=660 both fit, the crop is made.
     */
    private fun cropBitMap() {

        // Without a captured frame, the screen stays on the retake options with submit hidden, as
        // takePhoto left it.
        val bitmap = sourceBitmap ?: return

        // Each axis is scaled separately, so a preview whose aspect ratio differs from the bitmap
        // stretches the rectangle unevenly.
        val scaleX = bitmap.width.toFloat() / findViewById<PreviewView>(R.id.camera_preview_surface).width
        val scaleY = bitmap.height.toFloat() / findViewById<PreviewView>(R.id.camera_preview_surface).height


        val rectLeft = findViewById<View>(R.id.border_camera).left
        val rectTop = findViewById<View>(R.id.border_camera).top
        val rectWidth = findViewById<View>(R.id.border_camera).width
        val rectHeight = findViewById<View>(R.id.border_camera).height

        val left = (rectLeft * scaleX).roundToInt()
        val top = (rectTop * scaleY).roundToInt()
        val width = (rectWidth * scaleX).roundToInt()
        val height = (rectHeight * scaleY).roundToInt()

        // Ensure crop rect is within bounds
        if (left + width > bitmap.width || top + height > bitmap.height) {
            croppedBitmap = null
            return
        }

        croppedBitmap = Bitmap.createBitmap(bitmap, left, top, width, height)
        findViewById<ImageView>(R.id.bitmapPreview).setImageBitmap(croppedBitmap)

        // The back side, or any side when NidFlags.skipTextCheck is set, goes straight to submit
        // without reading any text.
        if (isFront && !NidFlags.skipTextCheck) checkImageIsOk(croppedBitmap)
        else findViewById<TextView>(R.id.submit_btn).visibility = View.VISIBLE
    }


    /**
     * Does nothing until retakeCount reaches MAX_ALLOWED_RETRY. From then on, every failed read
     * shows a dialog that cannot be cancelled, so the user must either proceed or retake.
     */
    private fun handleFailedDataReadFromImage() {
        if (retakeCount < MAX_ALLOWED_RETRY) return
        val alert_dialog_strings = AlertDialog.Builder(this)
        val title: String = resources.getString(R.string.nid_read_error_title)
        alert_dialog_strings.setTitle(title)
        val message: String = resources.getString(R.string.nid_read_error_message)
        alert_dialog_strings.setMessage(message)
        val btn_label_proceed_verification: String =
            resources.getString(R.string.nid_read_error_btn_proceed)
        // Proceeding saves the current crop and returns RESULT_OK with the extra
        // proceed_to_manual_verification=true. This path is reached only from the front-side
        // check, so isBack is false and the front file is written.
        alert_dialog_strings.setPositiveButton(btn_label_proceed_verification) { _, _ ->
            val intent = Intent()
            intent.putExtra("proceed_to_manual_verification", true)
            saveNIDImageToFile(croppedBitmap, "nidFront.jpg", intent)
        }
        val btn_label_retake: String = resources.getString(R.string.nid_read_error_btn_retake)
        // Restores the live preview the same way retakeImage does, but does not raise retakeCount.
        // The next failed read therefore shows this dialog again.
        alert_dialog_strings.setNegativeButton(btn_label_retake) { _, _ ->
            findViewById<PreviewView>(R.id.camera_preview_surface).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.preview_layout).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.take_photo_btn).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.retake_options).visibility = View.GONE
            findViewById<ImageView>(R.id.bitmapPreview).visibility = View.GONE
            findViewById<LinearLayout>(R.id.nidInfoLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tv_nid).setText(R.string.nid_capture_3)
            toolbarSetup(this@NidCaptureXActivity.title)
            // Lets the analyzer resume replacing sourceBitmap with fresh frames.
            refreshSourceBitmap = true
        }
        alert_dialog_strings.setCancelable(false)
        alert_dialog_strings.show()
    }


    /**
     * Takes a View, as layout click handlers do. It returns to the live preview, clears the shown
     * info and counts the retake.
     */
    fun retakeImage(view: View) {
        findViewById<PreviewView>(R.id.camera_preview_surface).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.preview_layout).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.take_photo_btn).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.retake_options).visibility = View.GONE
        findViewById<ImageView>(R.id.bitmapPreview).visibility = View.GONE
        findViewById<LinearLayout>(R.id.nidInfoLayout).visibility = View.GONE
        findViewById<TextView>(R.id.tv_nid).setText(R.string.nid_capture_3)
        toolbarSetup(title);
        refreshSourceBitmap = true;
        retakeCount++;
    }

    /**
     * Writes the crop and finishes the screen. Which file is written depends on isBack.
     */
    fun submitImage(view: View) {
        if (croppedBitmap == null) retakeImage(view)
        findViewById<TextView>(R.id.tv_nid).setText(R.string.nid_capture_4)
        // INVISIBLE keeps the options' space in the layout while the save runs.
        findViewById<LinearLayout>(R.id.retake_options).visibility = View.INVISIBLE

        if (isFront) saveNIDImageToFile(croppedBitmap, "nidFront.jpg")
        else saveNIDImageToFile(croppedBitmap, "nidBack.jpg")
    }

    /**
     * Runs on Executor.ex. The file comes from getNIDBackPictureFile when isBack is set, otherwise
     * from getNIDFrontPictureFile. The crop is compressed as PNG, where the quality value has no
     * effect, and use closes the stream. Opening the stream truncates the file, so a null crop
     * leaves it empty but still returns RESULT_OK. Result and finish are posted through Gui only
     * after the write. An IOException is printed and the screen stays open.
     */
    private fun saveNIDImageToFile(croppedBitmap: Bitmap?, fileName: String) {
        Executor.ex {
            var nIDFrontPictureFile: File = ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(this, null)
            if (isBack) {
                nIDFrontPictureFile = ProfilePicUploadDownloadHelper.getNIDBackPictureFile(this, null)
            }
            try {
                FileOutputStream(nIDFrontPictureFile.path).use { fileOutputStream ->
                    if (croppedBitmap != null) {
                        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    }
                }
                Gui.get().run(Runnable {
                    setResult(-1)
                    finish()
                })
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as the two-argument version, except that the given intent is attached to the result so
     * the caller receives its extras.
     */
    private fun saveNIDImageToFile(croppedBitmap: Bitmap?, fileName: String, intent: Intent) {
        Executor.ex {
            var nIDFrontPictureFile: File = ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(this, null)
            if (isBack) {
                nIDFrontPictureFile = ProfilePicUploadDownloadHelper.getNIDBackPictureFile(this, null)
            }
            try {
                FileOutputStream(nIDFrontPictureFile.path).use { fileOutputStream ->
                    if (croppedBitmap != null) {
                        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    }
                }
                Gui.get().run(Runnable {
                    setResult(-1, intent)
                    finish()
                })
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Freezes the current frame by clearing refreshSourceBitmap before cropping. It swaps the live
     * preview for the still image and retake options, and hides submit until cropBitMap or the
     * text check shows it again.
     */
    private fun takePhoto() {
        refreshSourceBitmap = false
        findViewById<ImageView>(R.id.bitmapPreview).visibility = View.VISIBLE
        findViewById<PreviewView>(R.id.camera_preview_surface).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.preview_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.retake_options).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.take_photo_btn).visibility = View.GONE
        toolbarSetup(getString(R.string.take_nid_photo));
        findViewById<TextView>(R.id.tv_nid).setText(R.string.nid_capture_2)
        findViewById<TextView>(R.id.submit_btn).visibility = View.GONE


        cropBitMap()
    }

    /**
     * The provider arrives asynchronously. The listener runs on the main executor, so get()
     * returns the completed provider without blocking, and views can be touched inside it.
     */
    private fun startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            val previewBuilder = Preview.Builder()
            val resolution = Size(1280, 720)
            previewBuilder.setTargetResolution(resolution)

            val preview = previewBuilder.build()
            imageCapture = ImageCapture.Builder().build()

            preview.setSurfaceProvider(findViewById<PreviewView>(R.id.camera_preview_surface).surfaceProvider)

            // Keep the latest frame until a photo is taken
            val imageAnalyzer = ImageAnalysis.Analyzer { imageProxy ->
                if (refreshSourceBitmap) sourceBitmap = BitmapUtils.getBitmap(imageProxy)
                // Each frame must be closed, because CameraX delivers no further frames to the
                // analyzer until the current one is closed.
                imageProxy.close()
            }

            val analysisBuilder = ImageAnalysis.Builder()
            val analysisResolution = Size(1280, 720)
            analysisBuilder.setTargetResolution(analysisResolution)
            val imageAnalysis = analysisBuilder.build()


            imageAnalysis.setAnalyzer(cameraExecutor, imageAnalyzer)

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clears any earlier bindings, then binds preview, capture and analysis to this
                // activity's lifecycle, so CameraX starts and stops them with the activity.
                cameraProvider?.unbindAll()
                cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis)
            } catch (exc: Exception) {
                Timber.e("Use case binding failed", exc)
            }
        }, ContextCompat.getMainExecutor(this))
    }


    /**
     * Calling toString on a null String gives "null", which then becomes the shown title.
     */
    private fun toolbarSetup(title: String?) {
        TitleBar.setUp(this, title.toString(), true)
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA)
    }
}
