package com.solnetro.base.data.api.voicemail;

import com.google.gson.annotations.SerializedName;
import com.solnetro.base.data.db.entities.VoiceMail;

import java.util.ArrayList;
import java.util.List;

/**
 * The voicemail list as the voicemail API answers it: a status (0 when the list is there) and
 * the voicemails themselves.
 */
public class VoiceResponseData {
    @SerializedName("status")
    private int status = -1;

    @SerializedName("voiceMailSets")
    private List<VoiceMail> voiceMailSets = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<VoiceMail> getVoiceMailSets() {
        return voiceMailSets;
    }

    public void setVoiceMailSets(List<VoiceMail> voiceMailSets) {
        this.voiceMailSets = voiceMailSets;
    }
}
