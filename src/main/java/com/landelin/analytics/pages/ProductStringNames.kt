/*
 * Names the tax and shipping pseudo-products that the order confirmation builder appends.
 */
package com.landelin.analytics.pages

internal enum class ProductStringNames(val value: String) {
    Tax("Tax"),
    Shipping("Shipping")
}
