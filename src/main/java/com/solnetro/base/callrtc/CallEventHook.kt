/*
 * Relays call events to registered listeners, after first applying two of them to the shared call
 * state in AbsCallStates.callStates. A status event whose text equals the localized connected
 * string triggers onCallConnected. A duration event passes its duration to
 * updateCallStateDuration. Every event, these two included, then reaches each listener in the
 * order it was added.
 */
package com.solnetro.base.callrtc

import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventDurationData
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType
import timber.log.Timber

class CallEventHook : AbsCallEventHook() {
    /**
     * Duplicates are allowed, so a listener added twice is notified twice per event.
     */
    private val callEventListenerList = ArrayList<CallEventListener>()

    override fun addListener(callEventListener: CallEventListener) {
        Timber.d("addListener: " + callEventListener)
        callEventListenerList.add(callEventListener)
    }

    override fun dispatchEvent(callEventType: CallEventType, callEventData: CallEventData) {
        Timber.d("dispatchEvent " + callEventType)

        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            // The cast assumes the sender pairs this event type with CallEventStatusData; any
            // other data class throws ClassCastException here.
            val eventData = callEventData as CallEventStatusData

            if ((AbsCallStates.callStates as CallStates?) != null) {
                Timber.v("Call Event Hock Duration BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID "+eventData.status+" "+Supplier.getString(com.nurutalk.app.R.string.connected))
                if (eventData.status == Supplier.getString(com.nurutalk.app.R.string.connected)) {
                    (AbsCallStates.callStates as CallStates?)?.onCallConnected();
                }
            }
        }

        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            val eventData = callEventData as CallEventDurationData

            val callStates = AbsCallStates.callStates
            // A null shared state skips the duration update, but listeners below still receive the
            // event.
            if ((callStates as CallStates?) != null) {
                (callStates as CallStates).updateCallStateDuration(eventData.duration)
            }
        }

        for (callEventListener in callEventListenerList) {
            Timber.d("callEventListener: " + callEventListenerList)
            callEventListener.performOnEvent(callEventType, callEventData)
        }

    }

    override fun removeListener(callEventListener: CallEventListener) {
        Timber.d("removeListener: " + callEventListener)

        // Removes only the first matching entry, so a listener added twice keeps receiving events
        // until it is removed twice; an unknown listener is ignored.
        callEventListenerList.remove(callEventListener)
    }
}
