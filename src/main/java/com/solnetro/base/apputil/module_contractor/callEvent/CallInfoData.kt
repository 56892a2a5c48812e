/*
 * Caller id and number; the body vars stay out of equals, hashCode and copy.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

data class CallInfoData(
    val callerId: String,
    val number: String
) {
    var name: String = ""
    var callerStatus: String = ""
    var profilePicture: String = ""
}
