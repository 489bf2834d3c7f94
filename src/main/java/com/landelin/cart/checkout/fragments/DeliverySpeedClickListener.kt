/*
 * Handles taps in the delivery speed bottom sheet: 0 navigates up, 1 opens the generic page graph
 * with PAGE_TYPE set to shipping-information, and any other value clears the view model's error
 * message and advances checkout progress.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.landelin.cart.R

class DeliverySpeedClickListener(
    private val fragment: DeliverySpeedBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                findNavController(fragment).navigateUp()
            }
            1 -> {
                val args = bundleOf("PAGE_TYPE" to "shipping-information")
                findNavController(fragment).navigate(R.id.generic_page_graph, args, null)
            }
            else -> {
                val model = fragment.viewModel
                val args = fragment.args
                // With 3 speeds, position 2 gives index 3, which equals the size, so progress
                // becomes 6; positions 0 and 1 give 5.
                val index = args.currentPosition + 1
                val size = fragment.deliverySpeedList.count()
                model.errorMessage.value = null
                model.checkoutSessionRepository.setProgress(
                    if (index == size) 6
                    else 5
                )
            }
        }
    }

}
