/*
 * A composable that draws the snackbar widget on the same snackBarHostState the favorites observer
 * shows messages on, with taps routed to the snack action handler.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.snackBarComposeWidget

internal class ProductDetailsFragmentSnackBarContent (
    private val fragment: ProductDetailsFragment
) {
  @Composable
  operator fun invoke() {
    snackBarComposeWidget(fragment.snackBarHostState, true, ProductDetailsFragmentSnackActionHandler(fragment))
  }
}
