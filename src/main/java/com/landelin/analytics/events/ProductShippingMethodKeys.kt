/*
 * Pairs shipping-method fields with their report keys; Price is reported as unit_price.
 */
package com.landelin.analytics.events

enum class ProductShippingMethodKeys(val key: String) {
    Description("description"),
    EstimateDate("estimateDate"),
    ExternalKey("externalKey"),
    Provider("provider"),
    Price("unit_price");
}
