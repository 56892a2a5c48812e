package callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** A field's after-text-changed callback that hands the text to its binding with the source id it was made with. */
public final class TextChangeCallback implements TextViewBindingAdapter.AfterTextChanged {
    public final TextChangeHandler handler;
    public final int sourceId;

    public TextChangeCallback(TextChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        handler.onOtpTextChanged(sourceId, s);
    }
}
