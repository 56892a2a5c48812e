package androidx.camera.camera2.internal;

import audio.AudioFrame;

import java.util.Comparator;

/**
 * The app's comparators under this name, chosen by case number. 10 (AppUtils.parseAudioPacket):
 * orders received audio frames by sequence number along the 16-bit sequence ring, so that a frame
 * just after the wrap (1, 2, ...) sorts after one just before it (65534, 65535).
 */
public final class a2_2 implements Comparator<Object> {
    public final int caseNo;

    public a2_2(int caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (caseNo) {
            case 10: {
                int diff = ((AudioFrame) o1).sequenceNumber - ((AudioFrame) o2).sequenceNumber;
                // Folded onto the ring: a gap of more than half the ring means the lower number
                // has wrapped and comes later.
                if (diff > 32767) {
                    diff -= 65535;
                } else if (diff < -32767) {
                    diff += 65535;
                }
                return Integer.compare(diff, 0);
            }
            default:
                throw new IllegalStateException("no comparator for case " + caseNo);
        }
    }
}
