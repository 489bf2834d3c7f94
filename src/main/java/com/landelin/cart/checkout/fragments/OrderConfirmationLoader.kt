/*
 * Fills the order confirmation screen from a checkout response. It submits checkout to get
 * delivery methods for the adapter and sets proxy pick-up visibility and person. It reveals the
 * bottom layout when in-store pickup lacks location permission.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.core.permission.PermissionUtility
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel

class OrderConfirmationLoader(
    private val fragment: OrderConfirmationFragment,
    private val response: CheckoutResponse
) {
    suspend operator fun invoke() {
        val deliveryMethods = fragment.checkoutSessionUtil.submitCheckout(true)
        fragment.deliveryMethodAdapter?.submitList(deliveryMethods)

        // A visibility, as on the place-order screen: VISIBLE when any item is picked up in store.
        val storePickUpCount = if (response.cart?.items.orEmpty().any { it.procure == "BOPIS" }) View.VISIBLE else View.GONE

        // With no proxy pick-up the view is GONE; otherwise it follows the BOPIS check.
        fragment.binding?.proxyPickUp?.visibility =
            if (response.proxyPickUp == null) View.GONE else storePickUpCount

        // View.VISIBLE is 0, so this runs only when a BOPIS item exists; a null proxyPickUp then
        // passes null.
        if (storePickUpCount == 0) {
            fragment.binding?.proxyPickUp?.setProxyPerson(response.proxyPickUp?.let { ProxyPickUpModel(it.email, it.firstName, it.lastName) }, false)
        }

        val viewModel = fragment.viewModel
        val hasPickupInStore = deliveryMethods.any { model ->
            model.isDeliveryMethodPickupInStore(viewModel.resourceProvider)
        }

        if (hasPickupInStore && !PermissionUtility.hasLocationPermission(fragment.requireActivity())) {
            fragment.binding?.bottomLayout?.visibility = View.VISIBLE
        }
    }
}
