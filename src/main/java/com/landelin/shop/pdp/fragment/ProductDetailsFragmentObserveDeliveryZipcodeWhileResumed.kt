/*
 * Runs delivery zipcode collection only while the view lifecycle is at least RESUMED.
 * repeatOnLifecycle cancels collection when the lifecycle drops below that state and starts a
 * fresh collection on each resume.
 */
package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ProductDetailsFragmentObserveDeliveryZipcodeWhileResumed (
    private val fragment: ProductDetailsFragment
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, ProductDetailsFragmentDeliveryZipcodeCollection(fragment))
  }
}
