package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Observer
import com.landelin.core.event.EventWrapper
import com.landelin.shop.pdp.viewmodel.InventoryDetailsEffect

/**
 * Store-mode page: inventory results go to the in-store widget (read with peekContent, so the
 * reservation observer of the same events still gets them). The shimmer hides on every result;
 * the widget's stock is updated only on success with a selected store.
 */
internal class StoreModeDataObserver(
    private val fragment: ProductDetailsFragment
) : Observer<EventWrapper<InventoryDetailsEffect>> {
    override fun onChanged(value: EventWrapper<InventoryDetailsEffect>) {
        val effect = value.peekContent()
        fragment.hideShimmer()
        if (effect is InventoryDetailsEffect.InventorySuccess) {
            val selectedStore = fragment.productDetailsViewModel.getSelectedStore() ?: return
            fragment.storeModePdpWidget?.updateInventoryDetail(
                effect.inventorySkuModel,
                selectedStore,
                fragment.productDetailsViewModel.getStoreInfoList()?.toMutableList()
            )
        }
    }
}
