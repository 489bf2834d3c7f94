/*
 * Suspending actions on the checkout fragment that load delivery dates, re-check login and launch
 * a feedback survey. Each pairs a view-model or repository call with spinner or dialog changes on
 * the fragment. They need the fragment attached, because requireActivity and requireContext throw
 * otherwise.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.analytics.constants.PageNames
import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.dialog.CustomAlertDialog

suspend fun ModernCheckoutFragment.getEstimatedDeliveryDateInformation() {
  setSpinnerVisibility(View.VISIBLE)
  checkoutViewModel.getEstimatedDeliveryDates()
}

suspend fun ModernCheckoutFragment.refreshLoggedInState() {
  val loginState =
    authenticationRepository.getAuthenticationState(requireActivity(), isReLoginRequiredOnSessionExpiry = false)

  // Analytics is sent before the branch, so it is tracked for both login outcomes.
  checkoutViewModel.analyticsManager.trackStateWithData(
    PageNames.Checkout.key,
    hashMapOf("CheckoutType" to "LoggedIn : ${authenticationRepository.isLoggedIn()}")
  )

  // Only a successful login refreshes checkout with a new session. Any other state just hides the
  // spinner.
  if (loginState is AuthenticationState.LoginSuccess) {
    updateCheckoutState(isNewSession = true)
  } else {
    setSpinnerVisibility(View.GONE)
  }
}

suspend fun ModernCheckoutFragment.launchFeedbackSurvey(projectKey: String) {
  supportAndFeedbackManager.launchSurvey(
    projectKey,
    (checkoutSessionUtil as ModernCheckoutSessionUtilImp).getFeedbackCustomParams(),
    {},
    {
      // The second callback offers a phone-call dialog with the customer service number. The first
      // callback does nothing.
      CustomAlertDialog.showPhoneCallDialog(
        requireContext(),
        getString(R.string.feedback_customer_service_number),
        getString(R.string.connect_to_customer_service_instruction)
      )
    }
  )
}
