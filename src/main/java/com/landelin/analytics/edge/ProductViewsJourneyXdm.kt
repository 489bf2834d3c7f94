/*
 * Holds the fields of a product-view event and turns them into an XDM map for the Schema
 * interface. Unlike the cart schemas, it carries no productListItems.
 */
package com.landelin.analytics.edge

import com.adobe.marketing.mobile.xdm.Schema
import java.util.Date

class ProductViewsJourneyXdm(
    val schemaId : String,
    val datasetId : String
) : Schema {

    var dsg : AnalyticsDsg? = null

    var commerce : AnalyticsCommerce? = null

    var eventType = ""

    // Dataset identifier
    override fun getDatasetIdentifier(): String = datasetId

    // XDM payload
    override fun serializeToXdm(): Map<String, Any> {
        // commerce nests under productViews, and the timestamp is read when this method runs.
        return mutableMapOf(
            "schemaVersion" to "1.0",
            "schemaIdentifier" to schemaId,
            "datasetIdentifier" to datasetId,
            "eventType" to eventType,
            "timestamp" to Date().time,
            "commerce" to (commerce?.toMap("productViews") ?: mapOf()),
            "_dsg" to (dsg?.toMap() ?: mapOf())
        )
    }
}
