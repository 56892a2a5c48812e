/*
 * Carries an activity, a text and a payload object into a Runnable that calls one of seven static
 * handlers. Codes 0 to 2 go to GroupCallActivity handlers, 3 to 5 and every other value to
 * P2PCallActivity handlers, and each receives the activity first. The payload's real type depends
 * on the code, from a View or RtcPeerSession to IceCandidate arrays and strings, and is checked
 * only by the cast in run.
 */
package com.solnetro.base.callrtc.ui;

import android.view.View;

import com.elvalio.itelmobiledialer.apprtc.RtcPeerSession;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import org.webrtc.IceCandidate;

/**
 * Calls the handler selected by {@code action} with a text and a payload.
 */
public final class CallPayloadDispatchRunnable implements Runnable
{
    public final int action;
    /**
     * Declared as BaseActivity so both constructors can store either activity type; run casts it
     * back to the type the chosen handler needs.
     */
    public final BaseActivity target;
    public final Object payload;
    public final String text;

    /**
     * Takes a GroupCallActivity with the payload before the text; codes 0 to 2 cast target to
     * GroupCallActivity, so a target from this constructor matches those cases.
     */
    public CallPayloadDispatchRunnable(GroupCallActivity target, Object payload, String text, int action)
    {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.text = text;
    }

    @Override
    public final void run()
    {
        // Example: action 5 casts payload to String and calls
        // P2PCallActivity.onSignalingMessageOnUi(target, text, payload); the handlers for 2 and
        // above take text before the payload, while 0 and 1 take it after.
        switch (action)
        {
            case 0:
                GroupCallActivity.attachVideoContainer((GroupCallActivity)target, (GroupCallActivity.VideoViewContainer)payload, text);
                return;
            case 1:
                GroupCallActivity.addParticipantView((GroupCallActivity)target, (View)payload, text);
                return;
            case 2:
                GroupCallActivity.onPeerSessionReady((GroupCallActivity)target, text, (RtcPeerSession)payload);
                return;
            case 3:
                P2PCallActivity.onRemoteIceCandidatesRemovedOnUi((P2PCallActivity)target, text, (IceCandidate[]) payload);
                return;
            case 4:
                P2PCallActivity.onRemoteIceCandidateOnUi((P2PCallActivity)target, text, (IceCandidate) payload);
                return;
            case 5:
                P2PCallActivity.onSignalingMessageOnUi((P2PCallActivity)target, text, (String) payload);
                return;
            default:
                P2PCallActivity.onSignalingMessagesOnUi((P2PCallActivity)target, text, (String[]) payload);
                return;
        }
    }

    /**
     * Accepts any BaseActivity and takes the text before the payload, the reverse of the other
     * constructor's order.
     */
    public CallPayloadDispatchRunnable(BaseActivity target, String text, Object payload, int action)
    {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.text = text;
    }
}
