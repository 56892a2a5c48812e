/*
 * Carries a call's duration text, keyed by callId passed to CallEventData.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallEventDurationData(
    override val callId: String,
    val duration: String
) : CallEventData(callId)
