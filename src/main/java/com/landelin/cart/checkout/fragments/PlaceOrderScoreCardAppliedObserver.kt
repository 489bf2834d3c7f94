/*
 * Shows a short snackbar confirming that a reward or offer was applied on the checkout screen,
 * then vibrates for 200 ms. The snackbar is made with no text, and a custom inflated view carrying
 * the message is added into its layout, whose height is fixed to a dimension resource.
 */
package com.landelin.cart.checkout.fragments

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.landelin.cart.R
import com.landelin.cart.databinding.SnackbarApplyScoreCardBinding
import com.landelin.core.utils.VibrationUtil
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.Reward
import com.google.android.material.snackbar.Snackbar
import java.text.DecimalFormat

internal class PlaceOrderScoreCardAppliedObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : Observer<Any> {

    override fun onChanged(appliedItem: Any) {
        // Worked example: a Reward whose rewardAmount is 5.0 formats through the "#" pattern as
        // "5", with no decimals; any value other than a Reward or an Offer gives an empty label.
        val text: String = when (appliedItem) {
            is Reward -> fragment.getString(
                R.string.your_reward_has_been_applied,
                DecimalFormat("#").format(appliedItem.rewardAmount).toString()
            )
            is Offer -> fragment.getString(R.string.your_offer_has_been_applied)
            else -> ""
        }
        // The inflated drop-in view added below supplies the content.
        val snackbar = fragment.binding?.snackbarAnchor?.let { anchor -> Snackbar.make(anchor, "", Snackbar.LENGTH_SHORT) }
        val snackbarLayout = snackbar?.view as Snackbar.SnackbarLayout
        // Inflated without a parent, so its root takes default layout parameters when addView
        // attaches it below.
        val dropInBinding = SnackbarApplyScoreCardBinding.inflate(LayoutInflater.from(fragment.context))
        dropInBinding.buttonSnackbar.setText(text)
        val params = snackbarLayout.layoutParams
        params.height = fragment.requireActivity().resources.getDimensionPixelOffset(R.dimen.snackBarHeight)
        snackbarLayout.layoutParams = params
        // Padding is cleared so the drop-in view fills the fixed-height layout.
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(dropInBinding.root)
        snackbar?.show()
        VibrationUtil.vibrate(fragment.requireContext(), 200L)
    }
}
