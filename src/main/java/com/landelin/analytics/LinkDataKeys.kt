/*
 * Keys for link data entries; value holds each lowercase key string.
 */
package com.landelin.analytics

enum class LinkDataKeys(val value: String) {
    GCLID("gclid"),
    CAMP("camp")
}
