/*
 * Updates the delivery row when a full delivery address arrives and decides whether that row stays
 * visible. Null and any other state are ignored.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

/**
 * Observable that listens for changes in delivery information state and updates UI accordingly
 */
class DeliveryAddressObserver(private val fragment: ModernCheckoutFragment) : (DeliveryAddressState?) -> Unit {
    override fun invoke(state: DeliveryAddressState?) {
        (state as? DeliveryAddressState.FullDeliveryInformation)?.run {
            fragment.deliverySelected = true
            fragment.binding?.deliverySelection?.setArrowVisibility(View.INVISIBLE)
            // The cast to ModernCheckoutSessionUtilImp must hold, because formatDeliveryAddress
            // and isGifting are read only through it.
            fragment.binding?.deliverySelection?.setDetails(fragment.requireActivity().getColor(R.color.colorAccent), (fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp).formatDeliveryAddress(deliveryAddress), fragment.getString(R.string.change_delivery))
            when {
                // When billing reuses the shipping address and the order is not a gift, payment
                // also counts as chosen, the title is updated and the delivery row is hidden. A
                // gift order keeps the delivery row visible even with same-as-shipping set.
                fragment.checkoutSessionUtil.isSameAsShipping && !(fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp).isGifting -> {
                    fragment.paymentSelected = true
                    fragment.updateTitle()
                    fragment.binding?.deliverySelection?.visibility = View.GONE
                }
                else -> {
                    fragment.binding?.paymentMethodSelection?.setTitle(fragment.getString(R.string.payment_method))
                    fragment.binding?.deliverySelection?.visibility = View.VISIBLE
                }
            }
            fragment.showMissingDetails()
        }
    }
}
