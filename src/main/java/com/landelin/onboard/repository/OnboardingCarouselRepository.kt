package com.landelin.onboard.repository

import com.landelin.onboard.model.AuthenticationPage
import com.landelin.onboard.model.OnboardingCarouselItem

/**
 * Pages of the join / sign in carousel.
 */
interface OnboardingCarouselRepository {
    fun getCarouselItems(page: AuthenticationPage?): List<OnboardingCarouselItem>
}
