/*
 * Forwards every in-store widget effect it receives to the fragment's handleEffect, marking each
 * one as a page-type effect.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

internal class ProductDetailsFragmentPageTypeEffectListener (
    private val fragment: ProductDetailsFragment
): Function1<ProductDetailWidgetEffect, Unit> {
  override fun invoke(it: ProductDetailWidgetEffect) {
    // Passes true, unlike ProductDetailsFragmentDetailWidgetEffectListener which passes false.
    fragment.handleEffect(it, true)
  }
}
