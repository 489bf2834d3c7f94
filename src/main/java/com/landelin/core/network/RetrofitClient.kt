package com.landelin.core.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds and keeps one Retrofit per base URL and client, and records a URL pattern for every base
 * URL it serves, so that the performance monitor can tell the app's own API calls apart.
 */
object RetrofitClient {

    /**
     * Regular expressions matching the URLs of every API base URL a Retrofit was built for.
     */
    val apiPatterns: MutableSet<String> = CopyOnWriteArraySet()

    val gson: Gson = GsonBuilder().setLenient().create()

    private val retrofits = ConcurrentHashMap<Pair<String, OkHttpClient>, Retrofit>()

    fun getRetrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        retrofits.getOrPut(baseUrl to client) {
            apiPatterns.add(Pattern.quote(baseUrl) + ".*")
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(APIResponseCallAdapterFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
}
