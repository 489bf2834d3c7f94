/*
 * Wraps the fragment's `DisplayProductGallery` composable in a composable function object, so the
 * gallery can be passed on as content while drawing with the modifier given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DisplayProductGalleryContent(
    private val fragment: MultiProductDetailsFragment,
    private val modifier: Modifier,
    private val changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.DisplayProductGallery(modifier)
    }
}
