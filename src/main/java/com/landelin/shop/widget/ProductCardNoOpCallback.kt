/*
 * A product-card callback whose invoke ignores the product and returns Unit.
 */
package com.landelin.shop.widget

import com.landelin.repositories.product.model.ProductCardModel

internal object ProductCardNoOpCallback : (ProductCardModel) -> Unit {
    override fun invoke(product: ProductCardModel) = Unit
}
