/*
 * Holds the fields of a purchase event, with full purchased-product line items, and turns them
 * into an XDM map. Its properties are read only when serializeToXdm runs.
 */
package com.landelin.analytics.edge

import com.adobe.marketing.mobile.xdm.Schema
import java.util.Date

class PurchaseCartJourneyXdm(
    val schemaId : String,
    val datasetId : String
) :
    Schema {

    var dsg : AnalyticsDsg? = null

    var productListItems : ArrayList<AnalyticsPurchasedProduct>? = null
    var commerce : AnalyticsCommerce? = null

    var eventType = ""

    // Dataset identifier
    override fun getDatasetIdentifier(): String = datasetId

    // XDM payload
    override fun serializeToXdm(): Map<String, Any> {
        // A null commerce, item list or dsg becomes an empty map or list. commerce nests under
        // purchases.
        return mutableMapOf(
            "schemaVersion" to "1.0",
            "schemaIdentifier" to schemaId,
            "datasetIdentifier" to datasetId,
            "eventType" to eventType,
            "timestamp" to Date().time,
            "commerce" to (commerce?.toMap("purchases") ?: mapOf()),
            "productListItems" to (productListItems ?: listOf()),
            "_dsg" to (dsg?.toMap() ?: mapOf())
        )
    }
}
