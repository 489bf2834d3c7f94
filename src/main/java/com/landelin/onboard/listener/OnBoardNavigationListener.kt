package com.landelin.onboard.listener

/**
 * Interface for handling onboarding navigation events
 */
interface OnBoardNavigationListener {
    /**
     * Called when onboarding is completed
     */
    fun onOnboardingComplete()
    
    fun onNavigateBack()
}
