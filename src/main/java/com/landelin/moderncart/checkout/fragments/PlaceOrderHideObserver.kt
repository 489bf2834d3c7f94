/*
 * Hides the loading view whenever a string is emitted, whatever its content.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View

internal class PlaceOrderHideObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        fragment.binding?.loadingView?.visibility = View.GONE
    }
}
