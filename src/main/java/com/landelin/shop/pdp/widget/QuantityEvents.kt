/*
 * Events a quantity control sends to ask for a higher or lower amount.
 */
package com.landelin.shop.pdp.widget

sealed interface QuantityEvents {
    data object OnIncrementQuantity : QuantityEvents
    data object OnDecreaseQuantity : QuantityEvents
}
