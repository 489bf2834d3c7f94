/*
 * Handles an activity result by advancing the fragment's current page through its tab listener,
 * ignoring the Boolean value.
 */
package com.landelin.onboard.fragment

internal class OnboardingResultCallback(
    private val fragment: OnboardingConfigurableScreenFragment
) : androidx.activity.result.ActivityResultCallback<Boolean> {
    
    override fun onActivityResult(result: Boolean) {
        fragment.currentPage?.let { fragment.tabNavigationListener?.onPageAdvanced(it) }
    }
}
