/*
 * Supplies the composable that hosts the cart's snackbar through the fragment's shared
 * snackBarHostState, so messages shown on that state elsewhere appear here. A View action
 * navigates to the favorites deep link, and every other action does nothing.
 */
package com.landelin.cart.fragment

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.reusuableui.widget.snackBarComposeWidget

internal class CartFragmentOnViewCreatedLambda(private val fragment: CartFragment) {


    @Composable
    operator fun invoke(){
        snackBarComposeWidget(hostState = fragment.snackBarHostState, onActionPerformed = {
            when (it) {
                is SnackAction.View -> {
                    fragment.findNavController().navigate(fragment.deepLinkNavigation.favoritesUrl(true))
                }
                else -> {
                }
            }
        })
    }
}
