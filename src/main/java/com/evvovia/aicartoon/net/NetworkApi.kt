package com.evvovia.aicartoon.net

import com.evvovia.aicartoon.App
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.util.MMKVUtil
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The backend's Retrofit service. The base URL is the string resource base_url; the logged-in
 * user's token goes with every request in the "token" header.
 */
val apiService: APIService by lazy { createService() }

fun createService(): APIService = NetworkApi.instance.create(APIService::class.java)

object NetworkApi {
    val instance: Retrofit by lazy { createInstance() }

    fun createInstance(): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", MMKVUtil.User.token ?: "").build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(App.instance.getString(R.string.base_url))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** The client's cookie jar: createInstance sets none, so it keeps no cookies. */
    @JvmStatic
    fun createCookieJar(): CookieJar = CookieJar.NO_COOKIES
}
