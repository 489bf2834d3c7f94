/*
 * Renders a rectangular, clickable button that shows either an uppercase label or a drawable,
 * followed by a small spinner while loading. The main composable turns the state's color set, or
 * the default set, into five colors. It then picks the text and background colors from the enabled
 * flag and the live pressed state of one shared interaction source. Finally it lays out
 * ButtonImage or ButtonText, plus ButtonIndicator, in a centered row. Four private color sets
 * supply the default look and the preview variants.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Color set used whenever the state's buttonColors is null.
 */
private val defaultColors = ProgressIndicatorButtonColors(
    enabledBackgroundColorResId = R.color.button_primary_enabled_bg,
    disabledBackgroundColorResId = R.color.button_disabled_bg,
    pressedBackgroundColorResId = R.color.button_primary_pressed_bg,
    enabledButtonTextColorResId = R.color.button_light_color,
    disabledButtonTextColorResId = R.color.button_disabled_text
)

private val tertiaryColors = ProgressIndicatorButtonColors(
    enabledBackgroundColorResId = R.color.button_light_color,
    disabledBackgroundColorResId = R.color.button_disabled_bg,
    pressedBackgroundColorResId = R.color.button_secondary_pressed_bg,
    enabledButtonTextColorResId = R.color.button_on_accent_text,
    disabledButtonTextColorResId = R.color.button_disabled_text
)

/**
 * Enabled and disabled resources are swapped relative to the default set. Enabled draws with the
 * disabled background and text resources, and disabled draws with the primary enabled background
 * and light text. Pressed keeps the disabled background.
 */
private val inversePrimaryColors = ProgressIndicatorButtonColors(
    enabledBackgroundColorResId = R.color.button_disabled_bg,
    disabledBackgroundColorResId = R.color.button_primary_enabled_bg,
    pressedBackgroundColorResId = R.color.button_disabled_bg,
    enabledButtonTextColorResId = R.color.button_disabled_text,
    disabledButtonTextColorResId = R.color.button_light_color
)

private val goldColors = ProgressIndicatorButtonColors(
    enabledBackgroundColorResId = R.color.button_accent_enabled_bg,
    disabledBackgroundColorResId = R.color.button_disabled_bg,
    pressedBackgroundColorResId = R.color.button_accent_pressed_bg,
    enabledButtonTextColorResId = R.color.button_on_accent_text,
    disabledButtonTextColorResId = R.color.button_disabled_text
)

/**
 * Centers the drawable in a Box sized by the caller's modifier. The null contentDescription gives
 * the image no accessibility label, so a drawable-only button exposes no text.
 */
@Composable
internal fun ButtonImage(resId: Int, modifier: Modifier = Modifier) =
    Box(modifier = modifier) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("ButtonImage")
        )
    }


/**
 * Takes 24dp in total: a 16dp spinner plus 4dp padding on each side. ProgressIndicatorButtonWidget
 * mirrors this width as the label's start padding.
 */
@Composable
internal fun ButtonIndicator() =
    CircularProgressIndicator(
        modifier = Modifier
            .testTag("ButtonIndicator")
            .padding(4.dp)
            .size(16.dp),
        color = colorResource(id = R.color.progress_indicator_color),
        strokeWidth = 2.5.dp
    )


/**
 * Only the start padding is set by the caller, and the end padding is fixed at 0dp. The label is
 * uppercased with Kotlin's locale-invariant uppercase().
 */
