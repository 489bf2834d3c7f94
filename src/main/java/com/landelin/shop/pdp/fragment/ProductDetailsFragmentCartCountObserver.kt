/*
 * Forwards each cart count it receives to the fragment's toolbar, if one exists.
 */
package com.landelin.shop.pdp.fragment

internal class ProductDetailsFragmentCartCountObserver (
    private val fragment: ProductDetailsFragment
): Function1<Int, Unit> {
  override fun invoke(it: Int) {
    fragment.toolbar?.setCartCount(it)
  }
}
