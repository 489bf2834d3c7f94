/*
 * Handles taps on order summary rows. The estimated tax row opens a web destination, and every
 * other row shows the loading view and loads that row's summary breakdown.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import kotlinx.coroutines.launch

internal class OrderSummaryClickListener(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<ModernOrderSummaryModel, Unit> {

    override fun invoke(model: ModernOrderSummaryModel) {

        if (model.type == "ESTIMATED_TAX") {

            // Passes sales-tax under the PAGE_TYPE key to the web destination.
            val args = bundleOf("PAGE_TYPE" to "sales-tax")

            fragment.findNavController()
                .navigate(
                    R.id.action_modernCheckoutPlaceOrderFragment_to_nav_web,
                    args
                )

        } else {

            fragment.binding?.loadingView?.visibility = View.VISIBLE

            // The breakdown load is a suspend call, so it runs in the view's lifecycle scope and
            // is cancelled when the view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.loadSummaryBreakdown(model)
            }
        }
    }
}
