/*
 * Holds the feature settings from a JSON response, each an Int that Gson reads from the key of the
 * same name.
 */
package com.solnetro.base.data.db.entities

import com.google.gson.annotations.SerializedName

/**
 * The fields are Int rather than Boolean, so callers must test each value as a number; this class
 * gives no meaning to any of them.
 */
data class FeatureList(
    @SerializedName("paidCall")
    val paidCall: Int,
    @SerializedName("freeAudioConference")
    val freeAudioConference: Int,
    @SerializedName("chat")
    val chat: Int,
    @SerializedName("sms")
    val sms: Int,
    @SerializedName("addPaidCallUserInConf")
    val addPaidCallUserInConf: Int,
    @SerializedName("nidVerification")
    val nidVerification: Int,
    @SerializedName("useLastLocation")
    val useLastLocation: Int,
    @SerializedName("freeVideoCall")
    val freeVideoCall: Int,
    @SerializedName("freeVideoConference")
    val freeVideoConference: Int,
    @SerializedName("signup")
    val signup: Int,
    @SerializedName("freeAudioCall")
    val freeAudioCall: Int
)
