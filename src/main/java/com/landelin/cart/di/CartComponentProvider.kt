/*
 * Gives callers a CartComponent without their knowing which object holds it.
 */
package com.landelin.cart.di

interface CartComponentProvider {
    fun getCartComponent(): CartComponent
}
