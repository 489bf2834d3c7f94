/*
 * Triggers up navigation on the fragment's `NavController`; the result of `navigateUp` is ignored.
 */
package com.landelin.shop.pdp.fragment

import androidx.navigation.fragment.findNavController

class MultiProductDetailsHeaderNavigateUp(
    private val fragment: MultiProductDetailsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
