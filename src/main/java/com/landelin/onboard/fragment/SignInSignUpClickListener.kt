/*
 * Routes a click by its action code: 0 and 1 log an event and switch the fragment between sign-up
 * and sign-in modes, and any other code finishes onboarding as a guest.
 */
package com.landelin.onboard.fragment

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.landelin.onboard.utils.AnalyticsUtils

import kotlinx.coroutines.launch

internal class SignInSignUpClickListener(
    private val fragment: SignInSignUpFragment,
    private val action: Int // 0 for create account, 1 for sign in, otherwise guest
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Create Account
                fragment.analytics.trackEvent("Onboarding:Sign_In_Sign_Up:Create_Account")
                fragment.setSignUpMode(true)
            }
            
            1 -> { // Sign In
                fragment.analytics.trackEvent("Onboarding:Sign_In_Sign_Up:Sign_In")
                fragment.setSignUpMode(false)
            }
            
            else -> { // Continue as Guest
                // Records the signed-out state under the "SignInSignUpPage:" prefix before the
                // guest event is logged.
                AnalyticsUtils.trackSignInState(fragment.analytics, false, "SignInSignUpPage:")
                fragment.analytics.trackEvent("Onboarding:Sign_In_Sign_Up:Continue_As_Guest")
                // The navigation listener hears of completion first, and markOnboardingComplete
                // then runs in a coroutine on the fragment's lifecycleScope.
                fragment.navigationListener?.onOnboardingComplete()
                fragment.lifecycleScope.launch { fragment.markOnboardingComplete() }
            }
        }
    }


}
