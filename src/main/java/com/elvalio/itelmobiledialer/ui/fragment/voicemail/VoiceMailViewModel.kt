/*
 * Holds the voicemail screen's state as LiveData and starts the work that fills it.
 * fetchVoiceMailDetails turns the progress flag on, queues a background task on Executor with this
 * view model, then asks VoiceMailApi for details through a listener built from this view model and
 * the activity. downloadVoiceMail streams a voicemail's URL into the local file given by
 * getVoiceMailFile, handing progress and completion to separate callback objects.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail

import android.app.Activity
import androidx.camera.camera2.internal.g2_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.koushikdutta.ion.Ion
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner
import timber.log.Timber
import java.io.File

class VoiceMailViewModel : ViewModel() {
    /**
     * Starts as null, so observers can tell that no details response has arrived yet.
     */
    val voiceMailDetailsResponse by lazy { MutableLiveData<NetworkResponse?>(null) }
    val voiceMailList = arrayListOf<VoiceMailModel>()
    val voiceMailListLiveData = MutableLiveData<ArrayList<VoiceMailModel>>(arrayListOf())
    /**
     * Starts as true, so the spinner shows before the first fetch finishes.
     */
    val visibleProgressBarVoiceMail by lazy { MutableLiveData(true) }

    /** True once the stored list was found empty; the server's answer may still bring voicemails. */
    @JvmField
    val emptyState = lazy { MutableLiveData(false) }

    /**
     * No value means no delete result has been posted yet.
     */
    val voiceMailErrorResponse = MutableLiveData<Boolean?>()

    companion object {
        @JvmStatic
        fun getVoiceMailFile(voiceMailModel: VoiceMailModel): File {
            // The path depends only on fileName, so two models with the same name map to the same
            // file.
            return ProfilePicUploadDownloadHelper.getVoiceMailDirectory(voiceMailModel.fileName)
        }
    }

    fun fetchVoiceMailDetails(activity: FragmentActivity) {
        // Assigned with value, so this must be called on the main thread.
        visibleProgressBarVoiceMail.value = true
        Executor.ex(BackgroundTaskRunner(this, 1))
        VoiceMailApi.getInstance().getVoicemailDetails(VoiceMailUpdateListener(this, activity))
    }

    fun downloadVoiceMail(model: VoiceMailModel, activity: Activity) {
        Timber.d("VoicemailApi downloading: FileName: ${model.fileName}, FileURL: ${model.fileURL}")
        var downloadFile: File? = null
        downloadFile = getVoiceMailFile(model)
        // The timeout is 60 * 1000 ms, which is 60 s. The completion callback gets this view
        // model, the model, the activity and the target file.
        Ion.with(activity).
            load(model.fileURL).
            setTimeout(60*1000).
            progress(CallbackDispatcher(4)).
            write(downloadFile).
                    setCallback(g2_2(this, model, activity, downloadFile, 8))
    }
}
