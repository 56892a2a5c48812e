package audio;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs;

import java.util.ArrayDeque;

/**
 * One frame of encoded call audio as it travels in a media packet: codec, 16-bit sequence
 * number, duration, timestamp and data. Frames are pooled: obtain takes one from the pool (or
 * makes one) and recycle gives it back.
 */
public final class AudioFrame {

    private static final int POOL_LIMIT = 64;
    private static final ArrayDeque<AudioFrame> POOL = new ArrayDeque<>();

    /** Set for a frame that starts a talk spurt, or one too short to hold speech. */
    public boolean marked;
    public AudioCodecs codec;
    public int sequenceNumber;
    /** Length of the audio in the frame, in milliseconds. */
    public int frameDuration;
    public long timestamp;
    /** Buffer holding the encoded audio; only the first dataLength bytes are valid. */
    public byte[] data;
    public int dataLength;

    /** A frame whose data buffer holds at least size bytes, from the pool when one is free. */
    public static AudioFrame obtain(int size) {
        AudioFrame frame;
        synchronized (POOL) {
            frame = POOL.pollFirst();
        }
        if (frame == null) {
            frame = new AudioFrame();
        }
        if (frame.data == null || frame.data.length < size) {
            frame.data = new byte[size];
        }
        frame.dataLength = 0;
        return frame;
    }

    /** Clears the frame and returns it to the pool. */
    public static void recycle(AudioFrame frame) {
        if (frame == null) {
            return;
        }
        frame.marked = false;
        frame.codec = null;
        frame.sequenceNumber = 0;
        frame.frameDuration = 0;
        frame.timestamp = 0;
        frame.dataLength = 0;
        synchronized (POOL) {
            if (POOL.size() < POOL_LIMIT) {
                POOL.addLast(frame);
            }
        }
    }

    /** A pooled copy of this frame with its own copy of the valid data bytes. */
    public AudioFrame audioPktBuf() {
        AudioFrame copy = obtain(dataLength);
        copy.marked = marked;
        copy.codec = codec;
        copy.sequenceNumber = sequenceNumber;
        copy.frameDuration = frameDuration;
        copy.timestamp = timestamp;
        copy.dataLength = dataLength;
        if (data != null) {
            System.arraycopy(data, 0, copy.data, 0, dataLength);
        }
        return copy;
    }

    @Override
    public String toString() {
        return "AudioFrame{seq=" + sequenceNumber + ", codec=" + codec + ", len=" + dataLength
                + ", ts=" + timestamp + ", marked=" + marked + "}";
    }
}
