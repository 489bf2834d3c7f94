/*
 * Reacts to a refresh tap on the product list's error view: network and service failures get a
 * reload, and any other state leaves the screen.
 */
package com.landelin.shop.plp.fragment

import android.view.View

import androidx.navigation.fragment.findNavController

import com.landelin.reusuableui.error.ErrorState

internal fun ProductsListFragment.onErrorStateRefresh(errorState: ErrorState?) {
    when (errorState) {
        ErrorState.NETWORK, ErrorState.SERVICE_FAILURE -> {
            binding.errorContainer.visibility = View.GONE
            updateProductList()
        }

        else -> {
            // Null and any other error state pop this screen off the back stack.
            findNavController().popBackStack()
        }
    }
}
