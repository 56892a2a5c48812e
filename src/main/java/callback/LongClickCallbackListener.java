package callback;

/** Implemented by a binding: a long click on one of its views arrives with the view's source id; true when handled. */
public interface LongClickCallbackListener {
    boolean onNumberLongClick(int sourceId);
}
