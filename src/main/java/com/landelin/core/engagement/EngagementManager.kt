/*
 * Declares the engagement calls the app makes: SDK setup, add-to-cart, product-view and purchase
 * events, user identification and config access. Single-item prices arrive as strings, while
 * purchase items carry numeric prices.
 */
package com.landelin.core.engagement

import com.jalnera.androidsdk.AttentiveConfig
import com.landelin.core.engagement.models.EngagementItem

interface EngagementManager {
    fun initialize()
    fun addToCart(imageUrl:String?, eCode: String, sku: String, productPrice: String)
    fun trackPurchase(orderID: String, items: List<EngagementItem>)
    fun getAttentiveConfig(): AttentiveConfig
    fun trackProductView(imageUrl:String?, eCode: String, productPrice: String, productUrl:String?)
    fun identifyUser(email: String?, phone: String?)
}
