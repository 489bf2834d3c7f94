/*
 * Draws a quantity stepper: a label, then a minus button, the current count and a plus button in
 * one row. PdpQuantityScreen reads the count, an enabled flag and a maximum from
 * PdpQuantityUiState and passes them down as plain values. The buttons never change the count
 * themselves; they only send QuantityEvents through onEvent, so the number on screen changes only
 * when the caller updates the state. Each button keeps its own interaction source so its
 * background darkens while pressed, and it switches to a blocked icon at its bound.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.AppFontsLatoRegular
import com.landelin.shop.pdp.viewmodel.PdpQuantityUiState
import com.landelin.shop.R

@Composable
fun CustomSquareWidget(
    modifier: Modifier,
    color: Color,
    shape: RoundedCornerShape,
    content: @Composable () -> Unit
) {
    // Size is applied after the caller's modifier, so padding passed in sits outside the 38 by 40
    // dp box: a 1 dp start padding makes the square take 39 dp without shrinking its content. Clip
    // comes before background so the fill follows the rounded shape.
    Box(
        modifier = modifier
            .width(38.dp)
            .height(40.dp)
            .clip(shape)
            .background(color),
        contentAlignment = Alignment.Center,
        content = { content() }
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PdpQuantityScreen(
    state: PdpQuantityUiState,
    modifier: Modifier = Modifier,
    onEvent: (QuantityEvents) -> Unit = {}
) {

    Row(
        // Exposes the test tags below as resource ids for UI tests.
        modifier = modifier.semantics{
            testTagsAsResourceId = true
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.pdp_quantity_text),
            modifier = Modifier.testTag("quantityLabel"),
            color = colorResource(id = R.color.black_222222),
            style = AppFontsLatoRegular.body2
        )

        // Fixed gap between the label and the stepper; the stepper does not stretch to fill the
        // row.
        Spacer(modifier = Modifier.width(66.dp))
        // All three children read the same state values, so a change to the count recomposes the
        // minus button, the number and the plus button together.
        QuantityDecrease(state.productQuantityCount.value, state.isQuantityEnabled.value, onEvent = onEvent)
        QuantityCount(state.productQuantityCount.value)
        QuantityIncrease(
            state.productQuantityCount.value,
            state.isQuantityEnabled.value,
            state.maxAvailableQuantity.value,
            onEvent = onEvent
        )
    }
}

@Composable
fun QuantityCount(count: Int, modifier: Modifier = Modifier) {
    // Zero-radius corners keep the middle square sharp, while the minus and plus squares round
    // only their outer corners, so the three read as one pill.
    CustomSquareWidget(
        modifier = modifier
            .padding(start = 1.dp)
            .testTag("quantityNumber"),
        color = colorResource(id = R.color.grey_c4c4c4),
        shape = RoundedCornerShape(0)
    ) {
        // The count is shown as it is, with no clamping; the range is enforced only by which
        // buttons accept clicks.
        Text(
            text = count.toString(),
            color = colorResource(id = R.color.black_010101),
            style = AppFontsLatoRegular.body2
        )
    }
}

@Composable
fun QuantityDecrease(
    count: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (QuantityEvents) -> Unit
) {
    val minusClickable = remember { MutableInteractionSource() }
    // This pressed flag only changes the background tint. It works because the same interaction
    // source is passed to clickable below.
    val minusPressedState = minusClickable.collectIsPressedAsState()
    // The icon depends only on the count, not on enabled. With enabled false and a count of 3, the
    // normal minus icon shows but taps do nothing.
    val imageResource = if (count > 1) {
        R.drawable.ic_minus
    } else {
        R.drawable.ic_minus_blocked
    }

    CustomSquareWidget(
        modifier = modifier
            .whenCondition(enabled && count > 1) {
            // indication = null removes the default ripple, leaving the background tint as the
            // only press feedback.
            clickable(
                interactionSource = minusClickable,
                indication = null,
                onClick = { onEvent(QuantityEvents.OnDecreaseQuantity) }
            )
        }
            .testTag("quantityMinusButton"),
        shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
        color = if (minusPressedState.value) colorResource(id = R.color.grey_cccccc) else colorResource(
            id = R.color.grey_c4c4c4
        )
    ) {
        Image(
            painter = painterResource(id = imageResource),
            contentDescription = stringResource(id = R.string.minus_button_content_description)
        )
    }
}

@Composable
fun QuantityIncrease(
    count: Int,
    enabled: Boolean,
    max: Int,
    modifier: Modifier = Modifier,
    onEvent: (QuantityEvents) -> Unit
) {
    val plusClickable = remember { MutableInteractionSource() }
    val plusPressedState = plusClickable.collectIsPressedAsState()
    // The plus button stays active while the count is below max. With max 5 and count 5 it shows
    // the blocked icon, and the same applies if max is 0 or less.
    val imageResource = if (count < max) {
        R.drawable.ic_plus
    } else {
        R.drawable.ic_plus_blocked
    }

    CustomSquareWidget(
        modifier = modifier
            .padding(start = 1.dp)
            .whenCondition(enabled && count < max) {
                clickable(
                    interactionSource = plusClickable,
                    indication = null,
                    onClick = {
                        onEvent(QuantityEvents.OnIncrementQuantity)
                    }
                )
            }
            .testTag("quantityPlusButton"),
        shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
        color = if (plusPressedState.value) colorResource(id = R.color.grey_cccccc) else colorResource(
            id = R.color.grey_c4c4c4
        )
    ) {
        Image(
            painter = painterResource(id = imageResource),
            contentDescription = stringResource(id = R.string.plus_button_content_description)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun QuantityWidgetPreview() {
    Surface(modifier = Modifier.padding(16.dp)) {
        PdpQuantityScreen(
            state =
            PdpQuantityUiState(
                mutableStateOf(true),
                mutableStateOf(3),
                mutableStateOf(2)
            ),
            modifier = Modifier
        )
    }
}
