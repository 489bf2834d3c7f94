/*
 * Composable lambda that shows the product info cluster from the fragment's view model.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.landelin.shop.pdp.widget.ProductInfoClusterView

/**
 * Content component for the product info cluster.
 */
class ProductInfoClusterContent(
    private val fragment: MultiProductDetailsFragment
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // The UI state flow is collected only while the lifecycle is active, and reading value
        // recomposes the view for each new state.
        ProductInfoClusterView(
            viewState = fragment.multiProductDetailsViewModel.productInfoClusterUiState.collectAsStateWithLifecycle().value
        )
    }
}
