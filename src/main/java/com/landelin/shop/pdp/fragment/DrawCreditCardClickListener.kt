/*
 * Handles the credit card sheet's buttons. Action 0 pops the navigation back stack, and any other
 * action passes the card details read from the layout to the view model for validation.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.navigation.fragment.NavHostFragment

internal class DrawCreditCardClickListener(val fragment: DrawCreditCardBottomSheetFragment, val action: Int) :
	View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			defaultIndex -> NavHostFragment.findNavController(fragment).popBackStack()
			else -> {
				val viewModel = fragment.viewModel
				viewModel.validateCreditCard(fragment.binding.creditCardInfoLayout.getCreditCardInformation())
			}
		}
	}

	companion object {
		const val defaultIndex = 0
	}
}
