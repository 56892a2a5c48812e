package com.solnetro.base.apputil.module_contractor.callEvent

/**
 * Payload of a call event; every event names the call it belongs to. The event data classes
 * override callId with their own constructor property.
 */
abstract class CallEventData(open val callId: String)
