/*
 * Handles the share and delete buttons of one voicemail row. Action 0 pauses playback and offers
 * the voicemail's file to other apps through the system chooser. Any other action stops playback
 * and asks for confirmation before deleting. The fragment that starts the chooser and builds the
 * dialog is reached by casting the adapter callback's b field to VoiceMailFragment.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.koushikdutta.async.h0_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;

import java.io.File;
import java.net.URLConnection;

import timber.log.Timber;

import app.signup.OtpConfirmListener;

public final class VoiceMailActionListener implements View.OnClickListener
{
    /**
     * Set by the adapter to 0 for the share button and 1 for the delete button; the switch treats
     * every non-zero value as delete.
     */
    public final int action;
    public final VoiceMailAdapter adapter;
    public final VoiceMailModel model;

    public VoiceMailActionListener(VoiceMailAdapter adapter, VoiceMailModel model, int action)
    {
        this.action = action;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        VoiceMailModel model = this.model;
        VoiceMailAdapter adapter = this.adapter;

        switch (action) {
            case 0:
                ChatMediaPlayer.getInstance().pauseAudioMessage();
                // Share the voicemail file through the system chooser
                Fragment fragment = (VoiceMailFragment) adapter.callback.b;
                File voiceMailFile = ProfilePicUploadDownloadHelper.getVoiceMailDirectory(model.getFileName());
                Intent intent = new Intent("android.intent.action.SEND");
                // The MIME type is guessed from the file extension, so an unrecognised extension
                // yields null.
                intent.setType(URLConnection.guessContentTypeFromName(voiceMailFile.getName()));
                try {
                    // The authority is the package name plus ".provider", so it has to match the
                    // app's declared FileProvider. If getUriForFile throws, the error is only
                    // logged and the chooser still opens without a stream extra.
                    String authority = AppContext.getAccess().getContext().getPackageName() + ".provider";
                    intent.putExtra("android.intent.extra.STREAM",
                            FileProvider.getUriForFile(AppContext.getAccess().getContext(), authority, voiceMailFile));
                } catch (Exception e) {
                    Timber.e(e);
                }
                fragment.startActivity(Intent.createChooser(intent, "Share File"));
                break;
            default:
                // Playback is stopped completely here, whereas sharing only pauses it.
                ChatMediaPlayer.getInstance().finish();

                h0_2 callback = adapter.callback;
                AlertDialog.Builder builder = ((VoiceMailFragment) callback.b).getDialogBuilder();
                builder.setMessage(R.string.are_you_sure_you_want_to_delete_this_voicemail);
                // Deletion happens only when the positive button is pressed; that listener
                // receives the fragment callback and the model to delete.
                builder.setPositiveButton(R.string.delete, new OtpConfirmListener(8, callback, model));
                String str = ((VoiceMailFragment) callback.b).getString(R.string.cancel);
                builder.setNegativeButton(str, new DismissDialogClickListener(17));

                builder.create().show();
                break;
        }
    }
}
