/*
 * Holds two key strings, one lowercase and one mixed case, kept exactly as spelled.
 */
package com.landelin.analytics.pages

internal enum class EpsilonKeys(val value: String) {
    CustomerKey("customerkey"),
    AthleteID("AthleteID")
}
