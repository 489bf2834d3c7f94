package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable

/**
 * Content component for the product details header.
 */
class MultiProductDetailsHeaderContent(
    private val fragment: MultiProductDetailsFragment
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // Delegates to the fragment, so the header can be passed as composable content.
        fragment.multiProductDetailsHeader()
    }
}
