package rtcp;

/**
 * A run of media sequence numbers, start to end inclusive, that the far end reports missing and
 * asks to be sent again. sourceId names the stream the range belongs to.
 */
public final class NackRange {

    public final int startSequence;
    public final int endSequence;
    public long sourceId;

    public NackRange(int startSequence, int endSequence) {
        this.startSequence = startSequence;
        this.endSequence = endSequence;
    }

    @Override
    public String toString() {
        return "NackRange{source=" + sourceId + ", start=" + startSequence + ", end=" + endSequence + "}";
    }
}
