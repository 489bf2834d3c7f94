/*
 * Wraps the fragment's ProductListTopAppBar as a composable lambda object that can be handed over
 * as content, passing along the initial and update app bar states it was built with.
 */
package com.landelin.shop.plp.fragment

import androidx.compose.runtime.Composable
import com.landelin.shop.plp.viewmodel.AppBarInitialState
import com.landelin.shop.plp.viewmodel.AppBarUpdateState

internal class ProductListTopAppBarContent(
    private val fragment: ProductsListFragment,
    private val initialState: AppBarInitialState,
    private val updateState: AppBarUpdateState,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ProductListTopAppBar(
            initialState = initialState,
            updateState = updateState
        )
    }
}
