/*
 * Adapts the fragment into a plain function so each delivery method action reaches
 * `handleDeliveryMethodActions`.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.shop.pdp.widget.DeliveryMethodAction

class DeliveryMethodActionHandler(
    private val fragment: MultiProductDetailsFragment
) : (DeliveryMethodAction) -> Unit {

    override fun invoke(action: DeliveryMethodAction) {
        fragment.handleDeliveryMethodActions(action)
    }
}
