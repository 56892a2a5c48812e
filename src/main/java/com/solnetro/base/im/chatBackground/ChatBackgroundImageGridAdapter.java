/*
 * Shows chat background drawables in a grid. Each item is an Integer drawable resource id, and
 * getView inflates a new item binding for every position and sets that id on its image view.
 */
package com.solnetro.base.im.chatBackground;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnetro.base.im.databinding.ItemChatImageBackgroundBinding;

public final class ChatBackgroundImageGridAdapter extends ArrayAdapter<Integer> {
    public ChatBackgroundImageGridAdapter(@NonNull Context context, int resource, @NonNull Integer[] objects) {
        super(context, resource, objects);
    }


    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so rows are never reused; the SuppressLint covers this.
        ItemChatImageBackgroundBinding binding = ItemChatImageBackgroundBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        Integer bgPath = getItem(position);

        // A null entry leaves the image as the item layout defines it.
        if (bgPath != null) {
            binding.ivBg.setImageResource(bgPath);
        }

        View view = binding.getRoot();

        return view;
    }
}
