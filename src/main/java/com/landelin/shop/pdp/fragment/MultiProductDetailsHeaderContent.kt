/*
 * Wraps the fragment's `MultiProductDetailsHeader` composable as content that can be passed
 * around. When no modifier is given, it falls back to the empty `Modifier`.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content component for the product details header.
 */
class MultiProductDetailsHeaderContent(
    private val fragment: MultiProductDetailsFragment,
    private val modifier: Modifier = Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.MultiProductDetailsHeader(modifier)
    }
}
