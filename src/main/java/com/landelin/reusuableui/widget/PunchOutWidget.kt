/*
 * Shows a tracking or order number on a tappable card with an action icon; each tap reports an
 * effect to the caller and briefly recolors the card as feedback. A remembered color resource id
 * is the only local state: the click handler changes it, a main-looper Handler restores it after a
 * delay, and composition reads it for the border, text color, icon background and icon choice. The
 * state argument picks both the effect sent and the icon shown.
 */
package com.landelin.reusuableui.widget

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * A composable for the PunchOut Widget to copy or open web page of the track/order number
 */
@Composable
fun PunchOutWidget(
    number: String,
    chunkSize: Int? = null,
    state: PunchWidgetState,
    modifier: Modifier,
    onEffect: (PunchWidgetEffect) -> Unit = {},
) {
    // Holds a color resource id, not a color value; colorPrimaryLight is the resting value that
    // every delayed callback restores.
    var color by remember { mutableStateOf(R.color.colorPrimaryLight) }

    AppTheme {
        val border = BorderStroke(1.dp, colorResource(id = color))
        // Remembered so the same source survives recomposition; with indication set to null there
        // is no ripple, so the color flash is the only tap feedback.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Card(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource, indication = null
                ) {
                    // Any state other than OpenWebPage takes the copy branch.
                    if (state is PunchWidgetState.OpenWebPage) {
                        onEffect.invoke(PunchWidgetEffect.OpenWebPage)
                        color = R.color.colorAccent
                        // Each tap posts its own reset, so after several quick taps an earlier
                        // callback can restore the resting color before the latest delay has run
                        // out.
                        Handler(Looper.getMainLooper()).postDelayed({
                            color = R.color.colorPrimaryLight
                        }, 1000)
                    } else {
                        onEffect.invoke(PunchWidgetEffect.CopyText)
                        color = R.color.colorGreyLight
                        // The copy flash lasts 600 ms, shorter than the 1000 ms open-page flash;
                        // while it lasts, the icon below shows the done image.
                        Handler(Looper.getMainLooper()).postDelayed({
                            color = R.color.colorPrimaryLight
                        }, 600)
                    }
                },
            shape = RoundedCornerShape(10),
            backgroundColor = colorResource(id = R.color.colorPrimaryLightBg),
            border = border
        ) {
            ConstraintLayout(
                modifier = Modifier.wrapContentHeight()
            ) {
                val (text, image) = createRefs()
                // With chunkSize 4, "765359832798" becomes three lines: "7653", "5983" and "2798".
                Text(
                    modifier = Modifier.padding(8.dp, 8.dp, 40.dp, 8.dp).constrainAs(text) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    // Without a chunk size the number is shown on a single line
                    text = if (chunkSize != null) number.chunked(chunkSize).joinToString("\n") else number,
                    style = appFonts.numberTextStyle(),
                    color = colorResource(id = color),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
                // Linking both top and bottom centers the box vertically. Its background follows
                // the flash color, so the icon area flashes along with the border and text.
                Box(
                    modifier = Modifier.constrainAs(image) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.wrapContent
                    }.background(colorResource(id = color)),
                    contentAlignment = Alignment.Center,
                ) {
                    val isCopyText = state is PunchWidgetState.CopyText
                    val painter = if (isCopyText) {
                        // The done icon appears only while the grey copy flash is active; once the
                        // reset runs, the copy icon returns.
                        if (color == R.color.colorGreyLight) {
                            painterResource(id = R.drawable.ic_done)
                        } else {
                            painterResource(id = R.drawable.ic_copy)
                        }
                    } else {
                        painterResource(id = R.drawable.ic_open_web_page)
                    }
                    val desc = stringResource(id = if (isCopyText) R.string.txt_copy else R.string.txt_open_invoice)
                    Image(
                        painter = painter,
                        modifier = Modifier.padding(8.dp),
                        contentDescription = desc
                    )
                }
            }
        }
    }
}

/**
 * Renders the copy variant without chunkSize, so the number stays on one line.
 */
@Preview
@Composable
private fun PreviewPunchOutViewForOrderNumber() {
    PunchOutWidget(
        number = "765359832798",
        state = PunchWidgetState.CopyText,
        modifier = Modifier
    )
}

/**
 * Renders the open-page variant, whose icon does not change during its flash.
 */
@Preview
@Composable
private fun PreviewPunchOutViewForTrackNumber() {
    PunchOutWidget(
        number = "7653598327985",
        state = PunchWidgetState.OpenWebPage,
        modifier = Modifier
    )
}
