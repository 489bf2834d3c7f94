/*
 * Draws the personal-information and manage-address rows with an inset divider between them.
 * Tapping either row forwards the matching AccountOption to the fragment's
 * authenticatedAccountViewModel. Only the first row carries a subtitle and is pinned to a height
 * of 64dp, while the second row sets no height of its own.
 */
package com.landelin.account.authenticated.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.account.R
import com.landelin.account.guest.models.AccountOption
import com.landelin.reusuableui.composables.components.RowItemWithAction

/**
 * Personal information section composable.
 */
class AccountPersonalSection(
    private val fragment: AuthenticatedAccountFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fixed 64dp height applies to this row alone. Its title, content description and test
        // tag share one string resource.
        RowItemWithAction(
            modifier = Modifier.height(64.dp),
            icon = R.drawable.ic_authenticated_account_personal_info,
            title = stringResource(R.string.authenticated_account_personal_information),
            contentDescription = stringResource(R.string.authenticated_account_personal_information),
            subtitle = stringResource(R.string.authenticated_account_personal_information_content),
            isTitleBold = true,
            descriptionTestTag = stringResource(R.string.authenticated_account_personal_information),
        ) {
            // The view model is looked up on the fragment when the row is clicked, not when the
            // section is built.
            fragment.authenticatedAccountViewModel.onAccountOptionSelected(AccountOption.PERSONAL_INFORMATION)
        }

        // This is the same start-inset divider as in AccountOptionsSection, so keep both in step
        // if the look changes.
        Divider(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.padding_24)
                )
                .height(
                    dimensionResource(id = R.dimen.height_1)
                )
                .background(color = colorResource(id = R.color.gray_border)),
        )

        // Title, content description and test tag all come from one string resource, so a rename
        // affects tests too.
        RowItemWithAction(
            icon = R.drawable.ic_authenticated_account_manage_address,
            title = stringResource(R.string.authenticated_account_manage_address),
            contentDescription = stringResource(R.string.authenticated_account_manage_address),
            isTitleBold = true,
            descriptionTestTag = stringResource(R.string.authenticated_account_manage_address),
        ) {
            fragment.authenticatedAccountViewModel.onAccountOptionSelected(AccountOption.MANAGE_ADDRESS)
        }
    }
}
