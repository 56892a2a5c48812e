/*
 * Shows a notice that a contact is unavailable for chat and app calls, naming the contact resolved
 * from the message number. Each bind also passes a task to Executor.ex. That task deletes the
 * message from the repo when its number belongs to a subscriber, and logs failures with Timber.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.im.R;

import timber.log.Timber;

public class UserAccountDeleteViewHolder extends RecyclerView.ViewHolder {
    TextView tvMessage;

    public UserAccountDeleteViewHolder(View itemView) {
        super(itemView);
        tvMessage = itemView.findViewById(R.id.tvMessage);
    }

    public static void deleteIfSubscriber(final Message message) {
        deleteIfSubscriberBody(message);
    }

    private static void deleteIfSubscriberBody(final Message message) {
        try {
            if (SubscriberRepo.get().isSubscriber(message.number)) {
                MessageRepo.get().delete(message);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void bindView(final Message message) {
        if (message != null) {
            // The content itself is never displayed; it only decides whether the notice is shown
            // or hidden.
            if (message.content.length() > 0) {
                tvMessage.setText(String.format(itemView.getContext().getString(com.nurutalk.app.R.string.someone_is_not_available_for_chat_and_app_call), NameResolver.getContactNameFromNumberOrEmail(message.number)));
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            // Deletion is requested on every bind, even when the content is empty and the notice
            // is hidden.
            Executor.ex(() -> deleteIfSubscriber(message));
        }
    }
}
