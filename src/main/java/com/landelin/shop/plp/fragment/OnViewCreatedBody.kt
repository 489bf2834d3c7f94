/*
 * Runs the store-mode setup inside the view lifecycle. The block restarts on every move to STARTED
 * and is cancelled on STOP. Store mode shows the store info, sets the toolbar height to 8 and
 * updates store mode. Regular mode tells the view model, resets the toolbar and sets the bottom
 * container margin.
 */
package com.landelin.shop.plp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.view.ViewGroup
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.shop.R

/**
 * Switches the screen between store mode and regular mode each time the view reaches STARTED.
 */
suspend fun ProductsListFragment.onViewCreatedBody() {
        with(viewLifecycleOwner) {
            // This call suspends until the view lifecycle is destroyed, so code placed after it
            // runs only at teardown.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val isStoreModeEnabled = viewModel.isStoreModeEnabled()
                if (isStoreModeEnabled) {
                    binding.storeModeStoreInfo.setStoreModeStoreInfoVisibility(true)
                    (activity as? BaseActivity)?.setToolbarHeight(8)
                    updateStoreMode()
                } else {
                    viewModel.onStoreModeDisabled()
                    (activity as? BaseActivity)?.setToolbarHeight(0)
                    (activity as? BaseActivity)?.setToolbarSticky(false)
                    binding.bottomContainer.layoutParams = (binding.bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        bottomMargin = resources.getDimensionPixelSize(R.dimen.popup_menu_horizontal_offset)
                    }
                }
                // Runs after either branch, so the state refresh always follows the mode setup.
                viewModel.refreshState()
            }
        }
    }
