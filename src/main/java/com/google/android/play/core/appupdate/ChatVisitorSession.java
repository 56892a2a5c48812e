package com.google.android.play.core.appupdate;

import session.SessionInfo;

/**
 * App code that R8 placed in a Play Core package: the support chat's visitor session, which the
 * log-in answer and the pre-chat form fill in.
 */
public final class ChatVisitorSession {

    public static SessionInfo current = new SessionInfo();

    private ChatVisitorSession() {
    }
}
