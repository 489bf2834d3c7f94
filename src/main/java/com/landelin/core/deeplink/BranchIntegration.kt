package com.landelin.core.deeplink

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.EventTrackingIntegrator
import com.landelin.core.events.GenericAnalyticEvent
import com.landelin.golfgalaxy.SplashActivity
import com.google.gson.Gson
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchShortLinkBuilder
import io.branch.referral.PrefHelper
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.isActive
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Serves as both the deeplink and the event-tracking integrator. It keeps the canonical URL and
 * the raw JSON payload of the latest session callback.
 */
class BranchIntegration(app: Application) : DeeplinkIntegrator, EventTrackingIntegrator {
    private var canonicalUrl: String? = null
    private var branchResponseJson : String? = null
    internal var branch: Branch? = null
    private val application = app
    /**
     * One handler serves both session starts, so the most recent callback overwrites the earlier
     * values.
     */
    private val callbackHandler = BranchCallbackHandler {canonicalUrl, responseJson ->
        this.canonicalUrl = canonicalUrl
        this.branchResponseJson = responseJson
    }

    /**
     * Only the URL is cleared. The payload stays, so hasAnalytics and getAnalyticsSource still
     * reflect the last session.
     */
    override fun reset() {
        canonicalUrl = null
    }

    override fun handleIntent(activity: Activity, intent: Intent?) {
        // Starts a new session only when the extra is present and true. A null intent does
        // nothing.
        if (intent?.getBooleanExtra("branch_force_new_session", false) == true) {
            val builder = Branch.InitSessionBuilder(activity)
            builder.a = callbackHandler
            builder.d = true
            builder.a()
        }
    }

    override fun handleSplashIntent(activity: SplashActivity, intent: Intent?, marketingCloudVisitorId: String?) {
        // The visitor id is added only when it is non-null and clearPending has already set
        // branch. A JSONException is ignored and the session still starts.
        marketingCloudVisitorId?.let {
            branch?.apply {
                val params = b.c
                params.has("\$marketing_cloud_visitor_id")
                try {
                    params.put("\$marketing_cloud_visitor_id", it)
                } catch (ignored: JSONException) {
                }
            }
        }

        // Runs whether or not a visitor id was given. A null intent passes null data.
        val builder = Branch.InitSessionBuilder(activity)
        builder.a = callbackHandler
        builder.c = intent?.data
        builder.a()
    }

    override fun clearPending() {
        Branch.y = true
        branch = Branch.q(application)
    }

    /**
     * True only when the stored payload has "+clicked_branch_link" set to true. Null, "null" or
     * malformed JSON makes Gson return null or throw, and the catch turns that into false.
     */
    override fun hasAnalytics() : Boolean {
        return try {
            val response = Gson().fromJson(branchResponseJson, BranchDeepLinkResponse::class.java)
            response.clickedBranchLink == true
        } catch (exception : Exception) {
            false
        }

    }

    /**
     * Returns the raw JSON text as received, without parsing it.
     */
    override fun getAnalyticsSource(): String? {
        return branchResponseJson
    }

    override fun getInitialUrl(): String? {
        return canonicalUrl
    }

