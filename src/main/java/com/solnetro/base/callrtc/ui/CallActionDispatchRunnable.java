/*
 * Packs an action code, a target object and an argument into one Runnable, so a single class can
 * stand for fifteen static handlers spread over GroupCallActivity, GroupCallActivity$2,
 * GroupCallActivity$9, CallFrameGUIActivityAppRTC and P2PCallActivity. run reads action once,
 * casts target and argument to the types the chosen handler takes, and calls it with target as the
 * first parameter. The three fields are final and set only in the constructor, so what an instance
 * will do is fixed when it is built.
 */
package com.solnetro.base.callrtc.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallInfoData;
import com.elvalio.itelmobiledialer.imbackend.wsdto.FetchRunningGroupCallRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSConferenceGroupCallCreationRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSJoinConferenceGroupCallRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSLeaveConferenceGroupCallRequest;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

/**
 * Calls the handler selected by {@code action} with the given target and argument.
 */
public final class CallActionDispatchRunnable implements Runnable
{
    /**
     * Selects the handler: 0 to 13 pick one case each, and every other value, negative ones
     * included, reaches the default case that calls P2PCallActivity.onCallInfoOnUi.
     */
    public final int action;
    /**
     * Declared as Object, so the type is checked only by the cast in run; a target that does not
     * match the handler for action throws ClassCastException there rather than at construction.
     */
    public final Object target;
    /**
     * Cast to the second parameter type of the chosen handler; a null argument passes each
     * reference cast unchanged and reaches the handler as null.
     */
    public final Object argument;

    public CallActionDispatchRunnable(int action, Object target, Object argument)
    {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        // Example: action 7 casts target to TextView and argument to String and calls
        // GroupCallActivity.setTextOnUi; each case returns right after its call, so one handler
        // runs per run.
        switch (action)
        {
            case 0:
                GroupCallActivity.setContainerName((GroupCallActivity.VideoViewContainer)target, (String)argument);
                return;
            case 1:
                GroupCallActivity$2.onResultOnUi((GroupCallActivity$2)target, (Bundle)argument);
                return;
            case 2:
                GroupCallActivity$9.onParticipantsOnUi((GroupCallActivity$9)target, (List)argument);
                return;
            case 3:
                CallFrameGUIActivityAppRTC.applyDtmfInsertDigit((CallFrameGUIActivityAppRTC)target, (String)argument);
                return;
            case 4:
                GroupCallActivity.sendCreateGroupCallRequest((GroupCallActivity)target, (WSConferenceGroupCallCreationRequest)argument);
                return;
            case 5:
                GroupCallActivity.sendJoinGroupCallRequest((GroupCallActivity)target, (WSJoinConferenceGroupCallRequest)argument);
                return;
            case 6:
                GroupCallActivity.sendLeaveGroupCallRequest((GroupCallActivity)target, (WSLeaveConferenceGroupCallRequest)argument);
                return;
            case 7:
                GroupCallActivity.setTextOnUi((TextView)target, (String)argument);
                return;
            case 8:
                GroupCallActivity.sendFetchRunningGroupCallRequest((GroupCallActivity)target, (FetchRunningGroupCallRequest)argument);
                return;
            case 9:
                P2PCallActivity.onIceCandidatesRemovedOnUi((P2PCallActivity)target, (IceCandidate[]) argument);
                return;
            case 10:
                P2PCallActivity.onIceCandidateOnUi((P2PCallActivity)target, (IceCandidate) argument);
                return;
            case 11:
                P2PCallActivity.onCallEventOnUi((P2PCallActivity)target, (CallEventData)argument);
                return;
            case 12:
                P2PCallActivity.onStatsReportsOnUi((P2PCallActivity)target, (StatsReport[])argument);
                return;
            case 13:
                P2PCallActivity.onLocalDescriptionOnUi((P2PCallActivity)target, (SessionDescription)argument);
                return;
            // Reached for action 14 and for any value outside 0 to 13, so an unknown code is not
            // rejected but treated as a call-info update.
            default:
                P2PCallActivity.onCallInfoOnUi((P2PCallActivity)target, (CallInfoData)argument);
                return;
        }
    }
}
