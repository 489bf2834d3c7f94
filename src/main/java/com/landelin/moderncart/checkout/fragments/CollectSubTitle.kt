/*
 * Collects the checkout session's subtitle flow while the fragment's view is resumed, and shows
 * each value as the toolbar subtitle.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.cart.R

internal suspend fun ModernCheckoutPlaceOrderFragment.collectSubTitle() {
    // Collection stops when the view drops below RESUMED and restarts when it resumes.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        getCheckoutSessionRepository().subTitleFlow.collect { subTitle: String ->
            toolbarWidget?.setSubTitleVisible(true)

            toolbarWidget?.setSubTitle(getString(R.string.next_line_and_empty_space, subTitle))
        }
    }
}
