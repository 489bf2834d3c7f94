/*
 * Callback contract through which a dialog asks its host to advance or go back, passing itself
 * along.
 */
package com.landelin.reusuableui.onboardbrands.listener

interface OnBoardBrandsNavigationListener {
    fun onNextRequested(dialog: androidx.fragment.app.DialogFragment)
    fun onBackRequested(dialog: androidx.fragment.app.DialogFragment)
}
