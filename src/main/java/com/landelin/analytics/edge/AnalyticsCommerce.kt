/*
 * Carries one of three commerce measures and turns it, through toMap, into the nested map that the
 * journey schemas place under commerce.
 */
package com.landelin.analytics.edge

data class AnalyticsCommerce(
    val productList: AnalyticsProductList? = null,
    val purchases: AnalyticsPurchases? = null,
    val productViews: AnalyticsProductViews? = null
) {

    fun toMap(key: String): Map<String, Any> {

        // Only the first non-null of productList, purchases and productViews is used. With
        // productList and purchases both set, only productList's id and value are emitted.
        val content = if (productList != null) {
            mutableMapOf<String, Any>(
                "id" to productList.id,
                "value" to productList.value
            )
        } else if (purchases != null) {
            mutableMapOf<String, Any>(
                "id" to purchases.id,
                "value" to purchases.value
            )
        } else if (productViews != null) {
            mutableMapOf<String, Any>(
                "id" to productViews.id,
                "value" to productViews.value
            )
        } else null

        // When all three are null, the result is an empty map rather than the key.
        return if (content != null) {
            return mutableMapOf<String, Any>(
                key to content
            )
        } else {
            mutableMapOf()
        }
    }
}
