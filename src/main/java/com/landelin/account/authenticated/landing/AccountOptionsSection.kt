/*
 * Draws three tappable account rows (order history, favorites and my store) with inset dividers
 * between them. Tapping a row reports its AccountOption to the fragment's
 * authenticatedAccountViewModel. The subtitle given at construction is used only for the store
 * row's description. The view model is read through the fragment when a row is clicked, so the
 * fragment must hold it by then.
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
import com.landelin.account.R
import com.landelin.account.guest.models.AccountOption
import com.landelin.reusuableui.composables.components.RowItemWithAction

/**
 * Account options section composable.
 */
class AccountOptionsSection(
    private val subtitle: String,
    private val fragment: AuthenticatedAccountFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // One string resource serves as the title, content description and test tag, so renaming
        // it also changes what tests look up.
        RowItemWithAction(
            icon = R.drawable.ic_authenticated_account_order_history,
            title = stringResource(R.string.authenticated_account_orders_order_history),
            contentDescription = stringResource(R.string.authenticated_account_orders_order_history),
            isTitleBold = true,
            descriptionTestTag = stringResource(R.string.authenticated_account_orders_order_history),
        ) {
            fragment.authenticatedAccountViewModel.onAccountOptionSelected(AccountOption.ORDER_HISTORY)
        }

        // The divider is indented by padding_24 at the start only, so it runs to the end edge. The
        // same modifier chain is repeated between each pair of rows.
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

        RowItemWithAction(
            icon = R.drawable.ic_authenticated_account_favorites,
            title = stringResource(R.string.favorites),
            contentDescription = stringResource(R.string.favorites),
            isTitleBold = true,
            descriptionTestTag = stringResource(R.string.favorites),
        ) {
            fragment.authenticatedAccountViewModel.onAccountOptionSelected(AccountOption.FAVORITES)
        }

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

        // Unlike the other rows, the store row uses a separate content-description string and
        // shows a description line. When the subtitle is empty, that line falls back to the
        // store_not_selected text instead of being blank.
        RowItemWithAction(
            icon = R.drawable.ic_authenticated_account_my_store,
            title = stringResource(R.string.my_store),
            contentDescription = stringResource(R.string.my_store_content_description),
            description = subtitle.ifEmpty { stringResource(R.string.store_not_selected) },
            isTitleBold = true,
            descriptionTestTag = stringResource(R.string.my_store),
        ) {
            fragment.authenticatedAccountViewModel.onAccountOptionSelected(AccountOption.MY_STORE)
        }
    }
}