    override fun track(event: GenericAnalyticEvent) {
        // Event types not listed fall through to the else branch and are not sent.
        when (event) {
            is GenericAnalyticEvent.AddToCartEvent -> trackCommerceItemEvent(event.item, "ADD_TO_CART")
            is GenericAnalyticEvent.FavoritesDotsEvent -> trackCommerceItemEvent(event.item, "FavoritesDotsEvent")
            is GenericAnalyticEvent.FavoritesPDPEvent -> trackCommerceItemEvent(event.item, "FavoritesPDPEvent")
            is GenericAnalyticEvent.FavoritesPLPEvent -> trackCommerceItemEvent(event.item, "FavoritesPLPEvent")
            is GenericAnalyticEvent.FavoritesSlideEvent -> trackCommerceItemEvent(event.item, "FavoritesSlideEvent")
            is GenericAnalyticEvent.PurchaseEvent -> {
                val items = ArrayList<BranchUniversalObject>()
                event.items.forEach { item ->
                    items.add(BranchUniversalObject().apply {
                        f = ContentMetadata().apply {
                            a = BranchContentSchema.COMMERCE_PRODUCT
                            b = item.quantity.toDouble()
                            c = item.price
                            d = CurrencyType.USD
                            e = item.sku
                            f = item.productName
                            g = item.productBrand
                        }
                    })
                }
                // Currency, tax, shipping, order id and revenue are set on the event itself, in
                // addition to each item's own metadata.
                val purchaseEvent = BranchEvent("PURCHASE")
                purchaseEvent.a(CurrencyType.USD.a, "currency")
                purchaseEvent.f.addAll(items)
                purchaseEvent.a(event.tax, "tax")
                purchaseEvent.a(event.shipping, "shipping")
                purchaseEvent.a(event.orderId, "transaction_id")
                purchaseEvent.a(event.revenue, "revenue")
                purchaseEvent.b(application)
            }
            is GenericAnalyticEvent.ViewCartEvent -> {
                // An empty cart sends no VIEW_CART event at all.
                if (event.items.isNotEmpty()) {
                    val items = ArrayList<BranchUniversalObject>()
                    event.items.forEach { item ->
                        items.add(BranchUniversalObject().apply {
                            f = ContentMetadata().apply {
                                a = BranchContentSchema.COMMERCE_PRODUCT
                                b = item.quantity.toDouble()
                                val thePrice = item.price
                                // With a null price, both price and currency stay unset on that
                                // item.
                                if (thePrice != null) {
                                    c = thePrice.toDouble()
                                    d = CurrencyType.USD
                                }
                                e = item.sku
                                f = item.productName
                                g = item.productBrand
                            }
                        })
                    }
                    val viewCartEvent = BranchEvent("VIEW_CART")
                    viewCartEvent.f.addAll(items)
                    viewCartEvent.b(application)
                }
            }

            is GenericAnalyticEvent.NikeConnectionCompleteEvent -> {
                val nikeEvent = BranchEvent("NikeConnectComplete")
                val metadata = nikeEvent.c

                if (!metadata.containsKey("customer_event_alias")) {
                    metadata.put("customer_event_alias", "NikeConnectComplete")
                } else {
                    metadata.remove("customer_event_alias")
                }
                nikeEvent.b(application)
            }

            is GenericAnalyticEvent.NikeConnectionInitiatedEvent -> {
                val nikeEvent = BranchEvent("NikeConnectInitiate")
                val metadata = nikeEvent.c

                if (!metadata.containsKey("customer_event_alias")) {
                    metadata.put("customer_event_alias", "NikeConnectInitiate")
                } else {
                    metadata.remove("customer_event_alias")
                }
                nikeEvent.b(application)
            }

            else -> {}
        }
    }

    /**
     * Suspends until the listener resumes. Returns the generated link, or the input url, which may
     * be null.
     */
    override suspend fun generateDeeplink(url: String?): String? = suspendCoroutine { cont ->
        val linkProperties = LinkProperties()
        // Canonical and fallback URLs are both the input url. These entries are copied into the
        // builder at the end.
        linkProperties.f.put("\$canonical_url", url)
        linkProperties.f.put("\$fallback_url", url)

        val branchUniversalObject = BranchUniversalObject()

        // Falls back to the given url when Branch reports an error or a blank link
        val branchLinkCreateListener = Branch.BranchLinkCreateListener { branchUrl, error ->
            if (cont.context.isActive) {
                cont.resume(if (error != null || branchUrl.isBlank()) {
                    url
                } else {
                    branchUrl
                })
            }
        }

        // Both branches add the same link data. They differ only in how the link is obtained:
        // synchronously here, or through the listener in the else branch.
        val optedInTrackingOptions: Boolean = PrefHelper.h(application).e("bnc_tracking_state")
        if (optedInTrackingOptions) {
            val builder = BranchShortLinkBuilder(application)

            // linkProperties
            linkProperties.a?.let { builder.b(it) }
            linkProperties.b?.let { builder.i(it) }
            linkProperties.c?.let { builder.e(it) }
            linkProperties.g?.let { builder.g(it) }
            linkProperties.d?.let { builder.j(it) }
            linkProperties.h?.let { builder.f(it) }

            // Only a positive value is passed on. Zero or a negative value leaves the builder
            // unset.
            if (linkProperties.e > 0) {
                builder.h(linkProperties.e)
            }

            // BranchUniversal object
            if (!TextUtils.isEmpty(branchUniversalObject.c)) {
                builder.a(branchUniversalObject.c, "\$og_title")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.a)) {
                builder.a(branchUniversalObject.a, "\$canonical_identifier")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.b)) {
                builder.a(branchUniversalObject.b, "\$canonical_url")
            }

