/*
 * Composable lambda that draws the fragment's product gallery by calling DisplayProductGallery
 * with an empty Modifier.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content component for the product gallery.
 */
class ProductGalleryContent(
    private val fragment: MultiProductDetailsFragment
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        fragment.DisplayProductGallery(Modifier)
    }
}
