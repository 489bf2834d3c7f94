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

val cardShape = RoundedCornerShape(AppTheme.cardCornerRadius)

/** Sharp square corners (an Int argument is a corner percentage). */
val squareCardShape = RoundedCornerShape(0)
val zeroCornerShape = RoundedCornerShape(0)

/**
 * Wraps one item with vertical padding only, with no horizontal inset.
 */
@Composable
fun <T> ListItemView(
    item: T,
    content: @Composable (T) -> Unit
) {
    Row {
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = AppTheme.cardVerticalPadding)
        ) {
            content(item)
        }
    }
}

@Composable
fun <T> ListViewWithDividers(
    data: List<T>,
    content: @Composable (T) -> Unit
) {
    Column {
        data.forEachIndexed { index, item ->
            ListItemView(item, content)
            // A divider separates items but none follows the last one. The check uses the index, so
            // only the last position gets no divider. An empty list never
            // reaches data.lastIndex in this loop, so it cannot throw here.
            if (index != data.lastIndex) { ListItemDivider() }
        }
    }
}

@Composable
fun PrimaryCard(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = AppTheme.cardHorizontalPadding, vertical = AppTheme.cardVerticalPadding),
    data: PrimaryCardData = PrimaryCardData(),
    content: @Composable () -> Unit
) {
    // No visible border when the border color is transparent
    val borderWidth = if (colorResource(data.borderColor) == colorResource(R.color.transparent)) 0.dp else 1.dp
    val border = BorderStroke(
        borderWidth,
        colorResource(data.borderColor)
    )
    val shadow = if (data.setCardShadow) {
        Modifier.shadow(
            elevation = AppTheme.cardElevation,
            shape = cardShape
        )
    } else {
        // Without a card shadow, a zero-elevation shadow keeps the modifier chain the same shape
        // in both branches.
        Modifier.shadow(
            elevation = dimensionResource(R.dimen.size_0)
         )
    }


    // Caller modifiers come first. Full width and the shadow are then always applied after them.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .then(shadow),
        shape = data.cardShape,
        backgroundColor = colorResource(id = data.backgroundColor),
        contentColor = colorResource(id = data.contentColor),
        border = border,
        elevation = dimensionResource(id = data.cardElevation)
    ) {
        Surface(
            color = colorResource(id = data.backgroundColor),
            contentColor = colorResource(id = data.contentColor)
        ) {
            // The optional spaces add inner padding on top of contentModifier.
            Row(modifier = contentModifier
                .padding(vertical = data.verticalSpace?.let { dimensionResource(it) } ?: 0.dp)
                .padding(horizontal = (data.contentHorizontalSpace ?: 0).dp)) {
                Column {
                    content()
                }
            }
        }
    }
}
