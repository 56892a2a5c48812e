/*
 * Models the full response: Gson fills the FeatureList and CountryDetails lists plus ip, osType
 * and status from matching keys.
 */
package com.solnetro.base.data.db.entities

import com.google.gson.annotations.SerializedName

data class IP2CountryServiceResponseData(
    @SerializedName("featureList")
    val featureList: List<FeatureList>,
    @SerializedName("countryDetails")
    val countryDetails: List<CountryDetails>,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("osType")
    val osType: String,
    @SerializedName("status")
    val status: Int
)
