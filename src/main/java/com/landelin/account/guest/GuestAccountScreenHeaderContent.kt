/*
 * Composable header for the ready state of the guest account screen. It shows a full-width banner
 * image loaded from a URL, then one row per dynamic info item with a leading image and the item's
 * text. Inset dividers separate the rows, with none after the last one. Each row gets a test tag
 * built from its position in the list.
 */
package com.landelin.account.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.landelin.account.R
import com.landelin.account.guest.models.GuestAccountDynamicContentInfoItem
import com.landelin.reusuableui.composables.components.RowWithLeadingImage

internal class GuestAccountScreenHeaderContent(
    private val state: GuestAccountState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
            // Callers must only build this content with an OnDataReady state, because the cast
            // throws ClassCastException during composition for any other state.
            val first = state as GuestAccountState.OnDataReady
            AsyncImage(model = first.bannerImageUrl, contentDescription = "Dynamic Banner",
                modifier = Modifier.height(84f.dp).fillMaxWidth(), contentScale = ContentScale.FillHeight)
            val infoItems = first.infoItems
            // For an empty list lastIndex is -1 and the loop never runs, so only the banner is
            // drawn.
            val lastIndex = infoItems.lastIndex
            var index = 0
            val iterator = infoItems.iterator()
            while (iterator.hasNext()) {
                val dynamicContentItem: GuestAccountDynamicContentInfoItem = iterator.next()
                val companion: Modifier.Companion = Modifier
                // The tags read DynamicContent0, DynamicContent1 and so on. The semantics block
                // makes them visible as resource ids.
                RowWithLeadingImage(image = dynamicContentItem.imageUrl, contentDescription = "",
                    modifier = companion.padding(horizontal = dimensionResource(R.dimen.guest_account_row_padding_horizontal),
                        vertical = dimensionResource(R.dimen.guest_account_row_padding_vertical))
                        .semantics(false, DynamicContentSemantics).testTag("DynamicContent" + index),
                    imageModifier = companion.width(dimensionResource(R.dimen.guest_account_row_image_size))
                        .height(dimensionResource(R.dimen.guest_account_row_image_size)),
                    spacerModifier = companion.width(dimensionResource(R.dimen.lp_message_text_size_default)),
                    content = { DynamicContentItemRow(dynamicContentItem)() })
                // No divider after the last item
                if (index != lastIndex) {
                    Divider(modifier = companion.padding(start = dimensionResource(R.dimen.guest_account_padding_16))
                        .height(dimensionResource(R.dimen.guest_account_divider_height))
                        .background(colorResource(R.color.guest_account_info_divider_color)))
                }
                // The index advances only after the divider check, so during each pass it still
                // equals the position of the item just drawn.
                index++
            }
        }
    }
}
