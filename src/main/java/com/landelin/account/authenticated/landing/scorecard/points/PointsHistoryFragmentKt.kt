/*
 * Compose previews render the shared ErrorDataView widget for an empty and for an unauthorized
 * points history, with the same icon and back-to-home button label.
 */
package com.landelin.account.authenticated.landing.scorecard.points

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.account.R
import com.landelin.reusuableui.widget.ErrorDataView

/**
 * showBackground paints a backdrop behind the widget, and onButtonClick is a no-op because a
 * preview has nothing to navigate to.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewEmptyRewardPointHistory() = ErrorDataView(
    messageResId = R.string.points_history_empty,
    iconResId = R.drawable.alaska_health_default_logo,
    buttonLabelResId = R.string.button_back_to_member_home,
    onButtonClick = {}
)

/**
 * Differs from the empty-history preview only in the message resource.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewAuthorizationFailureRewardPointHistory() = ErrorDataView(
    messageResId = R.string.points_not_authorized,
    iconResId = R.drawable.alaska_health_default_logo,
    buttonLabelResId = R.string.button_back_to_member_home,
    onButtonClick = {}
)
