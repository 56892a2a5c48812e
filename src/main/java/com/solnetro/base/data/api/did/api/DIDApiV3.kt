/*
 * Sends requests about DIDs to a remote service through ApiClient and returns each JSON reply to
 * the caller through a listener, either as parsed models or as an error string. Most request
 * methods follow one path: read the user name from PreferenceDataManager, map DID_TYPE to
 * serviceType 1 or 2, add a requestType code and the shared socialMediaFlag, and send to the V2 or
 * V3 route. In onSuccess, the reply is parsed with GsonSingleton. The companion object holds the
 * single instance and socialMediaFlag. renewOrSubscribeDID and unsubscribeDID also pass their
 * reply to updateDID, which stores the first returned DID through DIDRepo.
 */
package com.solnetro.base.data.api.did.api

import android.annotation.SuppressLint
import android.text.TextUtils
import com.solnetro.base.apputil.utils.GsonSingleton
import com.solnetro.base.data.api.did.api.listeners.OnAvailabilityResponse
import com.solnetro.base.data.api.did.api.listeners.OnCityListResponse
import com.solnetro.base.data.api.did.api.listeners.OnCountryListResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDNumberForwardResponse
import com.solnetro.base.data.api.did.api.listeners.OnDIDUnsubscribedResponse
import com.solnetro.base.data.api.did.api.listeners.OnDoNotDisturbResponse
import com.solnetro.base.data.api.did.api.listeners.OnDoNotDisturbStatusResponse
import com.solnetro.base.data.api.did.api.listeners.OnRequirementsByCountryISO2Response
import com.solnetro.base.data.api.did.api.listeners.OnStateListResponse
import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid
import com.solnetro.base.data.api.did.api.models.CityResponse
import com.solnetro.base.data.api.did.api.models.CountryResponse
import com.solnetro.base.data.api.did.api.models.DIDListResponse
import com.solnetro.base.data.api.did.api.models.RequirementByCountryIso
import com.solnetro.base.data.api.did.api.models.StateResponse
import com.solnetro.base.data.api.did.api.models.SubscribedDIDListResponse
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.DIDRepo
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.api.fileApi.ApiClient
import callback.ApiCallback
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Has a private constructor, so callers reach the one instance through getAccess. Apart from the
 * companion's socialMediaFlag, no state is kept between calls: each method builds a new parameter
 * map and an anonymous ApiCallback.
 */
class DIDApiV3 private constructor() {
    /**
     * Each constant carries a lowercase string in its type property.
     */
    enum class PURCHASE_TYPE(val type: String) {
        BUY_DID("buy"),
        SUBSCRIBE_DID("subscribe"),
        RENEW_DID("renew"),
    }

    /**
     * Runs its work inside Executor.ex. It parses the reply as a DIDListResponse and passes the
     * first DID to DIDRepo.updateDidById. If parsing yields null, it logs and returns without
     * touching the repository. Any exception is caught and logged, so the caller is never told
     * about a failure here.
     */
    fun updateDID(response: String) {
        Executor.ex {
            try {
                val responseData = GsonSingleton.getInstance()
                                    .getObject(response, DIDListResponse::class.java)
                Timber.d("updateDID responseData $responseData")
                if (responseData == null) {
                    Timber.e("updateDID DID list not found")
                    return@ex
                }
                // Only element 0 is written. An empty list throws IndexOutOfBoundsException, which
                // the catch below logs, and DIDRepo is left unchanged.
                val didList: List<DIDV3?> = responseData.getDids()
                Timber.d("updateDID didList: $didList")
                DIDRepo.get().updateDidById(didList[0])
            } catch (e: java.lang.Exception) {
                Timber.e("updateDID error: ${e.message}")
            }
        }
    }

    /**
     * Every request method maps ROAMING_DID to 1 and any other value to 2. With only these two
     * constants, FORWARDING_DID always becomes 2.
     */
    enum class DID_TYPE {
        ROAMING_DID, FORWARDING_DID
    }

