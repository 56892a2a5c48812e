package com.elvalio.itelmobiledialer.contact.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.util.Message;
import com.solnetro.base.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of a contact's shared media on the contact details screen: one item per message with a
 * file, its picture as thumbnail and its caption. The screen sets items and notifies the change.
 */
public class SharedMediaAdapter extends RecyclerView.Adapter<SharedMediaAdapter.ViewHolder> {
    public List<Message> items = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_details_shared_media_single_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message item = items.get(position);
        ImageUtil.setImageButDefaultOnException(item.filePath, holder.thumbnail, R.drawable.placeholder_row_shape, false);
        holder.captionText.setText(item.content);
        // Only videos carry the media mark over their thumbnail.
        holder.mediaIcon.setVisibility(item.mimeType == MimeType.Video ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView captionText;
        final ImageView mediaIcon;

        ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            captionText = view.findViewById(R.id.captionText);
            mediaIcon = view.findViewById(R.id.mediaIcon);
        }
    }
}
