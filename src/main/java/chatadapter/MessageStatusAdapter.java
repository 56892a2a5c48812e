/*
 * Binds a Paging list of messages to rows. DiffUtil matches rows by callerId and rebinds one when
 * its content changes, and each row shows readable text with local date and time. A tap leaves
 * only that message in ImportantMessageRegistry.messages, then asks the registered chat-open
 * listener, if any, to open the chat.
 */
package chatadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.util.Message;

import important.ImportantMessageRegistry;

/**
 * The pages of a list of messages (the important messages of a chat): each row shows the
 * message's text and time; a row tapped is the message the chat opens at (ImportantMessageRegistry).
 */
public class MessageStatusAdapter extends PagingDataAdapter<Message, MessageStatusAdapter.Holder> {

    public MessageStatusAdapter() {
        super(new DiffUtil.ItemCallback<Message>() {
            @Override
            public boolean areItemsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
                // Row identity is the message's callerId, so a message whose content changes keeps
                // its row.
                return oldItem.callerId.equals(newItem.callerId);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
                // String.valueOf keeps a null old content from throwing; a null new content never
                // equals it, so the row rebinds.
                return String.valueOf(oldItem.content).equals(newItem.content);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.important_message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Message message = getItem(position);
        // getItem gives null for a placeholder of a page not loaded yet; the row stays as it is
        // until the real item binds.
        if (message == null) {
            return;
        }
        holder.tvMessage.setText(JsonMessageContentProvider.getReadableMessage(message.content));
        // Date and time use the device's own formats joined by a space; a message without a date
        // shows an empty time.
        holder.tvTime.setText(message.date == null ? "" : android.text.format.DateFormat.getDateFormat(holder.itemView.getContext())
                .format(message.date) + " " + android.text.format.DateFormat.getTimeFormat(holder.itemView.getContext()).format(message.date));
        holder.itemView.setOnClickListener(v -> {
            // Clearing first leaves the registry holding exactly the tapped message, even when no
            // listener is set to open it.
            ImportantMessageRegistry.messages.clear();
            ImportantMessageRegistry.messages.add(message);
            if (ImportantMessageRegistry.chatOpenListener != null) {
                ImportantMessageRegistry.chatOpenListener.openChatWindow();
            }
        });
    }

    /**
     * Caches the row's two text views so binding skips findViewById.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView tvMessage;
        final TextView tvTime;

        Holder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }
}