            val keywordsJsonArray = JSONArray()
            for (keyWord in branchUniversalObject.h) {
                keywordsJsonArray.put(keyWord)
            }
            if (keywordsJsonArray.length() > 0) {
                builder.a(keywordsJsonArray, "\$keywords")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.d)) {
                builder.a(branchUniversalObject.d, "\$og_description")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.e)) {
                builder.a(branchUniversalObject.e, "\$og_image_url")
            }

            // Written as a decimal string, and only when positive.
            if (branchUniversalObject.i > 0L) {
                builder.a("" + branchUniversalObject.i, "\$exp_date")
            }

            // Always written, as the string "true" or "false".
            builder.a(
                "" + (branchUniversalObject.g == BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC),
                "\$publicly_indexable"
            )

            //Add metadata from universal object to link builder
            val objData: JSONObject = branchUniversalObject.f.a()
            try {
                val keys: Iterator<String> = objData.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    builder.a(objData[key], key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Added after the universal-object metadata, so these keys come after any metadata key
            // of the same name.
            for (key in linkProperties.f.keys) {
                builder.a(linkProperties.f[key], key)
            }

            // The listener is called directly with a null error, so the fallback to the given url
            // applies only when the returned link is blank.
            branchLinkCreateListener.a(builder.d(), null)
        } else {
            val builder = BranchShortLinkBuilder(application)

            // linkProperties
            linkProperties.a?.let { builder.b(it) }
            linkProperties.b?.let { builder.i(it) }
            linkProperties.c?.let { builder.e(it) }
            linkProperties.g?.let { builder.g(it) }
            linkProperties.d?.let { builder.j(it) }
            linkProperties.h?.let { builder.f(it) }

            if (linkProperties.e > 0) {
                builder.h(linkProperties.e)
            }

            // BranchUniversal object
            if (!TextUtils.isEmpty(branchUniversalObject.c)) {
                builder.a(branchUniversalObject.c, "\$og_title")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.a)) {
                builder.a(branchUniversalObject.a, "\$canonical_identifier")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.b)) {
                builder.a(branchUniversalObject.b, "\$canonical_url")
            }

            val keywordsJsonArray = JSONArray()
            for (keyWord in branchUniversalObject.h) {
                keywordsJsonArray.put(keyWord)
            }
            if (keywordsJsonArray.length() > 0) {
                builder.a(keywordsJsonArray, "\$keywords")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.d)) {
                builder.a(branchUniversalObject.d, "\$og_description")
            }

            if (!TextUtils.isEmpty(branchUniversalObject.e)) {
                builder.a(branchUniversalObject.e, "\$og_image_url")
            }

            if (branchUniversalObject.i > 0L) {
                builder.a("" + branchUniversalObject.i, "\$exp_date")
            }

            builder.a(
                "" + (branchUniversalObject.g == BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC),
                "\$publicly_indexable"
            )

            //Add metadata from universal object to link builder
            val objData: JSONObject = branchUniversalObject.f.a()
            try {
                val keys: Iterator<String> = objData.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    builder.a(objData[key], key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            for (key in linkProperties.f.keys) {
                builder.a(linkProperties.f[key], key)
            }

            builder.c(branchLinkCreateListener)
        }
    }

    /**
     * Wraps one item as a product. Price and currency are set only when the price is non-null.
     */
    private fun trackCommerceItemEvent(item: CommerceItem, eventTag: String) {
        val branchObject = BranchUniversalObject().apply {
            f = ContentMetadata().apply {
                a = BranchContentSchema.COMMERCE_PRODUCT
                b = item.quantity.toDouble()

                val thePrice = item.price

                if (thePrice != null) {
                    c = thePrice.toDouble()
                    d = CurrencyType.USD
                }

                e = item.sku
                f = item.productName
                g = item.productBrand
            }
        }
        val branchEvent = BranchEvent(eventTag)
        Collections.addAll(branchEvent.f, branchObject)
        branchEvent.b(application)
    }

    companion object {
    }

    /**
     * Passes the "$canonical_url" value only when the params contain that key, and null otherwise.
     * A null params object is sent as the string "null", because Kotlin's toString on a null
     * receiver returns that text.
     */
    class BranchCallbackHandler(private val callback: (canonicalUrl: String?, payloadJson : String?) -> Unit) : Branch.BranchReferralInitListener {
        override fun a(referringParams: JSONObject?) {
            callback(referringParams?.run {
                if (has("\$canonical_url")) {
                    referringParams
                } else {
                    null
                }
            }?.getString("\$canonical_url"), referringParams.toString())
        }
    }
}
