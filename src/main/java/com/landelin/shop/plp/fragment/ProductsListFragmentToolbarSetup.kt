/*
 * The scope argument is never used. Because of requireContext, this must run while the fragment is
 * attached.
 */
package com.landelin.shop.plp.fragment

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.landelin.reusuableui.base.BaseActivity

import kotlinx.coroutines.CoroutineScope

// Builds the app bar ComposeView, keeps it on the fragment and hands it to the hosting BaseActivity.
internal class ProductsListFragmentToolbarSetup(
    private val fragment: ProductsListFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope) {
        val composeView = ComposeView(fragment.requireContext()).apply {
            // The composition is disposed when the lifecycle of the view tree it is attached to is
            // destroyed, not when the view leaves a window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
				fragment.AppBar(
                    appBarInitialState = fragment.viewModel.appBarInitialState.value,
                    updateList = fragment.viewModel.appBarUpdateState.value
                )
            }
        }

        // If the activity is not a BaseActivity, the view is still kept on the fragment but is
        // never placed in a container.
        fragment.toolbarView = composeView
        (fragment.activity as? BaseActivity)?.setToolbarContainer(composeView, true)
    }
}
