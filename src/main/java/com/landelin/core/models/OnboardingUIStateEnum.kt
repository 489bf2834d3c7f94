/*
 * Possible onboarding UI states, with COMPLETED as the last value.
 */
package com.landelin.core.models

enum class OnboardingUIStateEnum {
    SIGN_UP_SIGN_IN, LOCATION, NOTIFICATION, NIKE, COMPLETED
}
