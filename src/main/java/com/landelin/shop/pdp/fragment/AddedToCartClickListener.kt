/*
 * Handles taps in the added-to-cart dialog. Action 0 pops the navigation back stack, and any other
 * action runs the fragment's onCartStateChanged in a coroutine.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch

internal class AddedToCartClickListener(val fragment: AddedToCartDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            defaultValue -> NavHostFragment.findNavController(fragment).popBackStack()
            else -> fragment.lifecycleScope.launch {
                fragment.onCartStateChanged()
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
