/*
 * Declares a single Retrofit GET to /postback that sends cid as a query parameter.
 */
package com.utils.postback

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("/postback")
    fun sendCid(@Query("cid") cid: String?): Call<Void>
}
