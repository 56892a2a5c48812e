package callback;

import android.view.View;

/** Implemented by a binding: a click on one of its views arrives with the view's source id. */
public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId, View view);
}
