package com.landelin.shop.plp.fragment

import com.landelin.core.extensions.removeNonAlphanumeric
import com.landelin.repositories.product.productmodel.PinnedCardModel

// Pinned card tap: tracks the pinned content and routes to the link of its first CTA.
internal class ProductsListFragmentPinnedCardClickHandler(
    private val fragment: ProductsListFragment
) : (PinnedCardModel) -> Unit {
	override operator fun invoke(pinnedCardModel: PinnedCardModel) {
        // A card whose first CTA has no link is neither tracked nor navigated. The contentKey is
        // reduced for the tracking key.
        pinnedCardModel.ctaDetails.firstOrNull()?.link?.let {
            fragment.viewModel.analyticsManager.clearAthleteId(
                "pinnedcontent_${pinnedCardModel.contentKey?.removeNonAlphanumeric()}"
            )
            fragment.navigationRouter.navigateTo(
                destination = it,
                args = null
            )
        }
    }
}
