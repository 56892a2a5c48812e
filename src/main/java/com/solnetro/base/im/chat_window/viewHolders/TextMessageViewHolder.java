/*
 * Binds one chat message into a bubble row and is the base the image, location, media and event
 * bubbles build on: each of them calls bindView here first and then changes what it needs. The
 * constructor finds the bubble's views once, sizes the text and sets the long-press route.
 * bindView then refills every view on each bind from the Message and the adapter's position flags.
 * statusText turns a stored delivery code into the string resource an outgoing bubble shows. The
 * highlight and search marks come from state held in MessageHighlighter and MessageSearch, not in
 * the holder.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.OutCallTimeFormatter;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.R;
import com.solnetro.base.im.chat_window.memory.MessageHighlighter;
import com.solnetro.base.im.chat_window.memory.MessageSearch;
import com.solnetro.base.im.messageBurn.BurnHookNew;
import com.solnetro.base.im.theWindow.JetPackChatAdapter;
import com.solnetro.base.other.helper_chat.ChatProperties;

/**
 * A chat bubble with the message's text: its time after the last message of a minute, its day
 * before the first message of a day, and for an outgoing message its delivery state. A long press
 * offers the chat window's actions on the message (reply quotes it).
 */
public class TextMessageViewHolder extends RecyclerView.ViewHolder {
    /** Delivery states that the message store keeps (deliveryStatus). */
    public static final int STATUS_PENDING = 0;
    /**
     * Any code other than these four, for example 1, reads as "sent" in statusText.
     */
    public static final int STATUS_DELIVERED = 200;
    public static final int STATUS_FAILED = 404;
    public static final int STATUS_SEEN = 3210;

    /**
     * The fields are protected so subclasses can rewrite a view after super.bindView, as the image
     * bubble does with tvMessage.
     */
    protected final TextView tvMessage;
    protected final TextView tvTime;
    protected final TextView tvDay;
    protected final TextView tvStatus;
    protected final TextView tvBurnTimer;

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvDay = itemView.findViewById(R.id.tvDay);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        tvBurnTimer = itemView.findViewById(R.id.tvBurnTimer);
        // The size is 12 sp plus 3 sp per step of the chat text-size setting, so a setting of 2
        // gives 18 sp. It is set only here, so a recycled holder keeps the size it was created
        // with.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + ChatProperties.getTextSize() * 3);
        itemView.setOnLongClickListener(v -> {
            // Inside ChatWindowActivity the row opens the message actions only when it belongs to
            // that activity's chatAdapter. Otherwise a JetPackChatAdapter quick-selects and quotes
            // the row at its adapter position, and any other adapter does nothing.
            if (v.getContext() instanceof com.solnetro.base.im.theWindow.ChatWindowActivity
                    && getBindingAdapter() == ((com.solnetro.base.im.theWindow.ChatWindowActivity) v.getContext()).chatAdapter) {
                ((com.solnetro.base.im.theWindow.ChatWindowActivity) v.getContext()).showMessageActions(getBindingAdapterPosition());
            } else if (getBindingAdapter() instanceof JetPackChatAdapter) {
                ((JetPackChatAdapter) getBindingAdapter()).quickSelectionAndQuote(getBindingAdapterPosition());
            }
            // Returning true consumes the long press in every case, so no ordinary click follows
            // it.
            return true;
        });
    }

    /** The words of a delivery state, as the bubble of an outgoing message shows it. */
    public static int statusText(int deliveryStatus) {
        // The switch keys on the raw stored code, so a new delivery state needs its own case here
        // or it shows as "sent".
        switch (deliveryStatus) {
            case STATUS_PENDING:
                return com.nurutalk.app.R.string.message_status_sending;
            case STATUS_DELIVERED:
                return com.nurutalk.app.R.string.message_status_delivered;
            case STATUS_FAILED:
                return com.nurutalk.app.R.string.message_status_failed;
            case STATUS_SEEN:
                return com.nurutalk.app.R.string.message_status_seen;
            default:
                return com.nurutalk.app.R.string.message_status_sent;
        }
    }

    public void bindView(Message message, boolean isLastMessagePerSender, boolean isFirstMessagePerDay, boolean isLastMessagePerDay) {
        // The message time is shifted back by the stored time adjustment before both labels are
        // formatted. For example, a date of 1000000 ms with an adjustment of 30000 ms formats as
        // 970000 ms.
        long time = message.date.getTime() - PreferenceDataManager.getTimeAdjustment();
        // A deleted message shows a fixed string instead of its content; any other content goes
        // through getReadableMessage.
        tvMessage.setText(message.mimeType == MimeType.Deleted
                ? Supplier.getString(com.nurutalk.app.R.string.this_message_was_deleted)
                : JsonMessageContentProvider.getReadableMessage(message.content));
        // The row is activated when its callerId is the highlighted one or a search hit. Setting
        // this on every bind clears a stale mark on a recycled row, and callerId must not be null
        // because equals is called on it.
        itemView.setActivated(message.callerId.equals(MessageHighlighter.highlighted) || MessageSearch.getInstance().isResult(message.callerId));
        tvTime.setText(OutCallTimeFormatter.formatTime(time));
        // The time shows only on the last message of a run from one sender, and the day label only
        // on the first message of a day.
        tvTime.setVisibility(isLastMessagePerSender ? View.VISIBLE : View.GONE);
        tvDay.setText(OutCallTimeFormatter.formatDate(time));
        tvDay.setVisibility(isFirstMessagePerDay ? View.VISIBLE : View.GONE);
        // A layout without a tvStatus view leaves the field null, so the status step is skipped
        // there. Otherwise the status shows only for outgoing messages.
        if (tvStatus != null) {
            tvStatus.setVisibility(message.isOutgoing ? View.VISIBLE : View.GONE);
            tvStatus.setText(statusText(message.deliveryStatus));
        }
        // The timer shows only when a burn time is scheduled (greater than 0), and BurnHookNew
        // then gets the message's id, its timer length and the view. The else branch hides the
        // timer so a recycled row does not keep one.
        if (message.burnScheduledTimeStamp > 0) {
            tvBurnTimer.setVisibility(View.VISIBLE);
            BurnHookNew.putBurnTime(message.callerId, message.burnTimerMillis, tvBurnTimer);
        } else {
            tvBurnTimer.setVisibility(View.GONE);
        }
    }
}
