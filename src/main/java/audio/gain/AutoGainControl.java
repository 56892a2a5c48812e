package audio.gain;

import yh.AudioFrame;

import java.util.ArrayList;

/**
 * All tracking state is static, so every stream feeding isQuiet shares one peak, floor and
 * threshold.
 */
public abstract class AutoGainControl {
    public static boolean firstRun = true;
    public static double peak;
    public static double floor;
    public static double decayRatio = 0.95;
    public static double floorGrowth = 1.0001;
    public static float fastEnvelope = 700.0f;
    public static float slowEnvelope = 300.0f;
    public static float threshold = 500.0f;
    public static int frameIndex;
    public static int lastPeakIndex;

    static {
        new ArrayList<Float>();
        new ArrayList<Double>();
    }

    /**
     * Returns whether the buffer <code>sample</code> is quiet according to the
     * auto gain control, updating the running peak, floor and envelope levels.
     *
     * @param sample the buffer for which the auto gain control will be applied.
     * @param length the number of samples of <code>sample</code> to use
     * @param frame  the AudioFrame which is in process; receives the intensity level
     * @return <code>true</code> if the intensity level is at or below the level
     *         between floor and peak; <code>false</code>, otherwise
     */
    public static boolean isQuiet(short[] sample, int length, AudioFrame frame) {
        /*
         * The RMS intensity of the buffer is tracked by a fast and a slow envelope,
         * whose mean gives a clamped threshold, and by a peak and a slowly rising floor.
         * The buffer counts as quiet when its intensity does not exceed the level
         * weighted between floor and peak by the previous decay ratio.
         */

        short[] buffer = sample;
        int sample_size = length;
        double sum = 0.0;
        // Length must not exceed sample.length. A length of 0 skips the loop and yields intensity
        // 0.
        float sample_frequency = 1.0f / sample_size;

        for (int i = 0; i < sample_size; i++) {
            double s = buffer[i];
            // Each term is truncated twice. With length 160, a sample of 10 gives 100 × 0.00625 =
            // 0.625, which truncates to 0, so small samples add nothing.
            sum += (long) ((long) (s * s) * sample_frequency);
        }

        sum = (long) Math.pow(sum, 0.5);

        frame.intensityLevel = (int) sum;
        frameIndex++;

        if ((float) ((int) sum) > threshold) {
            lastPeakIndex = frameIndex;
        }

        int recentpeakindex = lastPeakIndex;
        int currsampleindex = frameIndex;

        // The fast envelope also keeps following for 8 frames after the last frame above
        // threshold.
        if (((float) ((int) sum) > threshold) || ((recentpeakindex + 8) >= currsampleindex)) {
            float currentFast = (float) ((double) (0.1f * (float) ((int) sum)));
            fastEnvelope = fastEnvelope * 0.9f + currentFast;
        }

        if ((float) ((int) sum) < threshold) {
            float currentSlow = (float) ((double) (0.1f * (float) ((int) sum)));
            slowEnvelope = slowEnvelope * 0.9f + currentSlow;
        }

        threshold = (fastEnvelope + slowEnvelope) / 2;

        if (threshold < 200.0f) {
            threshold = 200.0f;
        } else if (threshold > 1500.0f) {
            threshold = 1500.0f;
        }

        if (firstRun) {
            peak = sum;
            floor = 100.0f;
            firstRun = false;
        }

        if (sum > peak) {
            peak = sum;
        }

        // An intensity of 0 resets the floor to 100 instead of 0. Any new minimum also restarts
        // the compounding growth.
        if (sum < floor) {
            if ((int) sum == 0) {
                floor = 100.0f;
            } else {
                floor = sum;
            }
            floorGrowth = 1.0001;
        } else {
            floorGrowth = floorGrowth * 1.0001;
        }

        // The comparison uses the previous call's ratio. For example, with floor 100, peak 1000
        // and r 0.9, the level is 90 + 100 = 190.
        double r = decayRatio;
        decayRatio = (peak - floor) / peak;

        double dbSoundLevel = (r * floor) + ((1 - r) * peak);

        boolean result;
        if (sum > (long) dbSoundLevel) {
            result = false;
        } else {
            result = true;
        }

        // The floor rises after the comparison, so the growth only takes effect from the next
        // frame.
        floor *= floorGrowth;

        return result;
    }
}
