package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.sealed.ProductSkuState

/**
 * Attribute choice made in the quick view's attribute widget: the quick view keeps the SKU state
 * that the choice resolved to.
 */
internal class ProductDetailResponseAttributeListener(
    private val fragment: ProductQuickViewFragment
) : (String, String, ProductSkuState?) -> Unit {
    override fun invoke(attributeName: String, attributeValue: String, skuState: ProductSkuState?) {
        fragment.onAttributeSelected(skuState)
    }
}
