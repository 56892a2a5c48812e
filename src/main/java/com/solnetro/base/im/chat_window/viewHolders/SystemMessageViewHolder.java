/*
 * Renders one system-style chat row. bindView sets the day label and last-viewed marker through
 * handleDate and the clock time through handleTime, then picks the message text by content prefix
 * and mime type. Both time labels subtract the stored time adjustment before formatting, and hide
 * themselves when the message date is zero. For a chat-cleared entry it also queues a background
 * repository check that may call hideDeletedForMyselfMessages.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.R;
import com.solnetro.base.im.theWindow.ChatAdapterSpecialData;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.OutCallTimeFormatter;

import java.util.Collections;

public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvDate;
    private final TextView tvTime;
    private final TextView tvMessage;
    private final TextView tvLastMessageText;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);

        this.tvDate = itemView.findViewById(R.id.tvDay);
        this.tvTime = itemView.findViewById(R.id.tvTime);
        this.tvMessage = itemView.findViewById(R.id.tvMessage);
        this.tvLastMessageText = itemView.findViewById(R.id.tvLastMessageText);
    }

    public static void hideDeletedIfMultiple(final Message message) {
        hideDeletedIfMultipleBody(message);
    }

    /**
     * The marker shows only when showTime is true, the date is nonzero, the message is encrypted
     * and its callerId equals ChatAdapterSpecialData.lastViewedId. It is reset to GONE first so
     * that a recycled holder does not keep an old marker.
     */
    private void handleDate(Message messageEntity, boolean showTime) {
        tvLastMessageText.setVisibility(View.GONE);
        // A zero timestamp is treated as having no date, so the label is hidden rather than
        // formatted.
        if (!showTime || messageEntity.date.getTime() == 0) {
            tvDate.setVisibility(View.GONE);
        } else {
            if (messageEntity.isEncrypted && ChatAdapterSpecialData.lastViewedId.equals(messageEntity.callerId)) {
                tvLastMessageText.setVisibility(View.VISIBLE);
            }

            tvDate.setVisibility(View.VISIBLE);
            // For example, a date of 10,000 ms with an adjustment of 2,000 ms is formatted as
            // 8,000 ms.
            tvDate.setText(OutCallTimeFormatter.formatDate(messageEntity.date.getTime() - PreferenceDataManager.getTimeAdjustment()));
        }
    }

    private void handleTime(Message messageEntity) {
        if (messageEntity.date.getTime() == 0) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(OutCallTimeFormatter.formatTime(messageEntity.date.getTime() - PreferenceDataManager.getTimeAdjustment()));
        }
    }

    public void bindView(Message messageEntity, boolean showTime) {
        handleDate(messageEntity, showTime);
        handleTime(messageEntity);

        // The conference prefix is checked first, so such content is never parsed as system JSON,
        // even when its mime type is System.
        if (messageEntity.content.startsWith("{{:VID_CONF:}}")) {
            tvMessage.setText(com.nurutalk.app.R.string.group_call_started);
        } else if (messageEntity.mimeType == MimeType.System || messageEntity.number.equals("system")) {
            tvMessage.setText(JsonMessageContentProvider.getReadableMessage(messageEntity.content));
        } else if (messageEntity.mimeType == MimeType.ChatCleared) {
            tvMessage.setText(Supplier.getString(com.nurutalk.app.R.string.chat_cleared));
            // This runs on Executor rather than in the bind call, because it queries and updates
            // MessageRepo.
            Executor.ex(() -> hideDeletedIfMultiple(messageEntity));
        } else {
            tvMessage.setText(messageEntity.content);
        }
    }

    private static void hideDeletedIfMultipleBody(final Message message) {
        // Repository failures are swallowed, so a failed count or update leaves messages as they
        // were.
        try {
            // Counts by number when groupId is empty (one-to-one chat) and by groupId otherwise;
            // hiding needs more than one viewable message.
            int messageCount = TextUtils.isEmpty(message.groupId) ? MessageRepo.get().getViewableSingleMessageCount(message.number) : MessageRepo.get().getViewableGroupMessageCount(message.groupId);
            if (messageCount > 1) {
                MessageRepo.get().hideDeletedForMyselfMessages(Collections.singletonList(message.callerId));
            }
        } catch (Exception ignore) {
        }
    }
}