    // Get Subscribe DID List
    fun getSubscribedDIDList(type: DID_TYPE, listener: OnDIDListResponse) {
        // For example, ROAMING_DID is sent as serviceType "1" and FORWARDING_DID as "2". The
        // empty-string prefix turns the Int into the String the map needs.
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val reqParam = HashMap<String, String?>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        // Unlike most methods here, this request does not include socialMediaFlag. It sends only
        // the user name, the type and requestType 1 to the V2 route.
        reqParam["requestType"] = "1"
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            // Parses the reply as SubscribedDIDListResponse. It cleans up each DID, runs
            // auto-selection and then hands the same list to the listener. A parse or access error
            // is reported as e.toString() through listener.onFailed.
            override fun onSuccess(response: String) {
                Timber.d("getSubscribedDIDList onSuccess $response")
                try {
                    val responseData = GsonSingleton.getInstance().getObject(response, SubscribedDIDListResponse::class.java)
                    val didList = responseData.dids
                    Timber.d("didList.size() ${didList.size}")
                    val didVList = ArrayList<DIDV3>(didList.size)
                    for (did in didList) {
                        // A null or empty verification status is replaced with an empty string.
                        // Because the DID objects are changed in place, both DIDAutoSelector and
                        // the listener see the replaced value.
                        if (TextUtils.isEmpty(did.getVerificationStatus())) {
                            did.setVerificationStatus("")
                        }
                        didVList.add(did)
                    }
                    // Auto-selection is applied to didList, not to didVList. It runs before the
                    // listener is called, so whatever it selects is already in place when the
                    // listener gets the list.
                    DIDAutoSelector.autoSelectDID(didList)
                    listener.onDidListResponse(didList)
                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            // The transport error string is passed through unchanged. By contrast, buyDID,
            // renewOrSubscribeDID and unsubscribeDID run their errors through
            // DataUtil.parseApiResponse.
            override fun onFailed(error: String?) {
                Timber.d("getSubscribedDIDList onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends requestType 5 to the V2 route with didId, didOwner, didForMonth and an optional
     * countryName. buyDID also uses requestType 5, but with the keys didID, countryISO2,
     * availableNumber and autoRenew.
     */
    fun subscribeDID(countryName: String, didId: Int, didOwner: Int, didForMonth: Int, type: DID_TYPE, listener: OnDIDListResponse) {
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val reqParam = HashMap<String, String?>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "5"
        reqParam["didId"] = "" + didId
        reqParam["didOwner"] = "" + didOwner
        reqParam["didForMonth"] = "" + didForMonth
        reqParam["socialMediaFlag"] = socialMediaFlag
        // countryName is added only when it is non-null and non-empty, so an empty argument leaves
        // the key out entirely.
        if (!TextUtils.isEmpty(countryName)) {
            reqParam["countryName"] = countryName
        }
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("subscribeDID onSuccess $response")
                try {
                    // There is no null check on the parse result here. A null result makes getDids
                    // throw, and the catch reports that exception to the listener.
                    val responseData = GsonSingleton.getInstance().getObject(response, DIDListResponse::class.java)
                    val didList = responseData.getDids()
                    Timber.d("didList.size() ${didList.size}")
                    listener.onDidListResponse(didList)
                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("subscribeDID onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends requestType 2 with the country code. stateCode, cityCode and cityID use -1 (-1L for
     * cityID) to mean "not given", and those keys are left out of the request.
     */
    fun getAvailableDidForPurchase(countryIso: String, stateCode: Int, cityCode: Int, cityID: Long, type: DID_TYPE, listener: OnDIDListResponse) {
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val reqParam = HashMap<String, String>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "2"
        reqParam["countryISO2"] = countryIso
        reqParam["socialMediaFlag"] = socialMediaFlag
        // For example, stateCode 12, cityCode -1 and cityID -1L send stateCode "12" and omit both
        // city keys.
        if (stateCode != -1) {
            reqParam["stateCode"] = "" + stateCode
        }
        if (cityCode != -1) {
            reqParam["cityCode"] = "" + cityCode
        }
        if (cityID != -1L) {
            reqParam["cityID"] = "" + cityID
        }
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("getAvailableDidForPurchase onSuccess $response")
                try {
                    val responseData: DIDListResponse? = GsonSingleton.getInstance().getObject(response, DIDListResponse::class.java)
                    Timber.d("getAvailableDidForPurchase responseData $responseData")
                    // A null parse result is reported as "DID list not found" instead of throwing
                    // on getDids.
                    if (responseData == null) {
                        listener.onFailed("DID list not found")
                        return
                    }
                    val didList = responseData.getDids()
                    Timber.d("didList.size() ${didList.size}")
                    listener.onDidListResponse(didList)
                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("getAvailableDidForPurchase onFailed $error")
                listener.onFailed(error)
            }
        }, false)
    }

    /**
     * Sends requestType 8 to the V3 route. No username is put in reqParam; the user name travels
     * only in the nonce parameter map. That map is built with the fixed values (2, 2), so its
     * serviceType is "2" whatever type is passed in, while reqParam carries the real value, 1 or
     * 2.
     */
    fun getRequirementsByCountryISO2(countryISO2: String, type: DID_TYPE, listener: OnRequirementsByCountryISO2Response) {
        Timber.d("getAvailableRequirementsByCountry $countryISO2")
        val reqParam = HashMap<String, String>()
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "8"
        reqParam["countryISO2"] = countryISO2
        ApiClient.getInstance().requestAsyncFlagged(getRouteV3(), reqParam, getNonceFetchParams(2, 2), object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("getAvailableRequirementsByCountry onSuccess $response")
                try {
                    // Only isAddressVerificationNeeded is passed on to the listener; the rest of
                    // RequirementByCountryIso is dropped. A null parse result throws at the
                    // property access and is reported through onFailed.
                    val requirementByCountry = GsonSingleton.getInstance().getObject(response, RequirementByCountryIso::class.java)
                    val isAddressVerificationNeeded = requirementByCountry.isAddressVerificationNeeded
                    Timber.d("Verification Needed: $isAddressVerificationNeeded")
                    listener.onRequirementsByCountryResponse(isAddressVerificationNeeded)
                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("getAvailableRequirementsByCountry onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends serviceType "3" and no requestType or DID type. The reply is read as a
     * CountryResponse, and a null result is reported as "Country list not found".
     */
    fun getDIDCountryList(listener: OnCountryListResponse) {
        val reqParam = HashMap<String, String>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "3"
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                try {
                    val countryResponseData: CountryResponse? = GsonSingleton.getInstance().getObject(response, CountryResponse::class.java)
                    Timber.d("getDIDCountryList countryResponseData $countryResponseData")
                    if (countryResponseData == null) {
                        listener.onFailed("Country list not found")
                        return
                    }
                    val countryItemList = countryResponseData.countries
                    Timber.d("getDIDCountryList countryItemList.size() ${countryItemList.size}")
                    listener.onCountryListResponse(countryItemList)
                } catch (e: Exception) {
                    Timber.e("getDIDCountryList Exception: ${e.message}")
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("getDIDCountryList onFailed $error")
                listener.onFailed(error)
            }
        }, false)
    }

    /**
     * Sends serviceType "4" with the country code. The reply's states list goes to the listener. A
     * null parse result throws, and the exception is reported through onFailed.
     */
    fun getDIDStateList(countryIso: String, listener: OnStateListResponse) {
        val reqParam = HashMap<String, String>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "4"
        reqParam["countryISO2"] = countryIso
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                try {
                    val stateData = GsonSingleton.getInstance().getObject(response, StateResponse::class.java)
                    val stateList = stateData.states
                    Timber.d("StateList onSuccess ${stateList.size}")
                    listener.onStateListResponse(stateList)
                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("getDIDStateList onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends serviceType "5". Unlike getAvailableDidForPurchase, stateCode is always sent, so -1
     * goes out as the string "-1".
     */
    fun getDIDCityList(countryIso: String, stateCode: Int, listener: OnCityListResponse) {
        val param = HashMap<String, String?>()
        val userName: String = PreferenceDataManager.getUserName()
        param["username"] = userName
        param["serviceType"] = "5"
        param["countryISO2"] = countryIso
        param["stateCode"] = "" + stateCode
        param["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), param, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {}
            override fun onSuccess(response: String) {
                try {
                    val cityData = GsonSingleton.getInstance().getObject(response, CityResponse::class.java)
                    val cityList = cityData.cities
                    Timber.d("getDIDCityList onSuccess ${cityList.size}")
                    listener.onCityListResponse(cityList)
                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("getDIDCityList onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends requestType 11 to the V3 route with the prefix and sub-prefix list. No username is put
     * in reqParam. getNonceFetchParams(-1, -1) leaves serviceType and requestType out of the nonce
     * map, so that map carries only the user name, password and nonce keys.
     */
    fun checkAvailabilityWithDidPrefix(didPrefix: String, type: DID_TYPE, countryISO2: String, citySubPrefixList: String, listener: OnAvailabilityResponse) {
        val reqParam = HashMap<String, String?>()
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        reqParam["requestType"] = "11"
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["countryISO2"] = countryISO2
        reqParam["didPrefix"] = didPrefix
        reqParam["subPrefixList"] = citySubPrefixList
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV3(), reqParam, getNonceFetchParams(-1, -1), object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {}
            override fun onSuccess(response: String?) {
                Timber.d("availability onSuccess $response")
                try {
                    // The whole reply is parsed into CheckAvailabilityOfDid and passed on without
                    // any checks. Interpreting it is left to the listener.
                    val subscribeDidOfRoaming: CheckAvailabilityOfDid = GsonSingleton.getInstance().getObject(response, CheckAvailabilityOfDid::class.java)
                    listener.onAvailable(subscribeDidOfRoaming)
                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("availability onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends requestType 5 to the V2 route with the chosen number in availableNumber. didOwner,
     * didForMonth and autoRenew are sent as decimal strings. The listener is a plain ApiCallback,
     * so success arrives as a fixed message string.
     */
    fun buyDID(didID: String, countryISO2: String, didOwner: Int, didForMonth: Int, type: DID_TYPE, didNumber: String, autoRenew: Int, listener: ApiCallback) {
        val reqParam = HashMap<String, String?>()
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "5"
        reqParam["didID"] = didID
        reqParam["countryISO2"] = countryISO2
        reqParam["didOwner"] = "" + didOwner
        reqParam["didForMonth"] = "" + didForMonth
        reqParam["availableNumber"] = didNumber
        reqParam["autoRenew"] = "" + autoRenew
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {}

            override fun onSuccess(response: String) {
                Timber.d("buyDID onSuccess $response")
                try {
                                    // The reply body is not parsed. Any reply that reaches
                                    // onSuccess is reported with the same fixed success message.
                                    listener.onSuccess("DID bought Successfully.")
                                } catch (e: Exception) {
                    Timber.e(e)
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("buyDID onFailed $error")
                // The string template turns a null error into the text "null" before it is parsed.
                // The listener receives only the message field that DataUtil.parseApiResponse
                // extracts.
                listener.onFailed(DataUtil.parseApiResponse("$error").message)
            }

        }, false)
    }

    /**
     * Sends requestType 12 to the V3 route, identifying the DID by its numeric didID and sending
     * autoRenew as the given string. The nonce map is built with the same serviceType and 12, so
     * both values appear in both maps. The raw reply is passed to the listener unparsed.
     */
    fun autoRenew(didId: Int, autoRenew: String, type: DID_TYPE, listener: ApiCallback) {
        val reqParam = HashMap<String, String?>()
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "12"
        reqParam["didID"] = "" + didId
        reqParam["autoRenew"] = autoRenew
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV3(), reqParam, getNonceFetchParams(didTypeInt, 12), object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("autoRenew onSuccess $response")
                listener.onSuccess(response)
            }

            override fun onFailed(error: String?) {
                Timber.d("autoRenew onFailed $error")
                listener.onFailed(error)
            }
        }, false)
    }

    /**
     * Sends requestType 6 to the V2 route and also passes nonce parameters built from the type and
     * 6. It reads only the integer status field of the reply.
     */
    fun getDoNotDisturbStatus(didId: Int, type: DID_TYPE, listener: OnDoNotDisturbStatusResponse) {
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val reqParam = HashMap<String, String>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        // The type is sent under the key service_type here, while the nonce map carries it as
        // serviceType.
        reqParam["service_type"] = "" + didTypeInt
        // The template ${6} produces the string "6".
        reqParam["requestType"] = "${6}"
        reqParam["didId"] = "" + didId
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, getNonceFetchParams(didTypeInt, 6), object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("forwardDIDtoNumber onSuccess $response")
                try {
                    val jsonObject = JSONObject(response)
                    // If the reply has a status field, the listener gets it as an Int. If the
                    // field is missing, the listener gets the fixed "Did not receive any status"
                    // message. A body that is not valid JSON, or a status that is not an integer,
                    // throws, and the catch reports it through onFailed.
                    if (jsonObject.has("status")) {
                        val status = jsonObject.getInt("status")
                        listener.onStatus(status)
                    } else {
                        listener.onFailed("Did not receive any status")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onFailed(e.toString())
                }
            }

            override fun onFailed(error: String?) {
                Timber.d("forwardDIDtoNumber onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends requestType 7 with the new status as a decimal string. The raw reply is passed to
     * listener.onSuccess without parsing.
     */
    fun changeDoNotDisturbStatus(didId: Int, status: Int, type: DID_TYPE, listener: OnDoNotDisturbResponse) {
        val reqParam = HashMap<String, String?>()
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "7"
        reqParam["didId"] = "" + didId
        reqParam["status"] = "" + status
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("forwardDIDtoNumber onSuccess $response")
                listener.onSuccess(response)
            }

            override fun onFailed(error: String?) {
                Timber.d("forwardDIDtoNumber onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends requestType 3 with didID and the target number to the V2 route. The raw reply goes to
     * onForwardSuccess and the raw error string to onFailed.
     */
    fun forwardDIDtoNumber(didID: Int, forwardedNumber: String, type: DID_TYPE, listener: OnDIDNumberForwardResponse) {
        val reqParam = HashMap<String, String?>()
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "3"
        reqParam["didID"] = "" + didID
        reqParam["forwardedNumber"] = forwardedNumber
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("forwardDIDtoNumber onSuccess $response")
                listener.onForwardSuccess(response)
            }

            override fun onFailed(error: String?) {
                Timber.d("forwardDIDtoNumber onFailed $error")
                listener.onFailed(error)
            }

        }, false)
    }

    /**
     * Sends requestType 12 to the V2 route, identifying the DID by didNumber and including
     * didForMonth. autoRenew also sends requestType 12, but to the V3 route, keyed by didID and
     * with nonce parameters.
     */
    fun renewOrSubscribeDID(didNumber: String, autoRenew: Int, didForMonth: Int, type: DID_TYPE, listener: ApiCallback) {
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val reqParam = HashMap<String, String?>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "12"
        reqParam["didNumber"] = didNumber
        reqParam["didForMonth"] = "" + didForMonth
        reqParam["autoRenew"] = "" + autoRenew
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("subscribeDID onSuccess $response")
                // The listener is told first with a fixed message, then the reply is passed to
                // updateDID. As a result, a reply that cannot be parsed still counts as success
                // for the caller, and updateDID only logs the problem.
                listener.onSuccess("DID bought Successfully.")
                updateDID(response)
            }

            override fun onFailed(error: String?) {
                Timber.d("subscribeDID onFailed $error")
                listener.onFailed(DataUtil.parseApiResponse("$error").message)
            }
        }, false)
    }

    /**
     * Sends requestType 4, identifying the DID by didNumber. number1 and number2 are not read in
     * this method. On success, the caller gets a fixed message and the reply goes to updateDID, in
     * the same order as renewOrSubscribeDID.
     */
    fun unsubscribeDID(number1: Int?, number2: Int?, didNumber: String, type: DID_TYPE, listener: OnDIDUnsubscribedResponse) {
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val reqParam = HashMap<String, String?>()
        val userName: String = PreferenceDataManager.getUserName()
        reqParam["username"] = userName
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "4"
        reqParam["didNumber"] = didNumber
        reqParam["socialMediaFlag"] = socialMediaFlag
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {
            }

            override fun onSuccess(response: String) {
                Timber.d("unsubscribeDID onSuccess $response")
                listener.onUnsubscribeSuccess("DID unsubscribe successfully.")
                updateDID(response)
            }

            override fun onFailed(error: String?) {
                Timber.d("unsubscribeDID onFailed $error")
                listener.onFailed(DataUtil.parseApiResponse("$error").message)
            }

        }, false)
    }

    /**
     * Sends requestType 13 with only the type. It sends no user name, nonce parameters or
     * socialMediaFlag.
     */
    fun getSocialDidFlagStatus(type: DID_TYPE, listener: ApiCallback) {
        val didTypeInt = if (type == DID_TYPE.ROAMING_DID) 1 else 2
        val reqParam = HashMap<String, String?>()
        reqParam["serviceType"] = "" + didTypeInt
        reqParam["requestType"] = "13"
        ApiClient.getInstance().requestAsyncFlagged(getRouteV2(), reqParam, null, object : ApiCallback {
            override fun onFailed(e: Exception?, message: String?) {

            }

            override fun onSuccess(response: String) {
                Timber.d("getSocialDidFlagStatus onSuccess $response")
                try {
                    val jsonObject = JSONObject(response)
                    // Success requires socialDIDFlag to be present, non-null and equal to 1. For
                    // example, a value of 0, a null, or a missing key each lead to the same "Not
                    // receive any status" failure message.
                    if (jsonObject.has("socialDIDFlag")) {
                        val socialDIDFlag = jsonObject.isNull("socialDIDFlag")
                        if (!socialDIDFlag) {
                            val status = jsonObject.getInt("socialDIDFlag")
                            if (status == 1) {
                                listener.onSuccess("Success")
                            } else {
                                listener.onFailed("Not receive any status (Error response from server)")
                            }
                        } else {
                            listener.onFailed("Not receive any status (Error response from server)")
                        }
                    } else {
                        listener.onFailed("Not receive any status (Error response from server)")
                    }
                } catch (e: Exception) {
                    Timber.e("getSocialDidFlagStatus Exception: ${e.message}")
                    // A parse failure is reported in the same form as a server failure, with the
                    // exception message in parentheses.
                    listener.onFailed("Not receive any status (${e.message})")
                }
            }

            override fun onFailed(error: String?) {
                Timber.e("getSocialDidFlagStatus onFailed: $error")
                listener.onFailed("Not receive any status ($error)")
            }

        }, false)
    }

    /**
     * Builds the third argument for requestAsyncFlagged. It always sets username from preferences
     * and sets password and nonce to fixed values. serviceType and requestType are added only when
     * they are not -1. For example, (1, 12) yields four keys and (-1, -1) yields three.
     */
    private fun getNonceFetchParams(serviceType: Int, requestType: Int): HashMap<String, String> {
        val params = HashMap<String, String>()
        val userName: String = PreferenceDataManager.getUserName()
        params["username"] = userName
        params["password"] = ""
        params["nonce"] = ""
        if (serviceType != -1) params["serviceType"] = "$serviceType"
        if (requestType != -1) params["requestType"] = "$requestType"
        return params
    }

    companion object {
        private val TAG = "DidApi"
        /**
         * Parses a reply and returns its nonce field only when statusCode starts with "106",
         * compared without regard to case. In every other case the initial value of nonce is
         * returned. A JSONException, such as from a missing key or a malformed body, is logged as
         * a warning and not rethrown.
         */
        fun getNonce(response: String): String {
            var `object`: JSONObject? = null
            var nonce = ""
            try {
                `object` = JSONObject(response)
                if (`object`.getString("statusCode").startsWith("106", ignoreCase = true)) {
                    nonce = `object`.getString("nonce")
                }
            } catch (e: JSONException) {
                Timber.w(e)
            }
            return nonce
        }

        @SuppressLint("StaticFieldLeak")
        private val didApi = DIDApiV3()
        fun getAccess(): DIDApiV3 {
            return didApi
        }

        /**
         * Every request method except getSubscribedDIDList, getRequirementsByCountryISO2 and
         * getSocialDidFlagStatus reads this value when it is called and sends it as
         * socialMediaFlag. Changing it affects later requests but not ones already sent.
         */
        var socialMediaFlag = "0"

        /**
         * True only when the flag is exactly the string "1". Any other value, including the
         * default "0", gives false.
         */
        val isSocialDid: Boolean get() = socialMediaFlag == "1"
    }

    /**
     * All methods that pass no nonce map use this route. getDoNotDisturbStatus also uses it while
     * still passing nonce parameters.
     */
    private fun getRouteV2(): String {
        return "api/v2/didAPI.jsp"
    }

    /**
     * Used only by getRequirementsByCountryISO2, checkAvailabilityWithDidPrefix and autoRenew,
     * each of which also passes nonce parameters. The path stays under api/v2 and differs only in
     * the file name.
     */
    private fun getRouteV3(): String {
        return "api/v2/didapiv3.jsp"
    }
}
