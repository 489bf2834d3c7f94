package com.landelin.analytics

/**
 * XDM commerce names used by CommerceBuilder.
 */
object CommerceConstants {

    /** XDM eventType values of the commerce events. */
    object EventType {
        const val PRODUCT_LIST_ADDS = "commerce.productListAdds"
        const val PRODUCT_LIST_REMOVALS = "commerce.productListRemovals"
        const val PURCHASE = "commerce.purchases"
        const val PRODUCT_VIEWS = "commerce.productViews"
    }

    /** Currency of every order total the app reports. */
    const val CURRENCY_CODE = "USD"
}
