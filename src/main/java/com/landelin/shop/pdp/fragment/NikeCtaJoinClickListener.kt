/*
 * On tap, calls clearAthleteId with a PDP join tag and then opens brand onboarding through the
 * fragment.
 */
package com.landelin.shop.pdp.fragment

internal class NikeCtaJoinClickListener(private val fragment: ProductDetailsFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.productDetailsViewModel.analyticsManager.clearAthleteId("PDP:NikeExclusiveJoin")
        fragment.showBrandOnboarding()
    }
}
