package com.landelin.cart.checkout.fragments

internal class CheckoutFeedbackAction(
    val fragment: CheckoutFragment,
    val feedbackTag: String,
) : () -> Unit {

    /**
     * The "ProvideFeedback_Checkout" action is tracked before the form opens. Dismissal and
     * completion get separate callbacks.
     */
    override fun invoke() = with(fragment) {
        analyticsManager.clearAthleteId("ProvideFeedback_Checkout")
        supportAndFeedbackManager.showFeedbackFormWithNoParams(
            feedbackTag,
            onSuccess = CheckoutFragmentLaunchFeedbackSurveyOnSuccess,
            onFailure = CheckoutFragmentLaunchFeedbackSurveyOnFailure(fragment)
        )
    }
}
