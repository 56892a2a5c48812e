package calls;

/**
 * The RTP options of a call. A call's INVITE and REFER carry the ones that are on (RTP_Prot,
 * RTP_Rand, RTP_Dup, RTP_XOR, RTP_ONE_BYTE_SEQ, RTP_DMY_BIG_FRM, RTP_HDR_LEN, RTP_SOCIAL); all are
 * off until set.
 */
public final class RtpConfig {
    public boolean useTCPforRTP;
    public boolean randomOutgoingPacket;
    public int duplicateOutgoingPacket;
    public int useXorRTP;
    public int useOneByteSequence;
    public int sendDummyBigFrame;
    public int rtpHeaderLength;
    /** 1 when the media goes through the social-network bypass. */
    public int enableSocialBypass;

    public boolean isUseTCPforRTP() {
        return useTCPforRTP;
    }

    public boolean isRandomOutgoingPacket() {
        return randomOutgoingPacket;
    }

    public int getDuplicateOutgoingPacket() {
        return duplicateOutgoingPacket;
    }

    public int getUseXorRTP() {
        return useXorRTP;
    }

    public int getUseOneByteSequence() {
        return useOneByteSequence;
    }

    public int getSendDummyBigFrame() {
        return sendDummyBigFrame;
    }

    public int getRtpHeaderLength() {
        return rtpHeaderLength;
    }

    public int getEnableSocialBypass() {
        return enableSocialBypass;
    }
}
