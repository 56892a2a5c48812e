/*
 * Row holder for the call log list; the constructor only passes the row view up, leaving
 * itemBinding null.
 */
package calllog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CallLogItemBinding;

public final class CallLogViewHolder extends RecyclerView.ViewHolder {
    public CallLogItemBinding itemBinding;

    public CallLogViewHolder(View itemView) {
        super(itemView);
    }
}
