/*
 * Handles a successful order response. It passes true to the fragment's setButtonLoading, hides
 * the loading overlay, and then launches work in the fragment's lifecycleScope, which is cancelled
 * when that lifecycle is destroyed.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import kotlinx.coroutines.launch

internal class OrderPlacedObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : Observer<ModernCheckoutResponseModel> {
    override fun onChanged(responseModel: ModernCheckoutResponseModel) {
        fragment.setButtonLoading(true)
        fragment.binding?.loadingOverlay?.visibility = View.GONE
        fragment.lifecycleScope.launch {
        }
    }
}
