package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable

/**
 * Bottom content of the reservations page: the page covers the regular PDP content, so the
 * favourites snack bar (the toolbar heart stays on this page) is hosted here.
 */
@Composable
fun ReservationPageContent(fragment: ProductDetailsFragment) {
    SnackBarContentLambda(fragment).invoke()
}
