/*
 * Collects the order view model's orderNumberFlow with CheckoutFragmentOrderNumberCollector. It
 * suspends until the flow completes or the coroutine is cancelled.
 */
package com.landelin.cart.checkout.fragments

import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentObserveOrderNumber(private val fragment: CheckoutFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.orderViewModel.orderNumberFlow.collect(CheckoutFragmentOrderNumberCollector(fragment))
    }
}
