package com.landelin.moderncart.checkout.fragments

import androidx.fragment.app.FragmentActivity

/**
 * Starts the sign-in a [NavigatorAuthentication] asks for, over [activity]. The outcome comes back
 * as the fragment result [SignInBottomSheet.REQUEST_KEY].
 */
class ActivityRouter(private val activity: FragmentActivity) {

    fun startActivityForResult(navigator: NavigatorAuthentication) {
        val fragmentManager = activity.supportFragmentManager
        // A second tap while the sheet is up does not stack another one.
        if (fragmentManager.findFragmentByTag(SignInBottomSheet.TAG) != null) return
        SignInBottomSheet.newInstance(navigator.type).show(fragmentManager, SignInBottomSheet.TAG)
    }
}
