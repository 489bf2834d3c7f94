/*
 * Handles a tap on a sneaker release by logging an event named after its title and resolving its
 * CTA link as a deep link.
 */
package com.landelin.shop.landing

import com.landelin.repositories.sneaker.models.SneakerReleaseBaseProductModel

class SneakerReleaseClickHandler(
    private val fragment: ShopTabFragment
) : (SneakerReleaseBaseProductModel) -> Unit {

    override fun invoke(prodModel: SneakerReleaseBaseProductModel) {
        val ctaLink = prodModel.getCtaLink()
        // A product with an empty link does nothing, and no analytics event is logged.
        if (ctaLink.isNotEmpty()) {
            fragment.analytics().trackEvent(
                "Home_SneakerReleases_${prodModel.title}"
            )
            fragment.deepLinkNavigation().resolveDeepLinkToSelf(ctaLink, null)
        }
    }
}
