/*
 * Updates the delivery section of the place-order fragment when full delivery information arrives.
 * This happens only when delivery is not required or the order is a gift. In that case it hides
 * both delivery containers, then shows the matching one with the formatted address if shipping is
 * required.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

internal class DeliveryAddressStateObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<DeliveryAddressState, Unit> {

    override fun invoke(state: DeliveryAddressState) {
        val fullInfo = state as? DeliveryAddressState.FullDeliveryInformation ?: return
        val util = fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp

        // When delivery is required and the order is not a gift, this observer leaves both
        // containers unchanged.
        if (!util.isDeliveryRequired || util.isGifting) {

            fragment.binding?.deliveryContainer?.visibility = View.GONE
            fragment.binding?.giftDeliveryContainer?.visibility = View.GONE

            fragment.binding?.let { binding ->
                val view = if (util.isGifting) binding.giftDeliveryContainer else binding.deliveryContainer
                view.setTitle(util.getDeliveryTitle())

                if (util.isShippingRequired) {
                    view.visibility = View.VISIBLE
                    view.setArrowVisibility(View.INVISIBLE)

                    view.setDetails(
                        color = fragment.requireActivity().getColor(R.color.dark_purple_01),
                        title = util.formatDeliveryAddress(fullInfo.deliveryAddress),
                        subtitle = ""
                    )
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }
}
