/*
 * Fills the store pickup product list from the checkout session. The estimated-delivery state
 * supplies per-SKU delivery info, and the session util turns it into a product delivery list. The
 * RecyclerView is given an adapter and a divider only when that list is non-empty.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.core.content.ContextCompat
import com.landelin.cart.checkout.adapter.StorePickUpProductAdapter
import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider

internal class GetProductDeliveryListCoroutine(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) {

    suspend operator fun invoke() {
        // The cast requires checkoutSessionUtil to be a ModernCheckoutSessionUtilImp; any other
        // implementation throws ClassCastException here.
        val modernCheckoutSessionUtil = fragment.checkoutSessionUtil as ModernCheckoutSessionUtilImp
        val estimatedDeliveryDateState = fragment.checkoutSessionRepository.estimatedDeliveryDateState.value
        // Only the HasEstimatedDeliveryDate state yields SKU info; every other state passes an
        // empty list to getProductDeliveryList.
        val estimatedDeliveryDate = when (estimatedDeliveryDateState) {
            is EstimatedDeliveryDateCheckoutState.HasEstimatedDeliveryDate -> estimatedDeliveryDateState.eddData.skuEstimatedDeliveryInfos
            else -> emptyList()
        }
        val productDeliveryList = modernCheckoutSessionUtil.getProductDeliveryList(estimatedDeliveryDate)
        // Show/hide results container based on whether there are results
        fragment.binding?.storePickupProductList?.visibility =
            if (productDeliveryList.size > 0) View.VISIBLE else View.GONE

        // Setup RecyclerView with adapter and divider
        if (productDeliveryList.isNotEmpty()) {
            // A fresh adapter is built on each call and replaces the previous one.
            val productAdapter = StorePickUpProductAdapter(
                fragment.resourceProvider
            )
            fragment.binding?.storePickupProductList?.adapter = productAdapter

            // Add divider but exclude the last item
            fragment.binding?.storePickupProductList?.let { recyclerView ->
                val divider = ContextCompat.getDrawable(
                    recyclerView.context,
                    R.drawable.divider_gray
                )
                // The count check stops repeated calls from stacking a second divider decoration
                // on the same list.
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(ItemDecoratorWithoutLastDivider(divider))
            }

            productAdapter.submitList(productDeliveryList)
        }
    }
}
