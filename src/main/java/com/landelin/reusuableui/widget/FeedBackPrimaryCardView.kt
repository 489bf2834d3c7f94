/*
 * Builds a feedback card by handing PrimaryCard a fixed style: a corner radius from a dimension
 * resource, AppTheme.defaultPadding on both axes and a container colour from a colour resource.
 * The caller's content is rendered inside unchanged.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.PrimaryCard
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

@Composable
fun FeedBackPrimaryCard(
    iconRes: Int = R.dimen.bg_primary_card,
    content: @Composable () -> Unit
) {
    val shape =
        RoundedCornerShape(dimensionResource(id = R.dimen.dimen_primary_card_corner_radius))
    PrimaryCard(
        modifier = Modifier,
        contentPadding = Modifier.padding(AppTheme.defaultPadding, AppTheme.defaultPadding),
        primaryCardData = PrimaryCardData(
            containerColor = R.color.exchange_header_bottom_header_background,
            shape = shape,
            border = iconRes
        ),
        content = content
    )
}
