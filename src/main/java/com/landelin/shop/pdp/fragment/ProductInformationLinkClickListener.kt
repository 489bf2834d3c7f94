package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

/**
 * "Go to details" in the description section: opens the product's own web page (its SEO path),
 * as the in-store page does with NavigateToProductLink.
 */
internal class ProductInformationLinkClickListener(
    private val fragment: ProductDetailsFragment,
) : (Boolean) -> Unit? {
    override fun invoke(showDetails: Boolean) {
        val link = fragment.productDetailsViewModel.productData.value?.pdpSeoUrl
        if (showDetails && !link.isNullOrBlank()) {
            fragment.handleEffect(ProductDetailWidgetEffect.NavigateToProductLink(link), false)
        }
    }
}
