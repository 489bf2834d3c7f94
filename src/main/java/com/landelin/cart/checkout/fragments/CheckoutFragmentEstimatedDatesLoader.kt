/*
 * Suspend block that shows the loading indicator and then asks the view model to fetch estimated
 * dates. The scope argument is unused.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentEstimatedDatesLoader(private val fragment: CheckoutFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setLoadingVisibility(View.VISIBLE)
        fragment.viewModel.fetchEstimatedDates()
    }
}
