/*
 * Labels how a product was found: by browsing, internal search or cross sell.
 */
package com.landelin.analytics.pages

enum class ProductFindingMethod(val value: String) {
    Browse("Browse"),
    InternalSearch("Internal Search"),
    CrossSell("Cross Sell")
}
