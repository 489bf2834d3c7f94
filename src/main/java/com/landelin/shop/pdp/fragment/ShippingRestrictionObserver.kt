/*
 * Forwards an Int visibility value, cast from the emitted Any, to the info icon of the product
 * detail widget.
 */
package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Observer

internal class ShippingRestrictionObserver(
    private val fragment: ProductDetailsFragment
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val visibility = value as Int
        fragment.binding!!.content.productDetailWidget.setInfoIconVisibility(visibility)
    }

}
