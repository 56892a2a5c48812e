/*
 * Inflates the empty_view_content layout into itself as a vertical column, then lets the caller
 * fill or hide each of its three parts. A blank title or description, or image id 0, hides that
 * part with GONE so it takes no space.
 */
package com.elvalio.itelmobiledialer.ui.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nurutalk.app.R;

/**
 * What a list shows in its place while it has no rows: an image, a title and a description.
 */
public class EmptyView extends LinearLayout {
    private final ImageView ivEmptyImage;
    private final TextView tvEmptyTitle;
    private final TextView tvEmptyDesc;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view (true) makes the inflated children its own, so the findViewById
        // calls below find them; they must run after this line.
        LayoutInflater.from(context).inflate(R.layout.empty_view_content, this, true);
        ivEmptyImage = findViewById(R.id.ivEmptyImage);
        tvEmptyTitle = findViewById(R.id.tvEmptyTitle);
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc);
    }

    public void setEmptyTitle(String title) {
        tvEmptyTitle.setText(title);
        tvEmptyTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setEmptyDesc(String desc) {
        tvEmptyDesc.setText(desc);
        tvEmptyDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    public void setEmptyImage(int imageResId) {
        // 0 is never a valid Android resource id, so here it means no image.
        if (imageResId == 0) {
            ivEmptyImage.setVisibility(View.GONE);
        } else {
            ivEmptyImage.setImageResource(imageResId);
            ivEmptyImage.setVisibility(View.VISIBLE);
        }
    }
}
