/*
 * Binds voicemail models to list rows. Each row shows the sender's name, picture and receipt time.
 * It then shows either a play control with the duration or a download icon, depending on whether
 * the audio file exists on disk. Each share and delete listener created here reads the adapter's
 * callback to reach the fragment, which sets the callback after construction and clears it on
 * destroy.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.koushikdutta.async.h0_2;
import com.solnetro.base.apputil.chat.media.ChatMediaUtil;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BindingItemAdapter;
import com.elvalio.itelmobiledialer.base.BindingViewHolder;

import databinding.VoiceMailItemBinding;

import app.clicks.ClickDispatcher;

import java.io.File;

import timber.log.Timber;

public final class VoiceMailAdapter extends BindingItemAdapter<VoiceMailModel, VoiceMailItemBinding>
{
    public h0_2 callback;

    public VoiceMailAdapter(@LayoutRes int bindingLayout)
    {
        super(bindingLayout);
    }

    @Override
    public final boolean areItemsTheSame(@NonNull VoiceMailModel oldItem, @NonNull VoiceMailModel newItem)
    {
        // A row counts as the same item only when both the remote URL and the local path match. A
        // voicemail whose local path changes after downloading is therefore treated as a different
        // item and bound afresh.
        return oldItem.getFileURL().equals(newItem.getFileURL())
                && oldItem.getLocalFilePath().equals(newItem.getLocalFilePath());
    }

    @Override
    public final boolean areContentsTheSame(@NonNull VoiceMailModel oldItem, @NonNull VoiceMailModel newItem)
    {
        // Only the URL is compared, because a local path difference is already caught by
        // areItemsTheSame.
        return oldItem.getFileURL().equals(newItem.getFileURL());
    }

    @Override
    public final void bindItem(@NonNull BindingViewHolder<VoiceMailItemBinding> holder, int position, @NonNull VoiceMailModel model)
    {
        VoiceMailItemBinding binding = holder.binding;
        
        String contactName = NameResolver.getContactNameFromNumberOrEmail(model.getSender());
        binding.name.setText(contactName);

        // The sender is trimmed for the cached-picture lookup but not for the fallback lookup. The
        // contact name is also passed to the image util for its fallback.
        String imagePath = ProfilePictureDataProvider.getProfilePicturePath(model.getSender().trim());
        if (imagePath == null) imagePath = NameResolver.getProfilePhoto(model.getSender());
        ImageUtil.setImageButTextImageOnException(imagePath, binding.profileImage, contactName);
        
        String dateTime = DateUtil.voiceMailTime(model.getReceivedTimeStamp());
        binding.dateTime.setText(dateTime);

        // A file counts as present only when the path is non-empty and the file exists, and the
        // length check avoids building a File from an empty path. For example, a path of "" hides
        // the play controls, shows the download icon and reads no duration.
        boolean filePathValid = model.getLocalFilePath().length() > 0;
        if (filePathValid) filePathValid = new File(model.getLocalFilePath()).exists();
        Timber.v("VoicemailApi FilePathValid %s %s", model.getLocalFilePath(), filePathValid);
        
        binding.playButton.setVisibility(filePathValid ? View.VISIBLE : View.GONE);
        binding.playIcon.setVisibility(filePathValid ? View.VISIBLE : View.GONE);
        binding.downloadIcon.setVisibility(!filePathValid ? View.VISIBLE : View.GONE);

        if (filePathValid) {
            String mediaDuration = ChatMediaUtil.getAudioFileDuration(model.getLocalFilePath());
            binding.durationText.setText(mediaDuration);
            binding.playIcon.setOnClickListener(new ClickDispatcher(10, model, binding));
        }

        // Fresh share and delete listeners are attached on every bind, so they always refer to the
        // model now in this row.
        binding.shareButton.setOnClickListener(new VoiceMailActionListener(this, model, 0));
        binding.deleteButton.setOnClickListener(new VoiceMailActionListener(this, model, 1));
    }
}
