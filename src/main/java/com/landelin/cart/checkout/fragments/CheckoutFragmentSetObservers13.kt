/*
 * Hides the checkout content whenever a value arrives; the received string, null or not, is never
 * read.
 */
package com.landelin.cart.checkout.fragments

import android.view.View

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers13(val fragment: CheckoutFragment) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        with(fragment) {
            setContentVisibility(View.GONE)
        }
    }
}
