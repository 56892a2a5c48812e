/*
 * Shows one image or video attachment in a fragment, built from an ImagePreviewInfo passed in its
 * arguments. newInstance stores the info, onCreate reads it back, and onCreateView inflates the
 * binding, sets the button visibility flags and wires the click handlers. The helper's
 * checkIfImageReadyToView gets the view, the info and several view ids, and calls initImageView
 * with a file path through a callback. initImageView loads that file with Glide at a size-based
 * thumbnail fraction and marks video items. The same helper object also copies the file into the
 * downloads directory.
 */
package com.solnetro.base.im.preview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.im.R
import com.solnetro.base.im.databinding.ActivityImageDialogBinding
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable
import com.elvalio.itelmobiledialer.util.NidSearchHolder

import java.io.File

class ImagePreviewAndDownloadFragment : BaseFragment() {
     /**
      * These visibility flags are set in onCreateView, and initImageView passes them again when it
      * rebuilds binding.item.
      */
     var showOpenWith = View.GONE
     var showDownload = View.GONE
    lateinit var binding: ActivityImageDialogBinding
    /**
     * This field is filled in onCreate from the arguments and read by initImageView and by every
     * click handler.
     */
    private var currentImagePreviewInfo: ImagePreviewInfo? = null
    var fragmentHelper = ImagePreviewAndDownloadFragmentHelper()

    override fun setupViews() {
    }

    /**
     * A null path only swaps in the broken-file drawable and returns early, so the progress view
     * and the image visibility are left as they were.
     */
    private fun initImageView(filePath: String?) {
        if (filePath == null) {
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_file_broken))
            return
        }
        binding.item = ImagePreviewFragmentController(View.GONE, showOpenWith, showDownload)

        NidSearchHolder.getInstance()
        val callerId = currentImagePreviewInfo!!.callerId
        val searchListener = NidSearchHolder.currentRequest
        // This call runs only when a current request exists and the caller id is non-empty.
        if (searchListener != null && callerId != null && !TextUtils.isEmpty(callerId)) {
            Executor.ex(SwitchRunnable(9, searchListener, callerId))
        }


        val file = File(filePath)
        val length = file.length()


        binding.imagePreviewProgress.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        // The thumbnail fraction depends on file size. Files above 4194304 bytes use 0.25, files
        // below 1048576 bytes use 1.0, and sizes in between use 1048576/length. For example,
        // 2097152 bytes gives 0.5, and exactly 4194304 bytes also gives 0.25, so the ranges meet.
        val m = if (length > 4194304) {
            // if File Size more than 4 MB
            0.25f
        } else if (length < 1048576) {
            1.0f
        } else {
            (1048576.toFloat() / length.toFloat())
        }

        // A failed load shows the broken-file drawable, and a successful one fades in over 100 ms.
        val glide =
            Glide
                .with(AppContext.getAccess().context)
                .load(file)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .error(R.drawable.ic_file_broken)
                .thumbnail(m)
        glide.into(binding.imageView)

        val imagePreviewInfo = currentImagePreviewInfo
        // The indicator is only ever made visible here and is never hidden again.
        if (imagePreviewInfo != null && imagePreviewInfo.mimeType == MimeType.Video) {
            binding.videoIndicator.visibility = View.VISIBLE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentHelper = ImagePreviewAndDownloadFragmentHelper()
        // This reads back the Serializable that newInstance stored under INFO_TAG.
        currentImagePreviewInfo = arguments?.get(INFO_TAG) as ImagePreviewInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_image_dialog, container, false)
        showDownload = if (androidx.camera.core.c_2.p) View.VISIBLE else View.GONE
        showOpenWith = if (androidx.camera.core.c_2.q) View.VISIBLE else View.GONE
        binding.item = ImagePreviewFragmentController(View.GONE,showOpenWith,showDownload)
        binding.clicker = object : ImagePreviewClicker {
            override fun openImage() {
                // The call runs only when both the info and its file path are non-null.
                currentImagePreviewInfo?.also {
                    if (it.filePath!=null) {
                        val filePath = currentImagePreviewInfo!!.filePath!!
                        com.bumptech.glide.c_2.j(filePath)
                    }
                }
            }

            override fun toVideoPreview() {
                if (currentImagePreviewInfo != null) {
                    // Non-video items ignore this click.
                    if (currentImagePreviewInfo!!.mimeType == MimeType.Video) {
                        com.bumptech.glide.c_2.t(currentImagePreviewInfo!!.filePath)
                    }
                }
            }

            override fun downloadImage() {
                // The button is disabled for 1500 ms so that repeated taps cannot start
                // overlapping copies.
                binding.ivDownladFromDetails.isClickable = false
                // re-enable the download button after a short delay
                binding.ivDownladFromDetails.postDelayed({
                    binding.ivDownladFromDetails.isClickable = true
                }, 1500)
                currentImagePreviewInfo?.also {
                    try {
                        val file = File(it.filePath)
                        // An existing file is copied under its own name, and a missing one
                        // triggers the still-downloading toast. Any exception is swallowed, so a
                        // failed copy shows nothing.
                        if (file.exists()) {
                            val path = File(it.filePath)
                            fragmentHelper.copyFileToDownloadsDirectory(binding.rootView.context,it.filePath,path.name)
                        } else {
                            toastShort(com.nurutalk.app.R.string.please_wait_attachment_is_downloading)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }


        }
        val rootView = binding.root
        binding.imageView.visibility = View.GONE


        // The helper decides when the file is ready and then calls back into initImageView. The
        // ids it receives are for the views it drives directly.
        fragmentHelper.checkIfImageReadyToView(binding.rootView,currentImagePreviewInfo,object :ImagePreviewAndDownloadFragmentHelper.InitImageViewCallBack{
            override fun initImageViewWithHelper(filepath: String) {
                initImageView(filepath)
            }
        },R.id.open_with_button,R.id.video_indicator,requireContext(),R.id.image_preview_progress,R.id.downloadAnywayBtn)
        return rootView

    }


    companion object {

        private const val INFO_TAG = "info"

        /**
         * Putting the info into the arguments Bundle lets it survive fragment recreation, and
         * onCreate depends on this key being present.
         */
        fun newInstance(info: ImagePreviewInfo): ImagePreviewAndDownloadFragment {
            val fragment = ImagePreviewAndDownloadFragment()

            val bundle = Bundle()
            bundle.putSerializable(INFO_TAG, info)

            fragment.arguments = bundle

            return fragment
        }

    }
}
