/*
 * Connects the app to the Branch SDK for three jobs: starting or restarting sessions from activity
 * intents, logging commerce and connection analytics events, and building short deep links.
 * Session results come back through BranchCallbackHandler, which writes the canonical URL and the
 * raw referring JSON into two fields that getInitialUrl, getAnalyticsSource and hasAnalytics later
 * read. In this class only clearPending assigns branch, so it must run before the metadata step of
 * handleSplashIntent or resolveUrl can use a Branch instance. generateDeeplink wraps link creation
 * in a cancellable coroutine and falls back to the input URL when no usable link comes back.
 */
package com.landelin.core.deeplink

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import com.landelin.core.events.CommerceItem
import com.landelin.core.events.EventTrackingIntegrator
import com.landelin.core.events.GenericAnalyticEvent
import com.google.gson.Gson
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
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
import kotlinx.coroutines.suspendCancellableCoroutine

class BranchIntegration(app: Application) : DeeplinkIntegrator, EventTrackingIntegrator {
    /**
     * Canonical URL from the latest session callback; null when the referring data had no
     * $canonical_url, and cleared by reset.
     */
    private var canonicalUrl: String? = null
    /**
     * Raw referring-params JSON from the latest session callback; reset leaves it in place, so
     * hasAnalytics and getAnalyticsSource keep answering from the previous session until a new
     * callback arrives.
     */
    private var branchResponseJson : String? = null
    /**
     * Stays null until clearPending runs; while null, handleSplashIntent skips the visitor-id
     * metadata and resolveUrl returns its input unchanged.
     */
    internal var branch: Branch? = null
    private val application = app
    /**
     * One handler is shared by the normal init and the forced reinit, so both paths update the
     * same two fields.
     */
    private val callbackHandler = BranchCallbackHandler {canonicalUrl, responseJson ->
        this.canonicalUrl = canonicalUrl
        this.branchResponseJson = responseJson
    }

    /**
     * Clears only the canonical URL, so getInitialUrl returns null until the next session callback
     * while the stored response JSON survives.
     */
    override fun reset() {
        canonicalUrl = null
    }

    /**
     * Reinitialises the session only when the intent carries branch_force_new_session set to true;
     * a null intent or a missing extra does nothing.
     */
    override fun handleIntent(activity: Activity, intent: Intent?) {
        if (intent?.getBooleanExtra("branch_force_new_session", false) == true) {
            val builder = Branch.sessionBuilder(activity)
            builder.withCallback(callbackHandler)
            builder.reInit()
        }
    }

    /**
     * Before starting the session, copies the visitor id into Branch's stored request metadata;
     * this is skipped when the id is null or branch is still null, and the session init below runs
     * either way.
     */
    override fun handleSplashIntent(activity: Activity, intent: Intent?, marketingCloudVisitorId: String?) {
        marketingCloudVisitorId?.let {
            branch?.apply {
                val params = PrefHelper.getInstance(applicationContext).requestMetadata
                params.has("\$marketing_cloud_visitor_id")
                try {
                    // A JSONException from put is swallowed, so session init goes ahead without
                    // the visitor id.
                    params.put("\$marketing_cloud_visitor_id", it)
                } catch (ignored: JSONException) {
                }
            }
        }

        val builder = Branch.sessionBuilder(activity)
        builder.withCallback(callbackHandler)
        // The intent's data URI is handed to the session builder as is, including null when there
        // is no intent or no data.
        builder.withData(intent?.data)
        builder.init()
    }

    /**
     * Tells Branch to wait for an explicit session init instead of starting one itself, then
     * fetches the auto instance used by handleSplashIntent and resolveUrl.
     */
    override fun clearPending() {
        Branch.expectDelayedSessionInitialization(true)
        branch = Branch.getAutoInstance(application)
    }

    /**
     * Parses the stored JSON with Gson and returns true only when +clicked_branch_link is true; no
     * payload yet, malformed JSON, or a missing or false flag all end as false.
     */
    override fun hasAnalytics() : Boolean {
        return try {
            val response = Gson().fromJson(branchResponseJson, BranchDeepLinkResponse::class.java)
            response.clickedBranchLink == true
        } catch (exception : Exception) {
            false
        }

    }

    override fun getAnalyticsSource(): String? {
        // Returns the raw referring JSON unparsed, or null before any session callback.
        return branchResponseJson
    }

    override fun getInitialUrl(): String? {
        return canonicalUrl
    }

    /**
     * A link that opened the latest Branch session resolves to the canonical URL in its link
     * data; any other URL is its own destination.
     */
    override suspend fun resolveUrl(url: String): Any {
        val params = branch?.latestReferringParams
        return if (params != null && params.optString("~referring_link") == url && params.has("\$canonical_url")) {
            params.getString("\$canonical_url")
        } else {
            url
        }
    }

