/*
 * Names the string keys for the analytics preference, marketing channel and app close time.
 */
package com.landelin.analytics

enum class MarketingKeys (private val value: String) {

    AnalyticsPreferenceKey("Analytics"),
    MarketingChannel("marketingChannel"),
    AppCloseTime("AppCloseTime");

    fun getValue(): String{
        return value
    }
}
