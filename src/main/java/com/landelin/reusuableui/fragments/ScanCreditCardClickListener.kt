/*
 * Closes the card-scan bottom sheet on click, and the integer action picks how: 0 only pops the
 * back stack, while any other value first posts a manual-entry result.
 */
package com.landelin.reusuableui.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class ScanCreditCardClickListener(val fragment: ScanCreditCardBottomSheetFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {

            0 -> {
                fragment.findNavController().popBackStack()
            }
            else -> {
                val authResultKey = "scan_credit_card_request_key"
                val result = bundleOf("manually_enter" to true)
                // The result is set before popping, so a listener on this key gets manually_enter
                // = true.
                fragment.setFragmentResult(authResultKey,result)
                fragment.findNavController().popBackStack()
            }
        }
    }
}
