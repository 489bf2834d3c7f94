package com.landelin.account.authenticated.landing.scorecard.points

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.account.R
import com.landelin.reusuableui.widget.ErrorDataView

/**
 * Previews the empty-history screen with a no-op click.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewEmptyRewardPointHistory() = ErrorDataView(
    title = R.string.points_history_empty,
    image = R.drawable.alaska_health_default_logo,
    buttonText = R.string.button_back_to_member_home,
    onClick = {}
)

/**
 * Same layout as the empty preview; only the title string differs.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewAuthorizationFailureRewardPointHistory() = ErrorDataView(
    title = R.string.points_not_authorized,
    image = R.drawable.alaska_health_default_logo,
    buttonText = R.string.button_back_to_member_home,
    onClick = {}
)
