package com.elvalio.itelmobiledialer.ui2.account.editProfile;

/**
 * An edit-profile screen that wants to hear when EditProfileHelper has stored a change: after the
 * profile fields or the picture went up, the helper calls sendPresenceNoteIfChanged so the screen
 * can tell the dialer (EditProfileActivity does so in PBX mode).
 */
public interface ProfileView {
    void sendPresenceNoteIfChanged();
}
