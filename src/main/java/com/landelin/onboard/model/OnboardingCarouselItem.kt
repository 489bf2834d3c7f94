package com.landelin.onboard.model

import androidx.annotation.Keep

/**
 * One page of the join / sign in carousel.
 */
@Keep
data class OnboardingCarouselItem(
    val title: String,
    val description: String,
)
