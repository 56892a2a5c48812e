package com.solnetro.base.im.chat_window.viewHolders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.R;
import com.solnetro.base.util.ImageUtil;

/**
 * An image or video message bubble: its picture once the file is on the device (a file icon
 * until then) and its caption. A tap on the picture opens the chat's image preview at this message.
 */
public class ImageAndVideoMessageViewHolder extends TextMessageViewHolder {
    private final ImageView ivImage;

    public ImageAndVideoMessageViewHolder(View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.ivImage);
    }

    @Override
    public void bindView(Message message, boolean isLastMessagePerSender, boolean isFirstMessagePerDay, boolean isLastMessagePerDay) {
        super.bindView(message, isLastMessagePerSender, isFirstMessagePerDay, isLastMessagePerDay);
        // "sendFILE:{{{name:::::caption}}}": the bubble shows the caption
        String content = message.content == null ? "" : message.content;
        int caption = content.indexOf(":::::");
        tvMessage.setText(caption < 0 ? "" : content.substring(caption + 5).replace("}}}", ""));
        tvMessage.setVisibility(tvMessage.length() == 0 ? View.GONE : View.VISIBLE);
        ivImage.setVisibility(View.VISIBLE);
        ImageUtil.setImageButDefaultOnException(message.filePath, ivImage, R.drawable.ic_broken_file, false);
        boolean isGroup = !TextUtils.isEmpty(message.groupId);
        ivImage.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), ImagePreviewAndDownloadActivity.class)
                .putExtra("FILE_PATH", message.filePath)
                .putExtra("CALLER_ID", message.callerId)
                .putExtra(isGroup ? "GROUP_ID" : "NUMBER", isGroup ? message.groupId : message.number)));
    }
}
