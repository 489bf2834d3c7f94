/*
 * Serves two shop landing buttons through one listener chosen by the click type given at
 * construction; the store mode branch logs its analytics action before the view model switches
 * modes.
 */
package com.landelin.shop.landing

import android.view.View
import androidx.lifecycle.lifecycleScope

class ShopLandingClickListener(private val fragment: ShopLandingFragment,
                               private val clickType: Int) : View.OnClickListener {

    /**
     * Click type 0 opens the search; any other click type starts store mode
     */

    override fun onClick(view: View) {
        when(clickType) {
            0 -> {
                // Runs in the fragment's own lifecycle scope, not its view lifecycle scope, and
                // waits until the fragment is at least CREATED.
                fragment.lifecycleScope.launchWhenCreated { configureSearchClickListenerBlock(fragment) }
            }
            else -> {
                fragment.analyticManager.clickAction("Home_StoreMode_LetsGo")
                fragment.viewModel.enableStoreMode()
            }
        }
    }
}
