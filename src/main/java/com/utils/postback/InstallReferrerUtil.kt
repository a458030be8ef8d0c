/*
 * Reads the install referrer, pulls a clid value out of it and reports that value to a postback
 * endpoint. launchInstallReferrer opens an InstallReferrerClient connection only while
 * Preferences.sentStatus is false. Its setup callback parses the referrer string, hands any
 * non-empty value to sendCid and then marks the status true through setCidSent. sendCid runs the
 * ApiService request on an IO coroutine, so the status is stored before the request finishes and
 * does not depend on whether it succeeds.
 */
package com.utils.postback

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object InstallReferrerUtil {
    /**
     * The markers are mutable, so reassigning one before launchInstallReferrer changes what the
     * parser matches.
     */
    var CLID_URL_PARAMETER_TYPE_1 = "clid%3D"
    var CLID_URL_PARAMETER_TYPE_2 = "clid%"
    var CLID_URL_PARAMETER_TYPE_3 = "clid="
    var POSTBACK_URL = "https://postback.example"
    fun launchInstallReferrer(context: Context) {
        val preferences = Preferences(context)
        // Any value other than false skips the lookup entirely.
        if (preferences.sentStatus == false) {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Response codes other than the three handled leave sentStatus unchanged, so
                    // the next call tries again.
                    when (responseCode) {
                        InstallReferrerResponse.OK -> {
                            try {
                                val response = referrerClient.installReferrer
                                val referrerUrl = response.installReferrer
                                Log.w("TAG", "getInstallReferrer: $referrerUrl")
                                // The clid value runs from the parameter name up to the next '&'
                                var clidValue: String? = null
                                // Checked before TYPE_2 because "clid%" is a prefix of "clid%3D";
                                // if the order were swapped, "a=1&clid%3D42&b=2" would yield
                                // "3D42" instead of "42". Only the first occurrence of the marker
                                // is used.
                                if (referrerUrl.contains(CLID_URL_PARAMETER_TYPE_1)) {
                                    clidValue = referrerUrl.substring(referrerUrl.indexOf(CLID_URL_PARAMETER_TYPE_1) + CLID_URL_PARAMETER_TYPE_1.length)
                                    // dropLastWhile strips trailing empty pieces, so a marker at
                                    // the very end leaves an empty array and firstOrNull gives
                                    // null; "clid%3D&b=2" gives "", which the emptiness check
                                    // below skips.
                                    clidValue = clidValue.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().firstOrNull()
                                } else if (referrerUrl.contains(CLID_URL_PARAMETER_TYPE_2)) {
                                    clidValue = referrerUrl.substring(referrerUrl.indexOf(CLID_URL_PARAMETER_TYPE_2) + CLID_URL_PARAMETER_TYPE_2.length)
                                    clidValue = clidValue.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().firstOrNull()
                                } else if (referrerUrl.contains(CLID_URL_PARAMETER_TYPE_3)) {
                                    clidValue = referrerUrl.substring(referrerUrl.indexOf(CLID_URL_PARAMETER_TYPE_3) + CLID_URL_PARAMETER_TYPE_3.length)
                                    clidValue = clidValue.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().firstOrNull()
                                }
                                Log.w("TAG", "clidValue: $clidValue")
                                if (!clidValue.isNullOrEmpty()) {
                                    sendCid(clidValue)
                                }
                                referrerClient.endConnection()
                                // The status is marked true even when no clid was found, so later
                                // launches do not retry.
                                setCidSent(preferences)
                            } catch (e: java.lang.Exception) {
                                Log.w("TAG", "exception.message: ${e.message}")
                                referrerClient.endConnection()
                                setCidSent(preferences);
                            }
                        }
                        InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            referrerClient.endConnection()
                            setCidSent(preferences)
                            Log.w("TAG", "FEATURE_NOT_SUPPORTED")
                        }
                        InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            referrerClient.endConnection()
                            setCidSent(preferences)
                            Log.w("TAG", "SERVICE_UNAVAILABLE")
                        }
                    }
                }

                // A dropped connection neither retries nor touches sentStatus.
                override fun onInstallReferrerServiceDisconnected() {}
            })
        }

    }

    fun setCidSent(preferences: Preferences) {
        preferences.sentStatus = true
    }

    fun sendCid(clidValue: String?) {
        // This repeats the caller's emptiness check, so direct callers passing null or "" send
        // nothing.
        if (clidValue == null || clidValue == "") {
            return
        }
        Log.w("TAG", "sendCid: $clidValue")
        // A new Retrofit instance is built for each call, and GlobalScope keeps the request
        // running regardless of the caller's lifecycle. Only the status code of the Call<Void> is
        // logged.
        GlobalScope.launch(Dispatchers.IO) {
            val retrofit = Retrofit.Builder()
                    .baseUrl(POSTBACK_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            val apiService = retrofit.create(ApiService::class.java)
            // Offline or with the host unreachable, execute() throws; nothing above this catches it.
            try {
                val response = apiService.sendCid(clidValue).execute()
                Log.d("TAG", "sendCid: ${response.code()}")
            } catch (e: java.lang.Exception) {
                Log.w("TAG", "exception.message: ${e.message}")
            }
        }
    }
}
