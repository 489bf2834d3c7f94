package com.landelin.analytics

import com.adobe.marketing.mobile.xdm.Schema
import java.util.Date

/**
 * Builds the XDM commerce payload of one journey event: event type, the device's Experience Cloud id,
 * the products and, for a purchase, the order id and total. The commerce measure of the event type
 * (e.g. "productListAdds") is set to 1.
 */
class CommerceBuilder {

    private var eventType = ""
    private var ecid: String? = null
    private var id: String? = null
    private var priceTotal: Double? = null
    private val products = mutableListOf<CommerceProduct>()

    /** Id of what the event is about: the cart line's SKU, or the order's confirmation id. */
    fun setId(id: String): CommerceBuilder = apply { this.id = id }

    fun setEcid(ecid: String): CommerceBuilder = apply { this.ecid = ecid }

    fun setEventType(eventType: String, ecid: String): CommerceBuilder = apply {
        this.eventType = eventType
        this.ecid = ecid
    }

    fun addProduct(product: CommerceProduct): CommerceBuilder = apply { products.add(product) }

    fun addProducts(products: List<CommerceProduct>): CommerceBuilder = apply { this.products.addAll(products) }

    fun setPriceTotal(priceTotal: Double): CommerceBuilder = apply { this.priceTotal = priceTotal }

    fun buildProductListAdds(): Schema = setEventTypeOnly(CommerceConstants.EventType.PRODUCT_LIST_ADDS).build()

    fun buildProductListRemovals(): Schema = setEventTypeOnly(CommerceConstants.EventType.PRODUCT_LIST_REMOVALS).build()

    fun build(): Schema {
        val commerce = linkedMapOf<String, Any>()
        // "commerce.purchases" gives the measure "purchases".
        val measure = eventType.substringAfter("commerce.", "")
        if (measure.isNotEmpty()) {
            val value = linkedMapOf<String, Any>("value" to 1)
            if (eventType != CommerceConstants.EventType.PURCHASE) id?.let { value["id"] = it }
            commerce[measure] = value
        }
        if (eventType == CommerceConstants.EventType.PURCHASE) {
            val order = linkedMapOf<String, Any>("currencyCode" to CommerceConstants.CURRENCY_CODE)
            id?.let { order["purchaseID"] = it }
            priceTotal?.let { order["priceTotal"] = it }
            commerce["order"] = order
        }
        val xdm = linkedMapOf<String, Any>(
            "eventType" to eventType,
            "timestamp" to Date().time,
            "commerce" to commerce,
            "productListItems" to products.map { it.toXdm() },
        )
        ecid?.let {
            xdm["identityMap"] = mapOf(
                "ECID" to listOf(mapOf("id" to it, "authenticatedState" to "ambiguous", "primary" to true))
            )
        }
        return CommerceXdm(xdm)
    }

    private fun setEventTypeOnly(type: String): CommerceBuilder = apply { eventType = type }

    /** The built payload; it goes to the datastream's default dataset. */
    class CommerceXdm(private val xdm: Map<String, Any>) : Schema {
        override fun getDatasetIdentifier(): String = ""
        override fun serializeToXdm(): Map<String, Any> = xdm
    }
}
