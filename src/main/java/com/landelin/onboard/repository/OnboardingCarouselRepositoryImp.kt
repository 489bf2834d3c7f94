package com.landelin.onboard.repository

import com.landelin.onboard.model.AuthenticationPage
import com.landelin.onboard.model.OnboardingCarouselItem
import javax.inject.Inject

/**
 * Builds the carousel from the configured authentication page: one item with its title and
 * description, none when the configuration has no such page.
 */
class OnboardingCarouselRepositoryImp @Inject constructor() : OnboardingCarouselRepository {
    override fun getCarouselItems(page: AuthenticationPage?): List<OnboardingCarouselItem> =
        listOfNotNull(page?.let { OnboardingCarouselItem(title = it.title, description = it.description) })
}
