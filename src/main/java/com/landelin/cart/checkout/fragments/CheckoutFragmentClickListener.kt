/*
 * Routes each checkout-screen click to one of eleven behaviours, chosen by the integer action code
 * fixed when the listener is built, so each view gets its own instance. The branches use the
 * fragment's binding, view model, analytics manager and navigation helpers. Codes 0 to 9 have
 * their own branches, and any other code shows the confirm dialog.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.reusuableui.utils.AlertDialogUtil
import kotlinx.coroutines.launch

class CheckoutFragmentClickListener(val fragment: CheckoutFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.setProgress(0)
                // The coroutine runs in the view lifecycle's scope, so it is cancelled when the
                // fragment's view is destroyed, and the progress reset above always happens first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.initializeClickListenerCoroutine(fragment)
                }
            }
            1 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_orderConfirmation))
            2 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_isPlusUnavailableFragment))
            3 -> fragment.viewModel.refresh()
            4 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.cartStatusFragment))
            5 -> {
                // The tab index is set before updateTabs so that the redraw reads the new
                // selection.
                fragment.selectedTab = 0
                fragment.updateTabs()
            }
            6 -> {
                // With no binding or no q nothing happens; p's check state is set from q after
                // toggling, so the two stay in step.
                fragment.binding?.q?.let {
                    it.toggle()
                    fragment.binding?.p?.updateCheckState(it.isExpanding())
                }
            }
            7 -> {
                fragment.binding?.h?.loadingText =
                    fragment.getString(R.string.button_continuing_to_payment)
                fragment.viewModel.setSameDayDeliveryStatus(true, AddressType.COMPLETE)
            }
            8 -> {
                fragment.analyticsManager.clearAthleteId("ProxyPickupCheckout")
                fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_global_shoppingBagFragment))
            }
            // Back pops only when e is hidden and h shows no loading indicator; with a null
            // binding both comparisons are false, so the click is ignored.
            9 -> if (fragment.binding?.e?.isShown == false && fragment.binding?.h?.loadingIndicatorVisible == false) {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> AlertDialogUtil.showConfirmDialog(
                fragment.requireContext(),
                fragment.getString(R.string.message_alert),
                fragment.getString(R.string.title_alert),
                fragment.getString(R.string.title_proceed_checkout)
            )
        }
    }
}