    override fun track(event: GenericAnalyticEvent) {
        // Five single-item event types share trackCommerceItemEvent and differ only in the event
        // name; types not listed fall into the empty else branch and are not logged.
        when (event) {
            is GenericAnalyticEvent.AddToCartEvent -> trackCommerceItemEvent(event.item, "ADD_TO_CART")
            is GenericAnalyticEvent.FavoritesDotsEvent -> trackCommerceItemEvent(event.item, "FavoritesDotsEvent")
            is GenericAnalyticEvent.FavoritesPDPEvent -> trackCommerceItemEvent(event.item, "FavoritesPDPEvent")
            is GenericAnalyticEvent.FavoritesPLPEvent -> trackCommerceItemEvent(event.item, "FavoritesPLPEvent")
            is GenericAnalyticEvent.FavoritesSlideEvent -> trackCommerceItemEvent(event.item, "FavoritesSlideEvent")
            is GenericAnalyticEvent.PurchaseEvent -> {
                // Each purchased item becomes one commerce-product object; unlike the cart and
                // single-item paths, price and USD currency are set without a null check.
                val items = ArrayList<BranchUniversalObject>()
                event.items.forEach { item ->
                    items.add(BranchUniversalObject().apply {
                        setContentMetadata(ContentMetadata().apply {
                            setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
                            quantity = item.quantity.toDouble()
                            price = item.price
                            currencyType = CurrencyType.USD
                            sku = item.sku
                            productName = item.productName
                            productBrand = item.productBrand
                        })
                    })
                }
                // Order-level currency, tax, shipping, order id and revenue are set on the event
                // itself, next to the per-item content.
                val purchaseEvent = BranchEvent("PURCHASE")
                purchaseEvent.setCurrency(CurrencyType.USD)
                purchaseEvent.addContentItems(items)
                purchaseEvent.setTax(event.tax)
                purchaseEvent.setShipping(event.shipping)
                purchaseEvent.setTransactionID(event.orderId)
                purchaseEvent.setRevenue(event.revenue)
                purchaseEvent.logEvent(application)
            }
            is GenericAnalyticEvent.ViewCartEvent -> {
                // An empty cart logs no event at all.
                if (event.items.isNotEmpty()) {
                    val items = ArrayList<BranchUniversalObject>()
                    event.items.forEach { item ->
                        items.add(BranchUniversalObject().apply {
                            setContentMetadata(ContentMetadata().apply {
                                setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
                                quantity = item.quantity.toDouble()
                                val thePrice = item.price
                                // Items with a null price are sent with neither price nor
                                // currency; a present price is converted to Double.
                                if (thePrice != null) {
                                    price = thePrice.toDouble()
                                    currencyType = CurrencyType.USD
                                }
                                sku = item.sku
                                productName = item.productName
                                productBrand = item.productBrand
                            })
                        })
                    }
                    val viewCartEvent = BranchEvent("VIEW_CART")
                    viewCartEvent.addContentItems(items)
                    viewCartEvent.logEvent(application)
                }
            }

            is GenericAnalyticEvent.NikeConnectionCompleteEvent -> {
                val nikeEvent = BranchEvent("NikeConnectComplete")

                // The alias is set to the same text as the event name.
                nikeEvent.setCustomerEventAlias("NikeConnectComplete")
                nikeEvent.logEvent(application)
            }

            is GenericAnalyticEvent.NikeConnectionInitiatedEvent -> {
                val nikeEvent = BranchEvent("NikeConnectInitiate")

                nikeEvent.setCustomerEventAlias("NikeConnectInitiate")
                nikeEvent.logEvent(application)
            }

            else -> {}
        }
    }

    /**
     * Puts url in the link properties as both the canonical and the fallback URL, copies
     * properties and object fields into a short-link builder, and resumes with the built link or
     * url. The stored tracking-state preference picks between a synchronous build and an
     * asynchronous one.
     */
    override suspend fun generateDeeplink(url: String?): String? = suspendCancellableCoroutine { cont ->
        val linkProperties = LinkProperties()
        // A null url is stored as null under both keys.
        linkProperties.controlParams.put("\$canonical_url", url)
        linkProperties.controlParams.put("\$fallback_url", url)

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

        // Reads the persisted bnc_tracking_state flag; true builds the link synchronously with
        // getShortUrl on the calling thread, false uses the asynchronous generateShortUrl.
        val optedInTrackingOptions: Boolean = PrefHelper.getInstance(application).getBool("bnc_tracking_state")
        if (optedInTrackingOptions) {
            val builder = BranchShortLinkBuilder(application)

            // linkProperties
            linkProperties.tags?.let { builder.addTags(it) }
            linkProperties.feature?.let { builder.setFeature(it) }
            linkProperties.alias?.let { builder.setAlias(it) }
            linkProperties.channel?.let { builder.setChannel(it) }
            linkProperties.stage?.let { builder.setStage(it) }
            linkProperties.campaign?.let { builder.setCampaign(it) }

            // Match duration is applied only when positive.
            if (linkProperties.matchDuration > 0) {
                builder.setDuration(linkProperties.matchDuration)
            }

            // BranchUniversal object
            if (!TextUtils.isEmpty(branchUniversalObject.title)) {
                builder.addParameters("\$og_title", branchUniversalObject.title)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.canonicalIdentifier)) {
                builder.addParameters("\$canonical_identifier", branchUniversalObject.canonicalIdentifier)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.canonicalUrl)) {
                builder.addParameters("\$canonical_url", branchUniversalObject.canonicalUrl)
            }

