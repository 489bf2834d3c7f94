/*
 * Handles taps on the order confirmation screen by action number. Action 0 shows the progress bar
 * and runs LoggedInCheckoutAction, and 1 toggles the expandable section and updates its arrow and
 * accessibility text. Action 2 continues shopping through the view model, 3 checks location
 * permission, and any other value shows the gift options alert.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.landelin.cart.R
import com.landelin.core.permission.PermissionUtility
import com.landelin.reusuableui.utils.AlertDialogUtil
import kotlinx.coroutines.launch

class OrderConfirmationClickListener(
    private val fragment: OrderConfirmationFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.binding?.progressBar?.visibility = View.VISIBLE
                // Using viewLifecycleOwner's scope ties the checkout action to the fragment's
                // view, so it is cancelled when the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    LoggedInCheckoutAction(fragment)()
                }
            }
            1 -> fragment.binding?.expandableSection?.let { section ->
                section.toggle()
                // isExpanding is read after toggle, so the icon and the content description both
                // follow the state reported after the toggle.
                fragment.binding?.statusIcon?.setImageResource(
                    if (section.isExpanding()) R.drawable.ic_greyarrowup
                    else R.drawable.ic_greyarrow_raw
                )
                fragment.binding?.infoLayout?.contentDescription = fragment.getString(
                    if (section.isExpanding()) R.string.order_confirmation_expanded_content_desc
                    else R.string.order_confirmation_collapsed_content_desc,
                )
            }
            2 -> fragment.viewModel.onContinueShopping()
            3 -> {
                if (!PermissionUtility.hasLocationPermission(fragment.requireActivity())){
                    // Without location permission, the gift switch is turned back off before the
                    // request is launched through the fragment's launcher; with permission,
                    // nothing happens here.
                    fragment.binding?.giftSwitch?.isChecked = false
                    PermissionUtility.requestLocationPermission(fragment.permissionLauncher)
                }
            }
            else -> {
                AlertDialogUtil.showAlertOptionalTitle(
                    fragment.requireContext(),
                    fragment.getString(R.string.gift_options_alert_button),
                    fragment.getString(R.string.gift_options_alert_message),
                    fragment.getString(R.string.gift_options_alert_title),
                )
            }
        }
    }

}
