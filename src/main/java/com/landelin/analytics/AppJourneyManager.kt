/*
 * Sends commerce journey events to Adobe Edge and fetches Adobe Optimize personalized content.
 * trackEvent first asks Identity for the Experience Cloud ID, then builds and sends the event
 * inside that callback. Each event carries a free-form data map with the last known store id and
 * an XDM schema built by CommerceBuilder for the event's variant. getPersonalizedContent resets
 * cached propositions, registers a PersonalizedContentCallback, then requests propositions for one
 * decision scope. It suspends until that callback resumes it with the first offer's content, or
 * with an empty string.
 */
package com.landelin.analytics

import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.optimize.DecisionScope
import com.adobe.marketing.mobile.optimize.Optimize
import com.landelin.core.providers.ResourceProvider
import kotlin.coroutines.suspendCoroutine

class AppJourneyManager constructor(
    private val resourceProvider: ResourceProvider,
    private val appDataProvider: AppDataProvider
) : AppJourney {

    companion object {
        /**
         * Key under which appDataProvider.lastStoreId is stored in every event's data map.
         */
        private const val PERSONALIZATION_STOREID_KEY = "storeId"
    }

    /**
     * Returns at once; nothing is sent until the Experience Cloud ID callback fires, and that ID
     * reaches each schema through setEcid or setEventType.
     */
    override fun trackEvent(xdmEvent: XdmEvents) {
        // Here the callback value is the Experience Cloud ID, not an Event object.
        Identity.getExperienceCloudId { event ->
            when (xdmEvent) {
                is XdmEvents.TrackAddToCartJourney -> {
                    // A new map per call, so a store id from one event never leaks into another.
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    // When no store id is known, the map stays empty and the event is still sent.
                    appDataProvider.lastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }
                    // Only the first product is reported; with an empty list no add event is sent
                    // at all.
                    if (xdmEvent.products.isNotEmpty()) {
                        // The cast requires the first element to be a Product; any other type
                        // throws ClassCastException inside the ID callback.
                        val product = xdmEvent.products[0] as Product
                        // A product with a null code sends nothing. For example, products =
                        // [Product(code = null)] produces no event.
                        product.code?.also { code ->
                            Edge.sendEvent(
                                ExperienceEvent.Builder()
                                    .setData(eventData)
                                    .setXdmSchema(
                                        CommerceBuilder()
                                            .setId(xdmEvent.sku)
                                            .setEcid(event)
                                            .addProduct(
                                                CommerceProduct(
                                                    code,
                                                    product.name
                                                )
                                            )
                                            .buildProductListAdds()
                                    )
                                    .build()
                            )
                        }

                    }
                }
                is XdmEvents.TrackRemoveFromCartJourney -> {
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    appDataProvider.lastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }
                    // Mirrors the add-to-cart branch, but the schema is built with
                    // buildProductListRemovals.
                    if (xdmEvent.products.isNotEmpty()) {
                        val product = xdmEvent.products[0] as Product
                        product.code?.also { code ->
                            Edge.sendEvent(
                                ExperienceEvent.Builder()
                                    .setData(eventData)
                                    .setXdmSchema(
                                        CommerceBuilder()
                                            .setId(xdmEvent.sku)
                                            .setEcid(event)
                                            .addProduct(
                                                CommerceProduct(
                                                    code,
                                                    product.name
                                                )
                                            )
                                            .buildProductListRemovals()
                                    )
                                    .build()
                            )
                        }

                    }
                }
                is XdmEvents.TrackPurchaseCartJourney -> {
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    appDataProvider.lastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }
                    // Products with a null code are dropped. For example, three products with one
                    // null code put two entries in the schema.
                    val products = mutableListOf<CommerceProduct>()
                    for(product in xdmEvent.products) {
                        product as Product
                        product.code?.also { code ->
                            products.add(
                                CommerceProduct(code, product.name)
                            )
                        }
                    }

                    // The purchase is sent even when no product had a code, and it carries the
                    // confirmation id and the total as the price.
                    Edge.sendEvent(
                        ExperienceEvent.Builder()
                            .setData(eventData)
                            .setXdmSchema(
                                CommerceBuilder()
                                    .setEventType(CommerceConstants.EventType.PURCHASE, event)
                                    .addProducts(products)
                                    .setId(xdmEvent.confirmationId)
                                    .setPriceTotal(xdmEvent.total)
                                    .build()
                            )
                            .build()
                    )
                }
                is XdmEvents.TrackProductViewsJourney -> {
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    appDataProvider.lastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }

                    // A product view reports only the code, with no product name, and sends no id.
                    Edge.sendEvent(
                        ExperienceEvent.Builder()
                            .setData(eventData)
                            .setXdmSchema(
                                CommerceBuilder()
                                    .addProduct(
                                        CommerceProduct(
                                            xdmEvent.eCode
                                        )
                                    )
                                    .setEventType(CommerceConstants.EventType.PRODUCT_VIEWS, event)
                                    .build()
                            )
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Resolves to the first offer's content for the scope, or to an empty string when the scope
     * has no proposition or offer.
     */
    override suspend fun getPersonalizedContent(decisionScopeName: String): String =
        suspendCoroutine { continuation ->
            // Failures are swallowed; the continuation is resumed only by the callback
            runCatching {

                // Dispatched first so that propositions cached by earlier calls are reset before
                // the new request.
                val clearPropEvent = Event.Builder(
                    "Optimize Clear Propositions Request",
                    "com.adobe.eventType.optimize",
                    "com.adobe.eventSource.requestReset"
                )

                MobileCore.dispatchEvent(clearPropEvent.build())

                val scope = DecisionScope(decisionScopeName)

                val callback = PersonalizedContentCallback(
                    scope,
                    continuation
                )

                // The listener is registered before updatePropositions so that the response to
                // this request reaches it.
                Optimize.onPropositionsUpdate(callback)
                Optimize.updatePropositions(listOf(scope))
            }
        }
}
