/*
 * Intercepts the back key for checkout bottom sheets, using the index given at construction to
 * pick the behaviour and to cast the shared fragment to the matching concrete type. Only a
 * back-key down event is consumed. Every other key or action returns false, so the dialog handles
 * it as usual. Index 0 (billing) records progress 1 and pops, index 1 (contact) records progress
 * 10 and pops, and any other index defers to the delivery sheet's navigateBack.
 */
package com.landelin.cart.checkout.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.navigation.fragment.NavHostFragment
import com.landelin.reusuableui.base.BaseBottomSheetFragment

class BottomSheetBackKeyListener(
    private val fragment: BaseBottomSheetFragment,
    private val index: Int
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        return when (index) {
            DEFAULT_INDEX -> {
                // If the index does not match the fragment's real type, this cast throws a
                // ClassCastException.
                val billingFragment = fragment as BillingAddressBottomSheetFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    billingFragment.checkoutSessionRepository.setProgress(1)
                    NavHostFragment.findNavController(billingFragment).popBackStack()
                    true
                } else {
                    false
                }
            }

            CONTACT_FRAGMENT_INDEX -> {
                val contactFragment = fragment as ContactBottomSheetFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    contactFragment.checkoutSessionRepository.setProgress(10)
                    NavHostFragment.findNavController(contactFragment).popBackStack()
                    true
                } else {
                    false
                }
            }

            else -> {
                val deliveryFragment = fragment as DeliveryAddressBottomSheetFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    deliveryFragment.navigateBack()
                    true
                } else {
                    false
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        private const val CONTACT_FRAGMENT_INDEX = 1
    }
}
