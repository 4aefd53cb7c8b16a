package com.quaberel.utils

import android.content.Context
import com.quaberel.data.network.services.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The store's API at Const.baseUrl, or at the system property quaberel.baseUrl where it is set.
 * With authentication, the stored user's token goes with each call as a bearer token.
 */
fun Context.apiService(isAuthenticationRequired: Boolean = false): ApiService {
    val client = OkHttpClient.Builder()
    val token = UtilPref.getUserInfo(this)?.token
    if (isAuthenticationRequired && token != null) {
        client.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }
    }
    return Retrofit.Builder()
        .baseUrl(System.getProperty("quaberel.baseUrl") ?: Const.baseUrl)
        .client(client.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

fun convertDpToPixel(dp: Double, context: Context): Double =
    dp * context.resources.displayMetrics.density
