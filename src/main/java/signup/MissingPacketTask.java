package signup;

/**
 * A running contact search whose answer comes in several packets; hasMissingPackets is set while
 * some of them have not arrived, so that they are asked for again.
 */
public final class MissingPacketTask {
    public volatile boolean hasMissingPackets;
}
