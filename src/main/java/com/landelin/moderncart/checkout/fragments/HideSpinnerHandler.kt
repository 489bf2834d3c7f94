/*
 * Hides the checkout spinner on every call and ignores the message.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View

internal class HideSpinnerHandler(private val fragment: ModernCheckoutFragment) :
    (String?) -> Unit {
    override fun invoke(message: String?) {
        fragment.setSpinnerVisibility(View.GONE)
    }
}
