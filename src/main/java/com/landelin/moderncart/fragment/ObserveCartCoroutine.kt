/*
 * Wires the cart fragment to its view model. Five LiveData streams each feed their own observer
 * object, scoped to the view lifecycle, and the order number flow sets the toolbar subtitle. It
 * must run after the view exists, because viewLifecycleOwner throws before then.
 */
package com.landelin.moderncart.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.cart.R
import kotlinx.coroutines.launch

fun ModernCartFragment.observeCart() {
    // Each observer instance is created once per call, and the method reference keeps that
    // instance for as long as the view lives.
    cartViewModel.cartLiveData.observe(viewLifecycleOwner, ObserveCartResponseObserver(this)::invoke)
    cartViewModel.orderSummaryLiveData.observe(viewLifecycleOwner, ModernCartFragmentOrderSummaryObserver(this)::invoke)
    cartViewModel.deliveryTextLiveData.observe(viewLifecycleOwner, ModernCartFragmentDeliveryTextObserver(this)::invoke)
    cartViewModel.emptyCartState.observe(viewLifecycleOwner, ObserveCartLoadingObserver(this)::invoke)
    cartViewModel.messages.observe(viewLifecycleOwner, ObserveCartErrorObserver(this)::invoke)
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the view drops below RESUMED and restarts on each return to
        // it.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            checkoutSessionRepository.orderNumberState.collect {
                // When toolbarWidget is null, the subtitle update is skipped.
                toolbarWidget?.setSubTitle(getString(R.string.order_menu_order_number_label, it))
            }
        }
    }
}
