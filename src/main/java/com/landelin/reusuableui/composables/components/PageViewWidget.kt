/*
 * Builds a themed page layout. PageView wraps everything in AppTheme and a Surface that uses the
 * model's background color and white content color. Inside, one Column stacks a header slot above
 * a body slot, and the Column scrolls vertically when requested. Both slots take their background
 * from the same PageViewModel, and only the body also applies its padding and vertical spacing.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun PageView(
    modifier: Modifier = Modifier,
    fillHeight: Boolean = true,
    model: PageViewModel = PageViewModel(),
    scrollable: Boolean = true,
    headerContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    AppTheme {
        val bgColor = colorResource(id = model.backgroundColorRes)
        // Content color is fixed to white whatever the model says, so text inside both slots
        // inherits white unless overridden.
        val textColor = colorResource(id = R.color.white)
        Surface(
            modifier.whenCondition(fillHeight) {
                fillMaxHeight(1f)
            },
            color = bgColor,
            contentColor = textColor
        ) {
            // The scroll state is remembered, so the scroll position survives recomposition; it is
            // only attached when scrollable is true.
            val state = rememberScrollState()
            Column (
                modifier = Modifier.whenCondition(scrollable) {
                    verticalScroll(state)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PageViewHeaderContent(
                    model = model,
                    content = headerContent
                )
                PageViewBodyContent(
                    model = model,
                    content = content
                )
            }
        }
    }
}

@Composable
fun PageViewBodyContent(
    model: PageViewModel,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    modifier.apply {
        // Background comes before padding in the chain, so the padded margin is painted too;
        // children are separated by the model's vertical spacing.
        Column(
            modifier = modifier
                .background(colorResource(id = model.backgroundColorRes), RectangleShape)
                .padding(model.padding),
            verticalArrangement = Arrangement.spacedBy(model.verticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}

@Composable
fun PageViewHeaderContent(
    model: PageViewModel,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The header always spans the full width and paints the body's background color, so header and
    // body read as one surface.
    Surface(
        modifier = Modifier.fillMaxWidth(1f),
        color = colorResource(id = model.backgroundColorRes)
    ) {
        content()
    }
}
