/*
 * Lists one chat's messages of the kinds a subclass names, and opens one on tap. onCreateView
 * wires the RecyclerView to the long-lived adapter. Each onResume reads the chat from the
 * arguments and queries MessageRepo on Executor. It posts the rows back through the fragment's
 * view to show(), which swaps the adapter's list and toggles the empty text. Subclasses choose the
 * content kinds with mimeTypes() and the row style with showThumbnail(). A row tap goes to open(),
 * which builds a chooser for either the file or the link.
 */
package media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.util.ImageUtil;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * One page of the media details screen: the messages of the chat named by the arguments
 * key_target (number or group id) and key_is_group whose content is of this page's kinds, newest
 * first. A tap opens the item: a file in an app that can show it, a link in the browser.
 */
public abstract class ChatContentFragment extends Fragment {

    /**
     * Belongs to the fragment instance, so it outlives view re-creation; show() replaces its list
     * as a whole.
     */
    private final ContentAdapter adapter = new ContentAdapter();
    /**
     * Null until onCreateView runs.
     */
    private TextView emptyText;

    /** The kinds of message content that this page lists. */
    protected abstract List<MimeType> mimeTypes();

    /** Whether the rows show the file's picture. */
    protected abstract boolean showThumbnail();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_content_list, container, false);
        RecyclerView list = view.findViewById(R.id.contentList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyText = view.findViewById(R.id.emptyContentText);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so messages changed while the page was away appear. Missing
        // arguments or an empty target give an empty list.
        Bundle arguments = getArguments();
        String target = arguments == null ? null : arguments.getString("key_target");
        boolean isGroup = arguments != null && arguments.getBoolean("key_is_group", false);
        if (TextUtils.isEmpty(target)) {
            show(new ArrayList<>());
            return;
        }
        // The database query runs off the main thread.
        Executor.ex(() -> {
            List<Message> messages = MessageRepo.get().getChatMessagesByMimeTypes(target, isGroup, mimeTypes());
            // If the view is already destroyed the result is dropped; otherwise post() hands it to
            // the main thread.
            View view = getView();
            if (view != null) {
                view.post(() -> show(messages));
            }
        });
    }

    /**
     * Rebinds every row, and shows the empty text when the list is empty.
     */
    private void show(List<Message> messages) {
        adapter.items = messages;
        adapter.notifyDataSetChanged();
        if (emptyText != null) {
            emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void open(Message message) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A file path wins over content; a message with neither does nothing.
            if (!TextUtils.isEmpty(message.filePath)) {
                File file = new File(message.filePath);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // The authority is the package name plus ".provider". A file outside that
                // provider's paths throws, and the error is caught and logged below.
                Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
                intent.setDataAndType(uri, type != null ? type : "*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (!TextUtils.isEmpty(message.content)) {
                String link = message.content.trim();
                intent.setData(Uri.parse(link.contains("://") ? link : "http://" + link));
            } else {
                return;
            }
            // Having no app that can handle the intent also ends in the catch below.
            startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private final class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Row> {
        List<Message> items = new ArrayList<>();

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_content_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            Message message = items.get(position);
            // Document and link pages without a thumbnail title a file by its name; all other rows
            // use the message content.
            String title = !TextUtils.isEmpty(message.filePath) && !showThumbnail()
                    ? new File(message.filePath).getName() : message.content;
            row.title.setText(title);
            // Shows relative time such as "5 minutes ago"; a null date shows blank.
            row.date.setText(message.date == null ? "" : DateUtils.getRelativeTimeSpanString(message.date.getTime()));
            if (showThumbnail()) {
                row.thumbnail.setVisibility(View.VISIBLE);
                // A picture that cannot be loaded shows the broken-file drawable.
                ImageUtil.setImageButDefaultOnException(message.filePath, row.thumbnail, R.drawable.ic_broken_file, false);
            } else {
                row.thumbnail.setVisibility(View.GONE);
            }
            // Set anew on each bind because rows are recycled for other messages.
            row.itemView.setOnClickListener(v -> open(message));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds a row's three views, found once when the row is inflated.
         */
        final class Row extends RecyclerView.ViewHolder {
            final ImageView thumbnail;
            final TextView title;
            final TextView date;

            Row(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.contentThumbnail);
                title = view.findViewById(R.id.contentTitle);
                date = view.findViewById(R.id.contentDate);
            }
        }
    }
}
