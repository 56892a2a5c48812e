package callback;

import android.view.View;

/** A view's click listener that hands the click to its binding with the source id it was made with. */
public final class ClickCallback2 implements View.OnClickListener {
    public final ClickCallback listener;
    public final int sourceId;

    public ClickCallback2(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
