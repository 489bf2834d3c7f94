/*
 * Handles a reservation inventory event through getContentIfNotHandled. On success it hides the
 * shimmer and passes the SKU inventory to the reservations widget, if that widget exists.
 * InventoryFailure and NoInventory only hide the shimmer. Any other value, including null, does
 * nothing.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.core.event.EventWrapper
import com.landelin.shop.pdp.viewmodel.InventoryDetailsEffect

internal class ProductDetailsFragmentReservationInventoryObserver (
    private val fragment: ProductDetailsFragment
): Function1<EventWrapper<InventoryDetailsEffect>, Unit> {
  override fun invoke(event: EventWrapper<InventoryDetailsEffect>) {
    val effect = event.getContentIfNotHandled()
    if (effect is InventoryDetailsEffect.InventorySuccess) {
      fragment.hideShimmer()
      fragment.reservationsWidget?.setProductInventory(effect.inventorySkuModel)
      // The return skips the failure check below, which cannot match a success anyway.
      return
    }
    if (effect == InventoryDetailsEffect.InventoryFailure || effect == InventoryDetailsEffect.NoInventory) fragment.hideShimmer()
  }
}
