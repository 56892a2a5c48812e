/*
 * Callback that delivers a single boolean setup status to its implementer.
 */
package com.elvalio.itelmobiledialer.voicemail;

public interface IVoiceMailSetting {
    void getSettingStatus(boolean setupValue);
}
