/*
 * Forwards each change of the same-as-billing switch to the view model. It posts an
 * IsSameAsBillingAddress result carrying the new checked state, wrapped in an EventWrapper,
 * through submissionResult.
 */
package com.landelin.shop.pdp.fragment

import android.widget.CompoundButton
import com.landelin.core.event.EventWrapper
import com.landelin.shop.pdp.viewmodel.BillingAddressResult

internal class BillingSameAddressCheckListener(val fragment: BillingAddressInfoBottomSheetFragment) :
	CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		val viewModel = fragment.viewModel
		viewModel.submissionResult.setValue(
			EventWrapper(BillingAddressResult.IsSameAsBillingAddress(isChecked))
		)
	}
}
