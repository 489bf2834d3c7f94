/*
 * On a checkbox toggle during a valid checkout session, this refills the widget's zip code from
 * the view model and passes the inverted checked state to updateZipLock.
 */
package com.landelin.cart.checkout.fragments

import android.widget.CompoundButton

class BillingAddressCheckedChangeListener(val fragment: BillingAddressBottomSheetFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (fragment.checkoutSessionUtil.isCheckoutValid()) {
            fragment.binding!!.addressInfoWidget.setZipCodeInfo(fragment.viewModel.findZipCode())
            fragment.updateZipLock(!isChecked)
        }
    }
}