@Composable
internal fun ButtonText(
    startPadding: Dp,
    text: String,
    letterColor: Color,
    modifier: Modifier = Modifier
) =
    Text(
        text = text.uppercase(),
        modifier = modifier
            .padding(start = startPadding, top = 8.dp, bottom = 8.dp, end = 0.dp)
            .testTag("ButtonText"),
        color = letterColor,
        textAlign = TextAlign.Center,
        style = appFonts.buttonText
    )

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProgressIndicatorButtonWidget(
    modifier: Modifier = Modifier,
    state: ProgressIndicatorButtonUiState,
    onClick: () -> Unit = {}
) {
    // The resource IDs below are resolved with colorResource, which is composable, so they are
    // read again on each recomposition.
    val colors = state.buttonColors ?: defaultColors

    val enabledBackgroundColor = colorResource(id = colors.enabledBackgroundColorResId)

    val disabledBackgroundColor = colorResource(id = colors.disabledBackgroundColorResId)

    val pressedBackgroundColor = colorResource(id = colors.pressedBackgroundColorResId)

    val enabledTextColor = colorResource(id = colors.enabledButtonTextColorResId)

    val disabledTextColor = colorResource(id = colors.disabledButtonTextColorResId)

    // Arguments are positional here: enabled, pressed and disabled background, then enabled and
    // disabled text. This differs from the order the colors are read above, so swapping two
    // arguments would silently mix colors up.
    val buttonColors = ButtonColorsForStates(
        enabledBackgroundColor,
        pressedBackgroundColor,
        disabledBackgroundColor,
        enabledTextColor,
        disabledTextColor
    )

    // remember keeps one source across recompositions. The same instance is passed to clickable,
    // so presses reported there drive isPressed and the colors below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Without a pressed text color, a pressed button keeps the enabled text color
    val textColor =
        if (state.isButtonEnabled) {
            // The pressed text color applies only while the button is enabled, pressed, and the
            // color is not Color.Unspecified.
            if (isPressed && buttonColors.pressedTextColor != Color.Unspecified) {
                buttonColors.pressedTextColor
            } else {
                enabledTextColor
            }
        } else {
            disabledTextColor
        }

    // The disabled check comes first, so a button that is disabled but still clickable keeps the
    // disabled background even while pressed.
    val backgroundColor =
        if (!state.isButtonEnabled) {
            disabledBackgroundColor
        } else if (isPressed) {
            pressedBackgroundColor
        } else {
            enabledBackgroundColor
        }

    // Clicks are accepted when isButtonEnabled or isClickable is true. For example,
    // isButtonEnabled=false with isClickable=true draws the disabled colors but still calls
    // onClick. testTagsAsResourceId exposes the test tags as resource IDs to UI Automator.
    // mergeDescendants=false keeps the child tags separately addressable.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag("ProgressIndicatorButton")
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = state.isButtonEnabled || state.isClickable,
                onClick = onClick
            )
            .background(
                color = backgroundColor,
                shape = RectangleShape
            )
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 24dp matches the indicator's total width, which keeps the label centered once the
            // spinner is added on the right. When not loading, the padding is 0dp.
            val startPadding = if (state.isLoading) 24.dp else 0.dp
            // ButtonImage returns Unit, not null, so the elvis branch runs only when
            // buttonDrawableResId is null. A drawable therefore replaces the label entirely, and
            // text and startPadding go unused.
            state.buttonDrawableResId
                ?.let {
                    ButtonImage(it)
                } ?: ButtonText(
                startPadding = startPadding,
                text = state.text,
                letterColor = textColor
            )

            // The spinner follows the label or image in the row. It is drawn with its own color
            // resource, whatever the button's color set.
            if (state.isLoading) {
                ButtonIndicator()
            }
        }
    }
}

/**
 * Shows the label with its 24dp start padding next to the spinner.
 */
@Preview
@Composable
private fun ProgressIndicatorVisibleButtonWidgetPreview() {
    ProgressIndicatorButtonWidget(
        state = ProgressIndicatorButtonUiState(
            isLoading = true,
            text = "Button"
        )
    )
}

@Preview
@Composable
private fun ProgressIndicatorButtonWidgetImagePreview() {
    // Drawable-only variant; no text is passed, so only the image appears.
    ProgressIndicatorButtonWidget(
        state = ProgressIndicatorButtonUiState(
            isLoading = false,
            buttonDrawableResId = R.drawable.progress_button_drawable
        )
    )
}

@Preview
@Composable
private fun ProgressIndicatorButtonWidgetPreview() {
    ProgressIndicatorButtonWidget(
        state = ProgressIndicatorButtonUiState(
            isLoading = false,
            text = "Button"
        )
    )
}

@Preview
@Composable
private fun ProgressIndicatorButtonWidgetInversePrimaryPreview() {
    // Shows the swapped color set in its enabled state.
    ProgressIndicatorButtonWidget(
        state = ProgressIndicatorButtonUiState(
            isLoading = false,
            text = "Button",
            buttonColors = inversePrimaryColors
        )
    )
}

@Preview
@Composable
private fun ProgressIndicatorButtonWidgetGoldPreview() {
    // Gold set, which uses the accent backgrounds with the on-accent text color.
    ProgressIndicatorButtonWidget(
        state = ProgressIndicatorButtonUiState(
            isLoading = false,
            isButtonEnabled = true,
            text = "Button",
            buttonColors = goldColors
        )
    )
}

@Preview
@Composable
private fun ProgressIndicatorButtonWidgetTertiaryPreview() {
    // Tertiary set, which has a light background and the secondary pressed background.
    ProgressIndicatorButtonWidget(
        state = ProgressIndicatorButtonUiState(
            isLoading = false,
            isButtonEnabled = true,
            text = "Button",
            buttonColors = tertiaryColors
        )
    )
}
