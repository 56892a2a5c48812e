package app.callback;

/** Implemented by a binding: the text change of one of its fields arrives with the field's source id. */
public interface InternalClickHandler {
    void _internalCallbackOnTextChanged(int sourceId, CharSequence text, int start, int before, int count);
}
