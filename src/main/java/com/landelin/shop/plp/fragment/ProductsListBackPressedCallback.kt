/*
 * Back callback, enabled from creation, that moves up one destination with the nav controller of
 * the fragment's view.
 */
package com.landelin.shop.plp.fragment

import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController

class ProductsListBackPressedCallback(private val fragment: ProductsListFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.requireView().findNavController()
            .navigateUp()
    }
}
