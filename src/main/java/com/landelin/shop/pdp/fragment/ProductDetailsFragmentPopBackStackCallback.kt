/*
 * Pops the back stack of the NavController found from the fragment's view. requireView throws if
 * there is no view.
 */
package com.landelin.shop.pdp.fragment

import androidx.navigation.Navigation

internal class ProductDetailsFragmentPopBackStackCallback (
    private val fragment: ProductDetailsFragment
): Function0<Unit> {
  override fun invoke() {
    Navigation.findNavController(fragment.requireView()).popBackStack()
  }
}
