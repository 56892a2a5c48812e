/*
 * Lists the burn-time labels as rows with a check box, keeps the one chosen index, and reports
 * clicks to a listener. Each row's position is stored as its TextView's tag at bind time and read
 * back on click. The click handler therefore gets the index of the row's current binding, not the
 * one it was created for.
 */
package com.solnetro.base.im.messageBurn;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.library.SmoothCheckBox;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.im.R;

class BurnTimerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String[] displayData = Supplier.getStringArray(R.array.burn_time_display_data);
    private final LayoutInflater layoutInflater;

    /**
     * Defaults to 0, the first row, until it is set from outside or by a click.
     */
    private int selectedIndexPosition;

    private OnItemClickListener onItemClickListener;

    public BurnTimerListAdapter(Context context) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        this.layoutInflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return displayData.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindView(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.burn_timer_data_row, parent, false);
        return new ViewHolder(view);
    }

    public void setSelectedIndexPosition(int selectedIndexPosition) {
        this.selectedIndexPosition = selectedIndexPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTimer;
        final SmoothCheckBox cbTimer;

        public ViewHolder(View view) {
            super(view);
            tvTimer = view.findViewById(R.id.burn_timer_text);
            cbTimer = view.findViewById(R.id.burn_timer_checkbox);

            View.OnClickListener clickListener = view1 -> {
                selectedIndexPosition = (int) tvTimer.getTag();
                // Selection is updated and every row redrawn before the listener fires, so the
                // check moves even when the listener dismisses the dialog.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(selectedIndexPosition);
                }
            };
            tvTimer.setOnClickListener(clickListener);
            cbTimer.setOnClickListener(clickListener);
        }

        public void bindView(int pos) {
            tvTimer.setText(displayData[pos]);
            tvTimer.setTag(pos);
            // Only the row matching selectedIndexPosition is checked; an index outside the list
            // checks none.
            cbTimer.setChecked(pos == selectedIndexPosition);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int selectedIndex);
    }
}
