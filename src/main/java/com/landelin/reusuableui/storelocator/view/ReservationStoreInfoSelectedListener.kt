/*
 * Turns a store picked or closed in the store info dialog into a call to the fragment's
 * finishWithResult.
 */
package com.landelin.reusuableui.storelocator.view

import com.landelin.repositories.model.storelocatormodel.ReservationSelectedStoresList
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment

class ReservationStoreInfoSelectedListener(private val fragment: ReservationsStoreLocatorFragment): StoreInfoFragment.SelectedStoreInfoListener {

    override fun onStoreSelected(storeModel: StoreModel) {
        fragment.finishWithResult(ReservationSelectedStoresList(listOf(storeModel)))
    }

    /**
     * A null here makes the fragment return its view model's current selection, not an empty one.
     */
    override fun onClose() {
        fragment.finishWithResult(null)
    }
}
