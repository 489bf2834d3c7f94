package com.landelin.shop

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.auth0.android.result.Credentials
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.landelin.core.di.CoreModule
import com.landelin.database.db.AppDatabase
import com.landelin.golfgalaxy.AppStart
import com.landelin.repositories.SoftwareKeyStore
import com.landelin.shop.di.DaggerShopComponent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The app's own Application against the back-end stand-in (see [AppStart]); the shop's view models come
 * from the shop's Dagger component through its view-model factory, as the screens get them.
 */
class ShopApp : AutoCloseable {
    val start = AppStart()
    val app get() = start.app
    val component get() = app.getShopComponent() as DaggerShopComponent.ShopComponentImpl

    inline fun <reified T : ViewModel> viewModel(): T = component.viewModelFactoryProvider.get().create(T::class.java)

    /** Runs the main looper (where posted values land) until [condition] holds. */
    fun until(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs what is posted to the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The value of [live] once it matches. */
    fun <T> await(live: LiveData<T>, match: (T?) -> Boolean = { it != null }): T {
        runCatching { until { match(live.value) } }.onFailure { throw AssertionError("timed out; last value ${live.value}") }
        @Suppress("UNCHECKED_CAST")
        return live.value as T
    }

    /** Activates the remote feature flags ("app_feature_flags_v3") given as JSON. */
    fun flags(json: String) {
        FirebaseRemoteConfig.getInstance().fetch(mapOf("app_feature_flags_v3" to json))
        FirebaseRemoteConfig.getInstance().activate()
    }

    /** Signs a shopper in at the back end's token endpoint and stores the credentials as the app's login does. */
    fun signIn(email: String = "shop.shopper@example.com") = start.signInWithStoredCredentials(email)

    override fun close() {
        flags("")
        start.close()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }
}

/**
 * Signs [email] in at this start's back-end stand-in (its token endpoint) and stores the credentials as the app's login
 * does; for a start on a link, where ShopApp's own start is not the one shown.
 */
fun AppStart.signInWithStoredCredentials(email: String) {
    SoftwareKeyStore.install()
    val body = """{"grant_type":"password","username":"$email","password":"fairway-42","given_name":"Sam","family_name":"Birdie"}"""
    val request = Request.Builder().url(server.baseUrl() + "oauth/token").post(body.toRequestBody("application/json".toMediaType())).build()
    val reply = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    val core = app.getApplicationComponent()
    CoreModule().getAuth0Manager(app, core.resourceProvider, core.datastoreManager, core.botProtectionManager).saveCredentials(
        Credentials(
            reply["id_token"].asString, reply["access_token"].asString, reply["token_type"].asString, reply["refresh_token"].asString,
            Date(System.currentTimeMillis() + reply["expires_in"].asLong * 1000), reply["scope"].asString
        )
    )
}
