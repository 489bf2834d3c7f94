/*
 * Composable content that draws the credit card row, a titled row with an action icon whose click
 * selects the credit card option through the fragment's view model.
 */
package com.landelin.account.guest

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landelin.account.R

import com.landelin.reusuableui.composables.components.RowItemWithAction

internal class CreditCardRowContent(
    private val fragment: GuestAccountFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
            // The title string is reused as the test tag, and the content description is passed as
            // an empty string.
            RowItemWithAction(contentDescription = "", title = stringResource(R.string.guest_account_credit_card),
                showActionIcon = true, testTag = stringResource(R.string.guest_account_credit_card),
                onClick = NavigateToScoreRewardsCreditCardRowAction(fragment))
        }
    }
}
