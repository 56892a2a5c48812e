package callback;

import android.view.View;

/** A view's long-click listener that hands the long click to its binding with the source id it was made with. */
public final class LongClickCallback implements View.OnLongClickListener {
    public final LongClickCallbackListener listener;
    public final int sourceId;

    public LongClickCallback(LongClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final boolean onLongClick(View view) {
        return listener.onNumberLongClick(sourceId);
    }
}
