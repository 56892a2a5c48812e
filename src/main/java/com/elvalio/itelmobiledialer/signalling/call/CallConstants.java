package com.elvalio.itelmobiledialer.signalling.call;

/**
 * Constants shared by the call signalling and the audio engine.
 */
public final class CallConstants {

    private CallConstants() {
    }

    /**
     * Audio sample rates, each carrying its rate in Hz.
     */
    public enum AudioSampleRate {
        SAMPLE_RATE_8000(8000),
        SAMPLE_RATE_12000(12000),
        SAMPLE_RATE_16000(16000),
        SAMPLE_RATE_24000(24000),
        SAMPLE_RATE_48000(48000);

        private final int rate;

        AudioSampleRate(int rate) {
            this.rate = rate;
        }

        public int value() {
            return rate;
        }

        /**
         * The constant for a rate in Hz, or null when the rate is not one of them.
         */
        public static AudioSampleRate getSampleRate(int rate) {
            for (AudioSampleRate sampleRate : values()) {
                if (sampleRate.rate == rate) {
                    return sampleRate;
                }
            }
            return null;
        }
    }

    /**
     * Audio codecs, each carrying its RTP payload type.
     */
    public enum AudioCodecs {
        CODEC_G711_ULAW(0),
        CODEC_G711_ALAW(8),
        CODEC_G729(18),
        CODEC_OPUS(111);

        private final int payloadType;

        AudioCodecs(int payloadType) {
            this.payloadType = payloadType;
        }

        public int value() {
            return payloadType;
        }

        /**
         * The codec for a payload type, or null when none has it.
         */
        public static AudioCodecs getCodec(int payloadType) {
            for (AudioCodecs codec : values()) {
                if (codec.payloadType == payloadType) {
                    return codec;
                }
            }
            return null;
        }
    }

    /**
     * Whether a call carries audio only or video as well.
     */
    public enum CallTypes {
        CALLTYPE_AUDIO,
        CALLTYPE_VIDEO
    }

    /**
     * How a call is charged: a free app-to-app call, a paid call out to a phone number, or left
     * for the server to decide.
     */
    public enum CallPaymentTypes {
        UNDEFINED,
        FREE_CALL,
        PAID_CALL
    }
}
