package audio;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * One direction-pair of call audio over UDP: the session it belongs to, the clock its timestamps
 * are relative to, a backup of recently sent frames for retransmission on NACK, and the queue of
 * received frames waiting to be played.
 */
public final class AudioStream {

    /** Buffer that outgoing media packets are built in. */
    public final byte[] sendBuffer;
    public final DatagramPacket sendPacket;
    public final Clock clock;
    public final Session session;
    public final FrameBackup frameBackup = new FrameBackup(128);
    public final PlayerQueue playerQueue = new PlayerQueue();
    /** Sequence number of the last frame handed to the player; -1 before the first. */
    public volatile int lastPlayedSequence = -1;

    public AudioStream(Session session, long baseTimestamp, int sendBufferSize) {
        this.session = session;
        this.clock = new Clock(baseTimestamp);
        this.sendBuffer = new byte[sendBufferSize];
        this.sendPacket = new DatagramPacket(sendBuffer, sendBuffer.length);
    }

    /** The stream's time base: timestamps on the wire are counted from baseTimestamp. */
    public static final class Clock {
        public final long baseTimestamp;

        public Clock(long baseTimestamp) {
            this.baseTimestamp = baseTimestamp;
        }
    }

    /** Media settings of the call. */
    public static final class CallConfig {
        /** How many earlier frames ride along with each new one, for loss recovery. */
        public int redundantMediaPacketCount;

        public CallConfig(int redundantMediaPacketCount) {
            this.redundantMediaPacketCount = redundantMediaPacketCount;
        }
    }

    /** The call's transport: where media goes, over which socket, and how it is sent. */
    public static final class Session {
        public final CallConfig callConfig;
        public final PacketSender packetSender;
        public final DatagramSocket socket;
        public volatile SocketAddress remoteAddress;

        public Session(CallConfig callConfig, PacketSender packetSender, DatagramSocket socket,
                SocketAddress remoteAddress) {
            this.callConfig = callConfig;
            this.packetSender = packetSender;
            this.socket = socket;
            this.remoteAddress = remoteAddress;
        }
    }

    /** Sends media packets; a packet's payload starts at getDataOffset in the send buffer. */
    public static class PacketSender {
        /** Bytes kept free in front of the payload for a transport header. */
        private final int headerLength;
        public volatile long lastSendTime;

        public PacketSender(int headerLength) {
            this.headerLength = headerLength;
        }

        public int getDataOffset(byte[] buffer) {
            return Math.min(headerLength, buffer.length);
        }

        public void send(byte[] buffer, int offset, int length, long time, DatagramPacket packet,
                DatagramSocket socket) throws IOException {
            packet.setData(buffer, offset, length);
            socket.send(packet);
            lastSendTime = time;
        }
    }

    /** Copies of the last sent frames by sequence number, so a NACKed frame can be resent. */
    public static final class FrameBackup {
        private final int capacity;
        private final Map<Integer, AudioFrame> frames = new HashMap<>();

        public FrameBackup(int capacity) {
            this.capacity = capacity;
        }

        /** Keeps a copy of frame, dropping the one capacity sequence numbers older. */
        public synchronized void put(AudioFrame frame) {
            AudioFrame old = frames.remove((frame.sequenceNumber - capacity) & 0xffff);
            AudioFrame.recycle(old);
            AudioFrame replaced = frames.put(frame.sequenceNumber, frame.audioPktBuf());
            AudioFrame.recycle(replaced);
        }

        /** The kept frame with this sequence number, or null. */
        public synchronized Object getFrame(int sequenceNumber) {
            return frames.get(sequenceNumber);
        }

        public synchronized int getSize() {
            return frames.size();
        }
    }

    /** Received frames ordered by sequence number, each sequence at most once. */
    public static final class PlayerQueue {
        private final PriorityQueue<AudioFrame> queue =
                new PriorityQueue<>(16, (a, b) -> (short) (a.sequenceNumber - b.sequenceNumber));

        public synchronized boolean isUniqueSequence(int sequenceNumber) {
            for (AudioFrame frame : queue) {
                if (frame.sequenceNumber == sequenceNumber) {
                    return false;
                }
            }
            return true;
        }

        public synchronized void enqueue(AudioFrame frame) {
            queue.add(frame);
        }

        /** The frame with the lowest sequence number, or null when empty. */
        public synchronized AudioFrame poll() {
            return queue.poll();
        }
    }
}
