/*
 * Carries a call's connected flag, keyed by callId passed to CallEventData.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallEventConnectionStatusData(
    override val callId: String,
    val isConnected: Boolean
) : CallEventData(callId)
