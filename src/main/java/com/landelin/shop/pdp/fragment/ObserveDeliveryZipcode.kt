package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveDeliveryZipcode(
    private val fragment: MultiProductDetailsFragment
) {

    // While the view is resumed, every new delivery zipcode is passed on as a widget effect
    suspend fun invoke() {
        // Suspends until the view is destroyed; collection stops below RESUMED and restarts on
        // each resume.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.RESUMED
        ) {
            fragment.deliveryZipcodeRepository.getZipcodeFlow().distinctUntilChanged().collect { _ ->
                fragment.handleProductDetailWidgetEffect(
                    productDetailWidgetEffect = ProductDetailWidgetEffect.HandleNewDeliveryZipcode
                )
            }
        }
    }
}
