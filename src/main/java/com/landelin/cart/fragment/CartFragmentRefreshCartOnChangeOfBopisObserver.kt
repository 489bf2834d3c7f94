/*
 * Reloads the cart through refreshCart each time the observed value is delivered, including null;
 * the value itself is ignored.
 */
package com.landelin.cart.fragment

import androidx.lifecycle.Observer

class CartFragmentRefreshCartOnChangeOfBopisObserver(private val fragment: CartFragment) :
    Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.refreshCart()
    }
}
