/*
 * Keeps the chat window's call status bar in step with call events, and ignores other event types.
 * A status event whose text equals call_end hides the bar and clears its text. A duration event
 * refreshes the text while a call is active and hides the bar otherwise. CALL_END hides and clears
 * the bar and destroys the shared call state. Every hide ends with onCallStatusHidden, and all
 * view work is posted through runOnUiThread.
 */
package com.solnetro.base.im.theWindow;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;

class ChatWindowActivity$2 implements CallEventListener
{
    final ChatWindowActivity this$0;

    public ChatWindowActivity$2(final ChatWindowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void performOnEvent(final CallEventType callEventType, final CallEventData callEventData) {
        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // The cast assumes this event type carries CallEventStatusData. The status is compared
            // case-insensitively with the localized call_end string.
            if (((CallEventStatusData)callEventData).getStatus().equalsIgnoreCase(this$0.getString(R.string.call_end))) {
                this$0.runOnUiThread(() -> {
                    this$0.callStatusLayout.setVisibility(8);
                    this$0.tvCallStatus.setText("");
                    this$0.onCallStatusHidden();
                });
            }
        }
        else if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            this$0.runOnUiThread(() -> {
                // The shared static call state can be null when no call exists. Both a null state
                // and no active call hide the bar instead of showing stale text.
                AbsCallStates callStates = AbsCallStates.callStates;
                if (callStates != null && callStates.getHasActiveCall()) {
                    this$0.tvCallStatus.setText(AbsCallStates.callStates.getGetCallStatusAndDurationText());
                } else {
                    this$0.callStatusLayout.setVisibility(8);
                    this$0.onCallStatusHidden();
                }
            });
        }
        else if (callEventType == CallEventType.CALL_END) {
            this$0.runOnUiThread(() -> {
                this$0.callStatusLayout.setVisibility(8);
                this$0.tvCallStatus.setText("");
                AbsCallStates callStates = AbsCallStates.callStates;
                if (callStates != null) {
                    // Clearing the shared call state on CALL_END means a later duration event
                    // finds no active call and hides the bar.
                    callStates.destroyCallStateNow();
                }
                this$0.onCallStatusHidden();
            });
        }
    }
}
