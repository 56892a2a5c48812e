package callback;

import android.text.Editable;

/** Implemented by a binding: the edited text of one of its fields arrives with the field's source id. */
public interface TextChangeHandler {
    void onOtpTextChanged(int sourceId, Editable text);
}
