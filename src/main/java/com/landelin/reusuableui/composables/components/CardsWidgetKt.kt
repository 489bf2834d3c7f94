/*
 * Provides shared Compose building blocks: a generic list row that pads its slot content
 * vertically, and a full-width card styled entirely from a PrimaryCardData. PrimaryCard resolves
 * that data's colour, dimension and shape into a Card, repeats the same colours on an inner
 * Surface, and places the caller's content in a Row and Column that carry the inner padding.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

/**
 * Used by PrimaryCard as the clip shape of its shadow, whatever shape the data gives the card
 * itself.
 */
val cardShape = RoundedCornerShape(AppTheme.cardCornerRadius)
/**
 * The integer argument is a percentage, so zero gives square corners.
 */
val squareCardShape = RoundedCornerShape(0)


/**
 * The item is passed unchanged to the content lambda, so one row layout serves any item type.
 */
@Composable
fun <T> ListItemView(
    item: T, modifier: Modifier = Modifier, content: @Composable (T) -> Unit
) {
    Row(
        modifier = modifier
    ) {
        // Apply padding to the Column
        Column(
            modifier = Modifier.padding(vertical = AppTheme.listItemVerticalPadding),
        ) {
            content(item)
        }
    }
}


@Composable
fun PrimaryCard(
    outerModifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier.padding(
        horizontal = AppTheme.cardHorizontalPadding,
        vertical = AppTheme.cardVerticalPadding
    ),
    data: PrimaryCardData = PrimaryCardData(),
    content: @Composable () -> Unit
) {

    // No border when the border color is the plain card background color
    val borderWidth = if (colorResource(data.color) == colorResource(R.color.color_card_background_color)) 0f else 1f

    // Without showShadow, the shadow's elevation comes from R.dimen.distance_0dp rather than
    // AppTheme.cardElevation.
    Card(
        modifier = outerModifier
            .fillMaxWidth(1.0f)
            .then(
                if (data.showShadow) Modifier.shadow(AppTheme.cardElevation, cardShape)
                else Modifier.shadow(dimensionResource(R.dimen.distance_0dp))
            ),
        shape = data.shape,
        backgroundColor = colorResource(data.backgroundColor),
        contentColor = colorResource(data.contentColor),
        border = BorderStroke(width = borderWidth.dp, color = colorResource(data.color)),
        elevation = dimensionResource(data.elevation),
        content = {
            Surface(
                color = colorResource(data.backgroundColor),
                contentColor = colorResource(data.contentColor)
            ) {
                // A caller-supplied innerModifier replaces the default card padding instead of
                // adding to it.
                Row(
                    modifier = innerModifier
                ) {
                    Column { content() }
                }
            }
        }
    )
}
