/*
 * Carries a call's status text, keyed by callId passed to CallEventData.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallEventStatusData(
    override val callId: String,
    val status: String
) : CallEventData(callId)
