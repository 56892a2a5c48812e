/*
 * Stops each OkHttp request before it is sent, with NoInternetConnectionException, unless the
 * active network offers Wi-Fi or cellular transport; otherwise it passes an equivalent rebuilt
 * request down the chain.
 */
package com.solnetro.base.util.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor(private val applicationContext: Context) : Interceptor {

    private fun isConnected():Boolean {
        val connMan = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val an: Network? = connMan.activeNetwork
        val nwc: NetworkCapabilities? = an?.let { connMan.getNetworkCapabilities(it) }
        // No active network or no capabilities counts as offline, and so does a network with only
        // other transports, such as Ethernet.
        return nwc != null && (nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nwc.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR)
        )
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) {
            throw NoInternetConnectionException()
        }
        return chain.proceed(chain.request().newBuilder().build())
    }
}
