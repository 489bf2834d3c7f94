package com.landelin.moderncart.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.landelin.cart.R
import com.landelin.reusuableui.widget.FeedBackComposeWidget
import kotlinx.coroutines.launch

/**
 * The feedback entry under the order summary: shown while the cart has items, hidden for an
 * empty cart. A tap opens the app's feedback survey.
 */
fun ModernCartFragment.setupFeedbackSurvey(isCartEmpty: Boolean) {
    binding?.feedbackCompose?.apply {
        visibility = if (isCartEmpty) View.GONE else View.VISIBLE
        setContent {
            FeedBackComposeWidget(
                onClick = {
                    analyticsManager.trackEvent("ProvideFeedback_Cart")
                    viewLifecycleOwner.lifecycleScope.launch {
                        launchFeedbackSurveyCoroutine(getString(R.string.canned_forms_id))
                    }
                }
            )
        }
    }
}
