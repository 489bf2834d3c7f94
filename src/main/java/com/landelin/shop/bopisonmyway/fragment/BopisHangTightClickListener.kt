/*
 * Handles clicks on the hang-tight screen's buttons, choosing the action by mode. Mode 0 dials the
 * phone number of the store held in the shared check-in session state, and does nothing unless
 * store details have loaded. Mode 1 and every other mode both pop back to the shop landing
 * destination.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.reusuableui.utils.StoreUtil
import com.landelin.shop.R

class BopisHangTightClickListener(
    val fragment: BopisHangTightFragment,
    val mode: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // dial the phone number of the loaded store, if any
                val storeDetail = fragment.checkInSessionViewModel.storeDetailState as? StoreDetailState.StoreDetail
                storeDetail?.store?.let { store ->
                    StoreUtil.dialPhoneNumber(
                        fragment.requireActivity(),
                        PhoneUtilsImp().formatPhoneNumber(store.phone)
                    )
                }
            }
            1 -> {
                // Passing false keeps the shop landing fragment on the stack and removes only the
                // destinations above it.
                fragment.findNavController().popBackStack(R.id.shopLandingFragment, false)
            }
            else -> {
                fragment.findNavController().popBackStack(R.id.shopLandingFragment, false)
            }
        }
    }
}
