/*
 * Binds each ChatStorageEntry of the list it is given to one inflated row, in list order;
 * ChatStorageLoadTask makes a new adapter over its sorted entries after each load. The adapter
 * keeps the caller's list, not a copy, so its item count follows that list, and the activity
 * serves both for resources and for starting the details screen.
 */
package storage;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.chat.chatStorage.ChatStorageDetailsActivity;
import com.nurutalk.app.R;

import java.util.List;

/**
 * Rows of the chat storage list (storage_list_single_item): each chat's name, size and file
 * count; a tap opens its details (ChatStorageDetailsActivity with TARGET and IS_GROUP).
 */
public final class ChatStorageAdapter extends RecyclerView.Adapter<ChatStorageAdapter.Row> {
    private final Activity activity;
    private final List<ChatStorageEntry> entries;

    public ChatStorageAdapter(Activity activity, List<ChatStorageEntry> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.storage_list_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        ChatStorageEntry entry = entries.get(position);
        row.title.setText(entry.title);
        row.size.setText(entry.subtitle);
        // The count is used twice: once to pick the plural form and once as the format argument,
        // so three files fill 3 into the form for that quantity.
        row.count.setText(activity.getResources().getQuantityString(R.plurals.storage_file_count, entry.files.size(), entry.files.size()));
        // The listener is set again on every bind, so a recycled row opens the entry it now shows
        // rather than the one it showed before.
        row.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ChatStorageDetailsActivity.class);
            intent.putExtra("TARGET", entry.target);
            intent.putExtra("IS_GROUP", entry.isGroup);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;
        final TextView count;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.storageChatTitle);
            size = view.findViewById(R.id.storageChatSize);
            count = view.findViewById(R.id.storageFileCount);
        }
    }
}
