/*
 * Handles one-off product list effects from the view model while the view lifecycle is at least
 * created, either switching the screen into store mode or only resetting the view model state.
 * collectLatest cancels an effect's handling if a newer effect arrives first.
 */
package com.landelin.shop.plp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.shop.plp.viewmodel.ProductListEffect
import kotlinx.coroutines.flow.collectLatest

internal class ProductListEffectCollector(
    private val fragment: ProductsListFragment
) {

    suspend fun collectProductListEffects() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {

            fragment.viewModel.effects.collectLatest { effect ->
                when (effect) {
                    is ProductListEffect.StoreMode -> {
                        // The mode is set before the store-mode setup and the reload run, and
                        // resetState comes last, after the products are reloaded.
                        fragment.viewModel.setMode("ISA")
                        fragment.setupStoreMode()
                        fragment.reloadProducts()
                        fragment.viewModel.resetState()
                    }

                    is ProductListEffect.NonStoreMode -> {
                        fragment.viewModel.resetState()
                    }

                    else -> Unit
                }
            }
        }
    }
}
