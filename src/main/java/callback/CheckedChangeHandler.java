package callback;

/** Implemented by a binding: a check change of one of its boxes arrives with the box's source id. */
public interface CheckedChangeHandler {
    void onTermsCheckedChanged(int sourceId, boolean checked);
}
