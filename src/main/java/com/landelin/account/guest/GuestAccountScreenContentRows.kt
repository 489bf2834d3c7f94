/*
 * Composable content that draws the guest account's three navigation rows, track order, favorites
 * and my store, with a thin inset divider between each pair. Each row takes its title, content
 * description and test tag from one string resource and hands its click to an action object bound
 * to the fragment. Only the my store row shows action text: the given subtitle, or a select-store
 * prompt when the subtitle is empty.
 */
package com.landelin.account.guest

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

import com.landelin.reusuableui.composables.components.RowItemWithAction

internal class GuestAccountScreenContentRows(
    private val subtitle: String,
    private val fragment: GuestAccountFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
            RowItemWithAction(leadingIconRes = R.drawable.ic_authenticated_account_order_history, contentDescription = stringResource(R.string.guest_account_track_order),
                title = stringResource(R.string.guest_account_track_order), showActionIcon = true,
                testTag = stringResource(R.string.guest_account_track_order),
                onClick = TrackOrderClick(fragment))
            val companion: Modifier.Companion = Modifier
            // The divider is indented from the start by the 16 padding dimension and does not
            // reach the row's leading edge.
            val modifier = companion.padding(start = dimensionResource(R.dimen.guest_account_padding_16))
            // Both dividers are half a dp tall.
            val dividerHeight = 0.5f
            Divider(modifier = modifier.height(dividerHeight.dp).background(colorResource(R.color.guest_account_divider_color)))
            RowItemWithAction(leadingIconRes = R.drawable.ic_authenticated_account_favorites, contentDescription = stringResource(R.string.guest_account_favorites),
                title = stringResource(R.string.guest_account_favorites), showActionIcon = true,
                testTag = stringResource(R.string.guest_account_favorites),
                onClick = FavoritesClick(fragment))
            // Built again from the companion with the same inset, height and colour, so the second
            // divider matches the first.
            Divider(modifier = companion.padding(start = dimensionResource(R.dimen.guest_account_padding_16))
                .height(dividerHeight.dp).background(colorResource(R.color.guest_account_divider_color)))
            val icon = R.drawable.ic_authenticated_account_my_store
            // Both values come from the my store string and are used as the row's content
            // description and title.
            val select = stringResource(R.string.guest_account_my_store)
            val collapse = stringResource(R.string.guest_account_my_store)
            // Only the bottom row passes a subtitle; the other rows pass null in that slot.
            // Fall back to the default text when no subtitle is available
            val value3 = if (subtitle.length == 0) stringResource(R.string.guest_account_select_store) else subtitle
            RowItemWithAction(leadingIconRes = icon, contentDescription = select, title = collapse, actionText = value3, showActionIcon = true,
                testTag = stringResource(R.string.guest_account_my_store),
                onClick = MyStoreClick(fragment))
        }
    }
}
