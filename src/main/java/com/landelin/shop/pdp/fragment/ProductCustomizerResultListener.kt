/*
 * Applies the product customizer's fragment result. When a ProductCustomizerData is found under
 * its key, it is stored in the view model and the page switches to an enabled add-to-cart state.
 */
package com.landelin.shop.pdp.fragment

import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.landelin.repositories.pdp.model.ProductCustomizerData
import com.landelin.shop.R

internal class ProductCustomizerResultListener(private val fragment: ProductDetailsFragment)
    : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // API 33+ goes through BundleCompat and older versions cast, so a missing key or wrong
        // type gives null and the result is ignored.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleCompat.getParcelable(bundle, "product_customizer_result_response_key", ProductCustomizerData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("product_customizer_result_response_key") as? ProductCustomizerData
        }

        result?.let { productCustomizerData ->
            fragment.productDetailsViewModel.customizerData.value = productCustomizerData
            val addButtonText = fragment.resourceProvider.getString(R.string.add_to_cart)
            fragment.updateAddToCartButton(addButtonText)
            fragment.updateButtonState(true)
            fragment.applyCustomizerData()
            // Scrolls back to the top once the customizer data has been applied.
            fragment.binding.content.nestedScrollView.smoothScrollTo(0, 0)
        }
    }
}
