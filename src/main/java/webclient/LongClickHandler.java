package webclient;

import android.view.View;

/**
 * Long-click listener of the web screens (WebViewActivity and NewsfeedWebviewActivity pass kind 1): it takes the long press
 * so that no text selection or context menu opens on the page.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;

    public LongClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
