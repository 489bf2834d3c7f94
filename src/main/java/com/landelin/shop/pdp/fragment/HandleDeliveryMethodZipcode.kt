/*
 * Forwards each zipcode it receives to `productDeliveryViewModel.updateDeliveryZipcode` through a
 * plain function.
 */
package com.landelin.shop.pdp.fragment

class HandleDeliveryMethodZipcode(
    private val fragment: MultiProductDetailsFragment
) : (String) -> Unit {

    override fun invoke(zipcode: String) {
        fragment.productDeliveryViewModel.updateDeliveryZipcode(zipcode)
    }
}
