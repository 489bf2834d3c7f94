/*
 * Renders a full-width, tappable store-mode banner whose content is driven by a shared
 * CTAWidgetState. Each recomposition reads the current state, copies its title and action text
 * into remembered local states, and decides whether the banner shows. NotEnabled hides it, while
 * InStore and OutOfStore both show the same layout with their own text. A tap hands the state read
 * in that composition back to the caller's clickCallback. The preview feeds it an InStore state.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.shop.R

@Composable
internal fun StoreModeCTAWidget(
    mutableState: MutableState<CTAWidgetState>,
    clickCallback: (CTAWidgetState) -> Unit,
) {
    // Reading mutableState.value here subscribes this composable to it, so assigning a new state
    // recomposes the widget, and the click handler below captures that same value.
    val value = mutableState.value
    val showWidget = remember {
        mutableStateOf(false)
    }
    val title = remember {
        mutableStateOf("")
    }
    val actionText = remember {
        mutableStateOf("")
    }

    // Only NotEnabled hides the banner. It leaves title and actionText holding their last values,
    // which are not drawn while showWidget is false.
    when (value) {
        CTAWidgetState.NotEnabled -> {
            showWidget.value = false
        }

        is CTAWidgetState.InStore -> {
            showWidget.value = true
            title.value = value.title
            actionText.value = value.actionText
        }

        is CTAWidgetState.OutOfStore -> {
            showWidget.value = true
            title.value = value.title
            actionText.value = value.actionText
        }
    }
    if (showWidget.value) {
        // Remembered inside the if, so the interaction source is dropped whenever the banner
        // leaves composition and is recreated when it shows again.
        val interactionSource = remember { MutableInteractionSource() }
        // The whole white area is the click target. For example, with InStore("In Store", "Shop
        // Now") a tap calls clickCallback with that same InStore instance.
        Box(modifier = Modifier
            .padding(
                all = 0.dp,
            )
            .fillMaxSize()
            .background(color = Color.White)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false, radius = 0.dp, color = colorResource(
                        id = R.color.PlatinumGrey
                    )
                ), onClick = {
                    clickCallback(value)
                }
            )
        ) {

            Box(modifier = Modifier
                .padding(AppTheme.contentPadding)
                .fillMaxSize()
            ) {

                // The icon sits in its own box aligned to the top start of the padded area, and
                // the text column below is placed beside it rather than inside it.
                Box(modifier = Modifier.height(32.dp)) {
                    Image(painter = painterResource(id = R.drawable.ic_barcode_gate),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .align(alignment = Alignment.CenterStart))
                }

                // The 64dp start padding keeps the title, and the action text under it, to the
                // right of the 48dp icon, leaving a 16dp gap.
                Column(modifier = Modifier
                    .padding(start = 64.dp)
                    .align(Alignment.CenterStart)) {
                Text(
                    text = title.value,
                    color = colorResource(id = R.color.OldSea), style = appFonts.title1)

                Text(
                    text = actionText.value,
                    color = colorResource(id = R.color.Black),
                    style = appFonts.subTitle2)
                }

            }
        }
    }
}

@Preview
@Composable
private fun PreviewStoreModeCTAWidget() {
    // Seeds the preview with a visible InStore state so the banner actually renders; NotEnabled
    // would draw nothing.
    val state = remember {
        mutableStateOf<CTAWidgetState>(CTAWidgetState.InStore("In Store", "Shop Now"))
    }
    StoreModeCTAWidget(mutableState = state, clickCallback = {})
}
