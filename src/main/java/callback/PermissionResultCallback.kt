package callback

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.landelin.onboard.listener.OnboardingNavigationListener
import com.landelin.onboard.viewmodel.OnBoardingEffect

/**
 * Result of a runtime permission request made by an onboarding step; [action] names the step:
 * 9 is the location step, 10 the notification step. Whether granted or declined, the step is
 * reported as shown to the hosting activity, so onboarding moves on.
 */
class PermissionResultCallback(
    private val fragment: Fragment,
    private val action: Int
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        val listener = fragment.activity as? OnboardingNavigationListener ?: return
        when (action) {
            9 -> listener.navigate(OnBoardingEffect.OnLocationPermissionShown)
            10 -> listener.navigate(OnBoardingEffect.OnNotificationPermissionShown)
        }
    }
}
