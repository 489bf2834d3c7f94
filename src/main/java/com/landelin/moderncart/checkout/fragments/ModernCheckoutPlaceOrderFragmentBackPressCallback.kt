/*
 * Navigates up from the place-order screen on back press unless a load is in progress.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

class ModernCheckoutPlaceOrderFragmentBackPressCallback(private val fragment: ModernCheckoutPlaceOrderFragment) :
    (OnBackPressedCallback) -> Unit {
    override fun invoke(onBack: OnBackPressedCallback) {
        // A null binding or loading view makes this check false, so back is ignored then.
        if (fragment.binding?.loadingView?.isShown == false &&
            !fragment.buttonUiState.value.isLoading
        ) {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
