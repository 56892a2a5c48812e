package app.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** A field's on-text-changed callback that hands the change to its binding with the source id it was made with. */
public final class ItemClickCallback implements TextViewBindingAdapter.OnTextChanged {
    public final InternalClickHandler handler;
    public final int sourceId;

    public ItemClickCallback(InternalClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        handler._internalCallbackOnTextChanged(sourceId, s, start, before, count);
    }
}
