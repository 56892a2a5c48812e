/*
 * Binds each receiver's status to an important_message_row row, reusing recycled rows. The list
 * type picks which timestamp is shown, formatted with the screen's dateFormat. The name is
 * resolved from the receiver's number or email.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.entities.MessageStatus;

import java.util.Date;
import java.util.List;

/** A row per receiver of the message: the receiver's name and when it saw (SEEN) or received (DELIVERED) it. */
public final class StatusUserAdapter extends ArrayAdapter<MessageStatus> {
    private final MessageStatusDetailsActivity activity;
    private final MessageStatusDetailsActivity.ListType type;

    public StatusUserAdapter(Context context, MessageStatusDetailsActivity activity, List<MessageStatus> users,
                             MessageStatusDetailsActivity.ListType type) {
        // Resource 0, because getView inflates its own layout; the given list is the one
        // ArrayAdapter shows.
        super(context, 0, users);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.important_message_row, parent, false);
        }
        MessageStatus status = getItem(position);
        // Any type other than SEEN shows deliveredTime.
        long time = type == MessageStatusDetailsActivity.ListType.SEEN ? status.seenTime : status.deliveredTime;
        ((TextView) view.findViewById(R.id.tvMessage)).setText(NameResolver.getContactNameFromNumberOrEmail(status.receiver));
        ((TextView) view.findViewById(R.id.tvTime)).setText(activity.dateFormat.format(new Date(time)));
        // The seen row picked last shows selected.
        view.setActivated(type == MessageStatusDetailsActivity.ListType.SEEN && position == MessageStatusDetailsActivity.noSelection);
        return view;
    }
}
