/*
 * Looks up a call rate for a dialed number by posting it as "dialedNumber" to the checkRate
 * endpoint, and reports the outcome through a RateFetchListener. fetchRate rejects a null or
 * one-character number without any request. Otherwise getRateForNumber sends the request and
 * parses the text before the first "<br/>" as a double.
 */
package com.solnetro.base.data.api.rates

import callback.ApiCallback
import com.koushikdutta.ion.FetchDataAnswer
import com.elvalio.api.fileApi.ApiClient
import timber.log.Timber
import java.util.HashMap

class RateFetcher {


    companion object {
        private fun getRateForNumber(number: String, listener: RateFetchListener) {
            Timber.d("IN API ")
            val body: HashMap<String, String>? = HashMap()
            body?.put("dialedNumber", number)
            val client= ApiClient.getInstance()

            // A reply without "<br/>" ends in onFailed; a failed request is answered by
            // onFailed(reason), which FetchDataAnswer calls before the exception overload.
            ApiClient.fetchData("/api/checkRate.jsp",body,FetchDataAnswer(client,object : ApiCallback {
                override fun onFailed(reason: String) {
                    listener.onFailed()
                    Timber.e("rateDuration Fetching failed $reason")
                }

                override fun onSuccess(response: String) {
                    //check if string have <br/> inside
                    if (response.contains("<br/>",ignoreCase = false)){
                        // Example: "0.25 <br/>extra" gives endIdx 5 and rate "0.25 ", which trims
                        // to 0.25 for onRateFound.
                        val endIdx = response.indexOf("<br/>")
                        val rate = response.substring(0,endIdx)//first part will have the charge rate

                        Timber.d("Api,Reponse: $response")
                        try {
                            val stringDouble = rate.trim().toString()

                            val doubleRate: Double? = stringDouble.toDoubleOrNull()

                            listener.onRateFound(doubleRate)
                        } catch (e: Exception) {
                            listener.onFailed()
                        }
                    } else {
                        listener.onFailed()
                    }
                }

                override fun onFailed(e: Exception, message: String) {
                }
            }))
        }


        @JvmStatic
        fun fetchRate(number: String?, listener: RateFetchListener) {
            Timber.w("FETCHING for $number")
            number?.let {
                // Empty or one-character numbers fail here without calling the API.
                if(number.length < 2) {
                    listener.onFailed()
                    return
                }

                getRateForNumber(it, listener)

            }?: kotlin.run {
                listener.onFailed()
            }
        }

    }
}
