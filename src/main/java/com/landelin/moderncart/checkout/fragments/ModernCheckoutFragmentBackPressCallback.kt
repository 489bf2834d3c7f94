package com.landelin.moderncart.checkout.fragments

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

/**
 * Triggers callback for every case of back button press.
 */
internal class ModernCheckoutFragmentBackPressCallback constructor(private val fragment: ModernCheckoutFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // Only go back when the loading overlay is hidden and the button is not loading
        val binding = fragment.binding
        // If the view is gone, the overlay is showing, or the button is loading, the press does
        // nothing.
        if (binding != null && !binding.loadingOverlay.isShown && !fragment.buttonState.value.isLoading) {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
