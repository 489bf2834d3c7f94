/*
 * Removes the promo code of an order-summary row. It shows the spinner, then asks the view model
 * to delete that code.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel

class OrderSummaryRemovalCallback(private val fragment: ModernCheckoutFragment) :
  (ModernOrderSummaryModel) -> Unit {
  override fun invoke(orderSummaryModel: ModernOrderSummaryModel) {
    fragment.setSpinnerVisibility(View.VISIBLE)
    // A null promo code is sent as an empty string, not skipped.
    fragment.checkoutViewModel.deletePromoCode(orderSummaryModel.promoCode.orEmpty())
  }
}