            // Keywords are collected into a JSON array, which is added only when it holds at least
            // one entry.
            val keywordsJsonArray = JSONArray()
            for (keyWord in branchUniversalObject.keywords) {
                keywordsJsonArray.put(keyWord)
            }
            if (keywordsJsonArray.length() > 0) {
                builder.addParameters("\$keywords", keywordsJsonArray)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.description)) {
                builder.addParameters("\$og_description", branchUniversalObject.description)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.imageUrl)) {
                builder.addParameters("\$og_image_url", branchUniversalObject.imageUrl)
            }

            // Expiration time is added as a decimal string only when positive.
            if (branchUniversalObject.expirationTime > 0L) {
                builder.addParameters("\$exp_date", "" + branchUniversalObject.expirationTime)
            }

            // Always added, as the text true or false.
            builder.addParameters(
                "\$publicly_indexable",
                "" + branchUniversalObject.isPublicallyIndexable
            )

            //Add metadata from universal object to link builder
            val objData: JSONObject = branchUniversalObject.contentMetadata.convertToJson()
            try {
                val keys: Iterator<String> = objData.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    builder.addParameters(key, objData[key])
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Control params, including url under $canonical_url and $fallback_url, are added
            // after every other parameter.
            for (key in linkProperties.controlParams.keys) {
                builder.addParameters(key, linkProperties.controlParams[key])
            }

            // The synchronous result is fed to the same listener with a null error, so a blank
            // result still falls back to url.
            branchLinkCreateListener.onLinkCreate(builder.getShortUrl(), null)
        } else {
            // Copies the same parameters in the same order as the branch above; only the final
            // call differs.
            val builder = BranchShortLinkBuilder(application)

            // linkProperties
            linkProperties.tags?.let { builder.addTags(it) }
            linkProperties.feature?.let { builder.setFeature(it) }
            linkProperties.alias?.let { builder.setAlias(it) }
            linkProperties.channel?.let { builder.setChannel(it) }
            linkProperties.stage?.let { builder.setStage(it) }
            linkProperties.campaign?.let { builder.setCampaign(it) }

            if (linkProperties.matchDuration > 0) {
                builder.setDuration(linkProperties.matchDuration)
            }

            // BranchUniversal object
            if (!TextUtils.isEmpty(branchUniversalObject.title)) {
                builder.addParameters("\$og_title", branchUniversalObject.title)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.canonicalIdentifier)) {
                builder.addParameters("\$canonical_identifier", branchUniversalObject.canonicalIdentifier)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.canonicalUrl)) {
                builder.addParameters("\$canonical_url", branchUniversalObject.canonicalUrl)
            }

            val keywordsJsonArray = JSONArray()
            for (keyWord in branchUniversalObject.keywords) {
                keywordsJsonArray.put(keyWord)
            }
            if (keywordsJsonArray.length() > 0) {
                builder.addParameters("\$keywords", keywordsJsonArray)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.description)) {
                builder.addParameters("\$og_description", branchUniversalObject.description)
            }

            if (!TextUtils.isEmpty(branchUniversalObject.imageUrl)) {
                builder.addParameters("\$og_image_url", branchUniversalObject.imageUrl)
            }

            if (branchUniversalObject.expirationTime > 0L) {
                builder.addParameters("\$exp_date", "" + branchUniversalObject.expirationTime)
            }

            builder.addParameters(
                "\$publicly_indexable",
                "" + branchUniversalObject.isPublicallyIndexable
            )

            //Add metadata from universal object to link builder
            val objData: JSONObject = branchUniversalObject.contentMetadata.convertToJson()
            try {
                val keys: Iterator<String> = objData.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    builder.addParameters(key, objData[key])
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            for (key in linkProperties.controlParams.keys) {
                builder.addParameters(key, linkProperties.controlParams[key])
            }

            // Asynchronous; the listener resumes the coroutine when Branch reports back.
            builder.generateShortUrl(branchLinkCreateListener)
        }
    }

    /**
     * Wraps one item as a commerce-product object and logs it under eventTag; price and USD
     * currency are set only when the item's price is non-null.
     */
    private fun trackCommerceItemEvent(item: CommerceItem, eventTag: String) {
        val branchObject = BranchUniversalObject().apply {
            setContentMetadata(ContentMetadata().apply {
                setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
                quantity = item.quantity.toDouble()

                val thePrice = item.price

                if (thePrice != null) {
                    price = thePrice.toDouble()
                    currencyType = CurrencyType.USD
                }

                sku = item.sku
                productName = item.productName
                productBrand = item.productBrand
            })
        }
        val branchEvent = BranchEvent(eventTag)
        branchEvent.addContentItems(branchObject)
        branchEvent.logEvent(application)
    }

    companion object {
    }

    /**
     * Takes $canonical_url from the referring params only when the key exists, else null, and
     * passes the params' text as the payload; null params give a null URL and the text "null",
     * which hasAnalytics reads as false.
     */
    class BranchCallbackHandler(private val callback: (canonicalUrl: String?, payloadJson : String?) -> Unit) : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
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
