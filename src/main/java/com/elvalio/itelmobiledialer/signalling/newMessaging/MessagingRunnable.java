package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.solnetro.base.data.db.repo.VoiceMailRepo;

import timber.log.Timber;

/**
 * Background work of the messaging screens, picked by kind. Kind 3: the server deleted a
 * voicemail of sender, so the stored copies of that sender's voicemails go too.
 */
public final class MessagingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MessagingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                String sender = (String) target;
                Timber.d("dropping stored voicemails of %s", sender);
                VoiceMailRepo.get().deleteBySender(sender);
                break;
            default:
                throw new IllegalStateException("MessagingRunnable: unknown kind " + kind);
        }
    }
}
