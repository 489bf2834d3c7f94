/*
 * Holds the fields of a remove-from-cart event and turns them into an XDM map for the Schema
 * interface. It mirrors the add-to-cart schema except for the commerce key.
 */
package com.landelin.analytics.edge

import com.adobe.marketing.mobile.xdm.Schema
import java.util.Date

class RemoveFromCartJourneyXdm(
    val schemaId : String,
    val datasetId : String
) :
    Schema {

    var dsg : AnalyticsDsg? = null

    var productListItems : ArrayList<AnalyticsProduct>? = null
    var commerce : AnalyticsCommerce? = null

    var eventType = ""

    // Dataset identifier
    override fun getDatasetIdentifier(): String = datasetId

    // XDM payload
    override fun serializeToXdm(): Map<String, Any> {
        // commerce nests under productListRemovals, and the timestamp is the epoch milliseconds at
        // serialization.
        return mutableMapOf(
            "schemaVersion" to "1.0",
            "schemaIdentifier" to schemaId,
            "datasetIdentifier" to datasetId,
            "eventType" to eventType,
            "timestamp" to Date().time,
            "commerce" to (commerce?.toMap("productListRemovals") ?: mapOf()),
            "productListItems" to (productListItems ?: listOf()),
            "_dsg" to (dsg?.toMap() ?: mapOf())
        )
    }
}
