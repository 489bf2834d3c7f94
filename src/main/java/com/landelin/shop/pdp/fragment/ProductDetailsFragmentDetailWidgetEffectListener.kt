package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

internal class ProductDetailsFragmentDetailWidgetEffectListener (
    private val fragment: ProductDetailsFragment
): Function1<ProductDetailWidgetEffect, Unit> {
  override fun invoke(it: ProductDetailWidgetEffect) {
    // Passes false, whereas ProductDetailsFragmentPageTypeEffectListener passes true for the same
    // effects.
    fragment.handleEffect(it, false)
  }
}
