/*
 * Holds no navigation actions: the private constructor blocks instances and the companion object
 * is empty.
 */
package com.landelin.cart.checkout.fragments

class OrderConfirmationFragmentDirections private constructor() {
    companion object {
    }
}
