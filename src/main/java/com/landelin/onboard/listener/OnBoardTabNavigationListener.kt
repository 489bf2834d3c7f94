package com.landelin.onboard.listener

import com.landelin.onboard.model.DynamicPage

/**
 * Interface for navigation events from the onboarding tab fragments
 */
interface OnBoardTabNavigationListener {
    /**
     * Called when user advances to the next tab
     * @param currentPage The current page being viewed
     */
    fun onPageAdvanced(currentPage: DynamicPage?)
    
    /**
     * Called when user skips the current tab
     * @param currentPage The current page being viewed (null if called from Move With Us page)
     */
    fun onPageSkipped(currentPage: DynamicPage?)
}
