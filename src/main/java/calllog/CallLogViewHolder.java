package calllog;

import android.view.View;

import androidx.recyclerview.widget.g2_2;

import app.databinding.CallLogItemBinding;

/**
 * itemBinding stays null until something assigns it after construction.
 */
public final class CallLogViewHolder extends g2_2 {
    public CallLogItemBinding itemBinding;

    public CallLogViewHolder(View itemView) {
        super(itemView);
    }
}
