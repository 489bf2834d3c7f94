package com.landelin.onboard.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The onboarding flow as configured remotely: the pages shown one after another and the closing
 * join / sign in page (null when the configuration has none).
 */
@Keep
@Parcelize
data class OnboardingPageConfig(
    val dynamicPages: List<DynamicPage>,
    val authenticationPage: AuthenticationPage?,
) : Parcelable
