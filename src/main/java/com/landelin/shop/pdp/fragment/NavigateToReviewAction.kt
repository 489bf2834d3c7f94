/*
 * Adapts ProductDetailsFragment.navigateToReview into a no-argument callback object.
 */
package com.landelin.shop.pdp.fragment

internal class NavigateToReviewAction(
    private val fragment: ProductDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToReview()
    }
}
