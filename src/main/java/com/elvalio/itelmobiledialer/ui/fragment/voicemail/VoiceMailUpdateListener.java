/*
 * Handles the response of the voicemail list request. On success it marks the request as
 * succeeded, parses the JSON into voicemail records and hands the parsed data to a background
 * task. It then rebuilds the view model's shared list, giving each model a local path when its
 * audio file exists, publishes the list and starts a download for every missing file. Any failure,
 * including a parse exception, posts false to the details response, and the progress bar is hidden
 * on every path.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.api.voicemail.VoiceResponseData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.VoiceMail;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;

import java.util.ArrayList;

import timber.log.Timber;

public final class VoiceMailUpdateListener implements VoiceMailApi.VoicemailApiListener {
    public final VoiceMailViewModel viewModel;
    public final Activity activity;

    public VoiceMailUpdateListener(VoiceMailViewModel voiceMailViewModel, FragmentActivity activity) {

        this.viewModel = voiceMailViewModel;
        this.activity = activity;
    }

    @Override
    public final void onFailed(String response) {
        this.viewModel.getVisibleProgressBarVoiceMail().postValue(Boolean.FALSE);
        this.viewModel.getVoiceMailDetailsResponse().postValue(Boolean.FALSE);
        Timber.Forest.e("updateVoiceMailRequest onFailed: ".concat(response));
    }

    @Override
    public final void onSuccess(String response) {
        VoiceMailViewModel voiceMailViewModel = this.viewModel;
        Timber.Forest forest = Timber.Forest;
        forest.d("updateVoiceMailRequest response: ".concat(response));
        try {
            // True is posted before parsing, so a parse exception later overwrites it with false.
            voiceMailViewModel.getVoiceMailDetailsResponse().postValue(Boolean.TRUE);
            // The view model's own list is cleared and refilled in place, so the same ArrayList
            // instance is posted on every response.
            final ArrayList arrayList = voiceMailViewModel.getVoiceMailList();
            arrayList.clear();
            Object fromJson = new Gson().fromJson(response, VoiceResponseData.class);
            final VoiceResponseData voiceResponseData = (VoiceResponseData) fromJson;
            forest.d("updateVoiceMailRequest try: " + voiceResponseData.getStatus() + " " + voiceResponseData.getVoiceMailSets().size());
            // The executor task receives the same parsed response that the list below is built
            // from.
            Executor.ex(new BackgroundTaskRunner(voiceResponseData, 2));

            for (final VoiceMail voiceMail : voiceResponseData.getVoiceMailSets()) {
                VoiceMailModel clone = new VoiceMailModel().clone(voiceMail);
                // Only models whose file already exists get a local path; the rest are left for
                // the download loop below.
                if (VoiceMailViewModel.getVoiceMailFile(clone).exists()) {
                    String absolutePath = VoiceMailViewModel.getVoiceMailFile(clone).getAbsolutePath();
                    clone.setLocalFilePath(absolutePath);
                }
                arrayList.add(clone);
            }

            // The list is posted before the downloads start, so missing voicemails appear at once
            // with the download icon.
            voiceMailViewModel.getVoiceMailListLiveData().postValue(arrayList);
            // Download the voicemails that are not stored locally yet
            for (final VoiceMailModel voiceMailModel : (ArrayList<VoiceMailModel>) arrayList) {
                if (!VoiceMailViewModel.getVoiceMailFile(voiceMailModel).exists()) {
                    voiceMailViewModel.downloadVoiceMail(voiceMailModel, this.activity);
                }
            }
        } catch (Exception e) {
            voiceMailViewModel.getVoiceMailDetailsResponse().postValue(Boolean.FALSE);
            Timber.Forest.e("updateVoiceMailRequest Ex: " + e.getMessage());
        }
        // This runs after both success and a caught exception, and onFailed hides the bar too, so
        // every outcome hides the progress bar.
        voiceMailViewModel.getVisibleProgressBarVoiceMail().postValue(Boolean.FALSE);
    }
}
