package gallery;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.nurutalk.app.R;

/**
 * The device's images and videos on the gallery picker (its filePaths, read from the media store's
 * cursor): a tap picks or drops one, and the send button shows how many are picked.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    private final FullScreenImageGalleryActivity activity;
    /** The media store's rows that the picker read; until they come the grid is empty. */
    public Cursor cursor;

    public GalleryAdapter(FullScreenImageGalleryActivity activity) {
        this.activity = activity;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final View picked;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivThumbnail);
            picked = view.findViewById(R.id.ivPicked);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_single_item, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Holder holder, int position) {
        String path = (String) activity.filePaths.get(position);
        Glide.with(activity).load(path).centerCrop().error(R.drawable.invalid_image_file).into(holder.thumbnail);
        holder.picked.setVisibility(activity.selectedFiles.contains(path) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (!activity.selectedFiles.remove(path)) {
                activity.selectedFiles.add(path);
            }
            int count = activity.selectedFiles.size();
            activity.binding.selectedCount.setText(String.valueOf(count));
            activity.binding.selectedCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            activity.binding.sendButton.animate().scaleX(count == 0 ? 0 : 1).scaleY(count == 0 ? 0 : 1).setDuration(10).start();
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : activity.filePaths.size();
    }
}
