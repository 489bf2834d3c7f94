/*
 * Carries out one cart-screen action per listener instance. It reads and writes the CartFragment's
 * view model, repositories, navigation and view state directly. Each click runs the branch for the
 * type fixed at construction, and any type above 4 falls to the PayPal quick-pay branch.
 */
package com.landelin.cart.fragment

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.core.extensions.navigateSafely
import com.landelin.reusuableui.utils.AlertDialogUtil
import kotlinx.coroutines.launch

// Click actions of the cart screen, selected by [type].
class CartFragmentActionClickListener(
  private val fragment: CartFragment,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        AlertDialogUtil.showAlertOptionalTitle(
          fragment.requireContext(),
          fragment.getString(R.string.cart_points_info_button),
          fragment.getString(R.string.cart_points_info_message),
          fragment.getString(R.string.cart_points_info_title),
        )
      }

      1 -> {
        try {
          // Navigating to a deep link that the graph cannot resolve throws. Any exception here
          // becomes a short toast, and no toast is shown when the fragment has no context.
          fragment.findNavController().navigate(fragment.deepLinkNavigation.cartUrl())
        } catch (exception: Exception) {
          fragment.context?.let {
            Toast
              .makeText(
                it,
                fragment.getString(R.string.cart_navigation_error),
                Toast.LENGTH_SHORT,
              ).show()
          }
        }
      }

      2 -> {
        fragment.findNavController().popBackStack()
      }

      3 -> {
        // The scope is tied to the fragment's view, so authentication is cancelled if the view is
        // destroyed. The flag and overlay below are set after launch returns.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
          fragment.authenticateUser()
        }
        fragment.paypalInProgress = true
        fragment.binding?.overlayView?.setBackgroundColor(fragment.resources.getColor(R.color.cart_overlay_background, null))
      }

      4 -> {
        fragment.cartViewModel.trackCheckoutPageAnalytics(fragment.checkoutSessionRepository.checkoutResponseView.value)
        // peekContent reads the cart event without consuming it. With no cart data, checkout gets
        // an item count of 0.
        fragment.navigateSafely(CartFragmentDirections.actionCheckoutFragment(
            totalAmount = fragment.pendingSource,
            itemCount =
              fragment.cartViewModel.cartResponseData.value
                ?.peekContent()
                ?.count ?: 0,
          ),
        )
      }

      else -> {
        fragment.analyticsManager.trackEvent("CartQuickPay_PayPal")
        // The loading state is shown before the view model is asked to start the checkout.
        fragment.showCheckoutLoading()
        fragment.paypalViewModel.startCheckout()
      }
    }
  }
}
