/*
 * A product-card handler that ignores its argument and returns Unit.
 */
package com.landelin.shop.widget

import com.landelin.repositories.product.model.ProductCardModel

internal object ProductCardNoOpAction : (ProductCardModel) -> Unit {
    override fun invoke(product: ProductCardModel) = Unit
}
