package com.landelin.analytics

import com.adobe.marketing.mobile.Event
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
         * Key under which the last store id goes into each tracked event's data.
         */
        private const val PERSONALIZATION_STOREID_KEY = "storeId"
    }

    /**
     * Every event type builds its event inside this callback, using the event it receives.
     */
    override fun trackEvent(xdmEvent: XdmEvents) {
        Identity.a { event ->
            when (xdmEvent) {
                is XdmEvents.TrackAddToCartJourney -> {
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    // With no last store id the map stays empty rather than holding a null.
                    appDataProvider.getLastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }
                    // Only the first product is reported; an empty list sends nothing.
                    if (xdmEvent.products.isNotEmpty()) {
                        // Throws ClassCastException if the first element is not a Product.
                        val product = xdmEvent.products[0] as Product
                        // A product with a null code sends no event at all.
                        product.code?.also { code ->
                            MobileCore.a(
                                ExperienceEvent.Builder()
                                    .a(eventData)
                                    .a(
                                        CommerceBuilder()
                                            .a(xdmEvent.sku)
                                            .a(event)
                                            .a(
                                                CommerceProduct(
                                                    code,
                                                    product.name
                                                )
                                            )
                                            .b()
                                    )
                                    .a()
                            )
                        }

                    }
                }
                is XdmEvents.TrackRemoveFromCartJourney -> {
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    appDataProvider.getLastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }
                    // Same rules as add-to-cart: first product only, and nothing is sent for an
                    // empty list or a null code.
                    if (xdmEvent.products.isNotEmpty()) {
                        val product = xdmEvent.products[0] as Product
                        product.code?.also { code ->
                            MobileCore.a(
                                ExperienceEvent.Builder()
                                    .a(eventData)
                                    .a(
                                        CommerceBuilder()
                                            .a(xdmEvent.sku)
                                            .a(event)
                                            .a(
                                                CommerceProduct(
                                                    code,
                                                    product.name
                                                )
                                            )
                                            .b()
                                    )
                                    .a()
                            )
                        }

                    }
                }
                is XdmEvents.TrackPurchaseCartJourney -> {
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    appDataProvider.getLastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }
                    // Products with a null code are dropped, but the purchase is still sent, even
                    // with no products left.
                    val products = mutableListOf<CommerceProduct>()
                    for(product in xdmEvent.products) {
                        // Every element is cast; a non-Product element throws ClassCastException.
                        product as Product
                        product.code?.also { code ->
                            products.add(
                                CommerceProduct(code, product.name)
                            )
                        }
                    }

                    MobileCore.a(
                        ExperienceEvent.Builder()
                            .a(eventData)
                            .a(
                                CommerceBuilder()
                                    .a(CommerceConstants.EventType.PURCHASE, event)
                                    .b(products)
                                    .a(xdmEvent.confirmationId)
                                    .a(xdmEvent.total)
                                    .a()
                            )
                            .a()
                    )
                }
                is XdmEvents.TrackProductViewsJourney -> {
                    val eventData: MutableMap<String, Any> = mutableMapOf()

                    appDataProvider.getLastStoreId?.let {
                        eventData.put(
                            PERSONALIZATION_STOREID_KEY,
                            it
                        )
                    }

                    // Always sent; the product carries only the eCode, with no name.
                    MobileCore.a(
                        ExperienceEvent.Builder()
                            .a(eventData)
                            .a(
                                CommerceBuilder()
                                    .a(
                                        CommerceProduct(
                                            xdmEvent.eCode
                                        )
                                    )
                                    .a(CommerceConstants.EventType.PRODUCT_VIEWS, event)
                                    .a()
                            )
                            .a()
                    )
                }
            }
        }
    }

    /**
     * Suspends until PersonalizedContentCallback resumes it with the offer content or an empty
     * string.
     */
    override suspend fun getPersonalizedContent(decisionScopeName: String): String =
        suspendCoroutine { continuation ->
            // Failures are swallowed; the continuation is resumed only by the callback
            runCatching {

                // The clear request is dispatched before the callback and scope are passed on.
                val clearPropEvent = Event.Builder(
                    "Optimize Clear Propositions Request",
                    "com.adobe.eventType.optimize",
                    "com.adobe.eventSource.requestReset"
                )

                MobileCore.a(clearPropEvent.a())

                val scope = DecisionScope(decisionScopeName)

                // The callback gets this same scope object, so it looks up the result under
                // exactly this key.
                val callback = PersonalizedContentCallback(
                    scope,
                    continuation
                )

                Optimize.a(callback)
                Optimize.b(listOf(scope))
            }
        }
}
