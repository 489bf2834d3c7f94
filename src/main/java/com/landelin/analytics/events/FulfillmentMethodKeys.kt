/*
 * Pairs fulfillment methods with the key strings they are reported under.
 */
package com.landelin.analytics.events

enum class FulfillmentMethodKeys(val key: String) {
    STH(""),
    BOPIS("bopis"),
    BOPL("bopl");
}
