/*
 * Wraps a mutable list of onboarding carousel items as UI state.
 */
package com.landelin.onboard.viewmodel

import com.landelin.onboard.model.OnboardingCarouselItem as CarouselItem

data class CarouselUIState(val mutableCarouselItems: MutableList<CarouselItem>)
