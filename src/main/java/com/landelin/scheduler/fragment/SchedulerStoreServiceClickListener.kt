/*
 * Handles the store service screen's clicks by action code. Action 0 opens the store info dialog
 * for the view model's store, and any other action posts a fragment result saying no store refresh
 * is needed, then calls s on the fragment's nav controller.
 */
package com.landelin.scheduler.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment

class SchedulerStoreServiceClickListener(
    val fragment: SchedulerStoreServiceFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                StoreInfoFragment.newInstance(
                    storeId = fragment.getServiceViewModel().getStoreId(),
                    showNotificationOption = false,
                    selectStoreButton = true,
                    storeResponse = null
                )
                    .show(fragment.childFragmentManager, "StoreInfoFragment")
            }

            else -> {
                // Listeners on store_service_result receive is_store_refresh_required set to
                // false.
                fragment.setFragmentResult("store_service_result", Bundle().apply {
                    putBoolean("is_store_refresh_required", false)
                })
                fragment.findNavController().s()
            }
        }
    }
}
