/*
 * Draws a horizontally scrolling row of up to four circular swatch images for a product's color
 * variants, followed by an optional tappable count label. SwatchComposeWidget lays out the row and
 * hands the variants to ShowSwatches, which builds each image URL from thumbnailId and the variant
 * name and draws one SwatchItem per visible variant. ShowSwatches keeps the selection in its own
 * state. It starts at selectedIndex and moves to whichever swatch is tapped, and every tap is also
 * reported upward through onSwatchClick as a SwatchWidgetAction.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.extensions.replaceSeparators
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * If selectedIndex falls outside the list's range, no swatch is highlighted. An empty
 * colorSwatchCount hides the count label, and onSwatchClick defaults to doing nothing.
 */
@Composable
fun SwatchComposeWidget(
    modifier: Modifier,
    thumbnailId: String,
    swatchColorVariantList: List<String>,
    selectedIndex: Int,
    colorSwatchCount: String,
    onSwatchClick: (SwatchWidgetAction) -> Unit = {}
) {

    // The row is fixed at 40dp tall and scrolls sideways when the swatches and label overflow its
    // width. The semantics block tags it with SwatchWidgetSemantics without merging children, so
    // each swatch and the count stay separately findable.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .height(40.dp)
            .semantics(mergeDescendants = false) {
                set(
                    SwatchWidgetSemantics, Unit
                )
            }
            .background(colorResource(id = R.color.light_gray_180)),
        horizontalArrangement = Arrangement.Center
    ) {
        ShowSwatches(selectedIndex, swatchColorVariantList, thumbnailId, onSwatchClick)
        // For example, "+3" renders a tappable label after the swatches, while "" renders nothing
        // there.
        if (colorSwatchCount.isNotEmpty()) {
            val interactionSource = remember { MutableInteractionSource() }
            // An unbounded ripple can spread past the label's own bounds.
            val indication = ripple(
                bounded = false,
                color = Color.Unspecified,
            )
            // The lambda is remembered per onSwatchClick, so recompositions reuse it and a new
            // callback rebuilds it. Taps therefore always reach the latest handler.
            val onSwatchClickEvent: () -> Unit = remember(onSwatchClick) {
                { onSwatchClick(SwatchWidgetAction.OnSwatchCountClick) }
            }
            // alignByBaseline lines the label's text baseline up within the Row.
            Text(
                colorSwatchCount,
                modifier = Modifier
                    .alignByBaseline()
                    .padding(2.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        onClick = onSwatchClickEvent
                    )
                    .testTag("swatchCount"),
                color = colorResource(id = R.color.black),
                style = appFonts.textStyle()
            )
        }

    }

}

@Composable
fun ShowSwatches(
    selectedIndex: Int,
    swatchColorVariantList: List<String>,
    thumbnailId: String,
    onSwatchClick: (SwatchWidgetAction) -> Unit
) {
    // Seeded from selectedIndex, again whenever the caller passes another one (a recycled list
    // row showing another product). Taps update it too.
    val selectedSwatchIndex = remember(selectedIndex) { mutableStateOf(selectedIndex) }
    // With more than four variants only three swatches are shown
    val swatchVisibleCount =
        if (swatchColorVariantList.size > 4) 3 else swatchColorVariantList.size

    // With 6 variants, swatchVisibleCount is 3, so indices 0 to 2 are drawn. With 4 variants all
    // four are drawn, and an empty list draws nothing.
    for (index in 0 until swatchVisibleCount) {
        val colorVariant = swatchColorVariantList[index]
        // Only the image loads this URL, built from thumbnailId and the variant after
        // replaceSeparators. The value reported on tap is built separately.
        val swatchImageUrl =
            "https://images.example/is/image/cdn/${thumbnailId}_${
                colorVariant.replaceSeparators(
                )
            }_swatch/?\$ProductSwatch\$&resMode=bilin&qlt=80"
        // Each swatch has a 5dp spacer on both sides, so neighbouring swatches sit 10dp apart.
        Spacer(modifier = Modifier.width(5.dp))
        SwatchItem(
            borderColor =
            colorResource(id = if (selectedSwatchIndex.value == index) R.color.brow_shade else R.color.gray_shade),
            borderWidth = if (selectedSwatchIndex.value == index) 1.5.dp else 0.5.dp,
            imageUrl = swatchImageUrl,
            contentDescription = swatchColorVariantList[index],
        ) {
            // Writing local state first re-highlights the tapped swatch at once, without waiting
            // for the caller to pass a new selectedIndex.
            selectedSwatchIndex.value = index
            // The reported value comes from buildScene7Url on thumbnailId with the raw variant
            // name, not from swatchImageUrl.
            val swatchIntContentDesc =
                thumbnailId.buildScene7Url(swatchColorVariantList[index])
            onSwatchClick(SwatchWidgetAction.OnSwatchWidgetClick(index, swatchIntContentDesc))
        }
        Spacer(modifier = Modifier.width(5.dp))
    }
}

/**
 * Draws one 26dp circular swatch whose border color and width the caller chooses. With a null
 * onClick it still shows a ripple on tap but does nothing.
 */
@Composable
fun SwatchItem(
    borderColor: Color,
    borderWidth: Dp,
    imageUrl: String,
    contentDescription: String,
    onClick: (() -> Unit)?,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(
        bounded = false,
        color = colorResource(id = R.color.light_gray_100),
    )
    // The lambda is remembered per onClick so recompositions keep the same instance. The safe call
    // turns a null onClick into a no-op.
    val onItemClick: () -> Unit = remember(onClick) { { onClick?.invoke() } }
    // Clipping to a circle comes before the border, so the stroke follows the circle. Padding
    // comes before clickable, so the tap area and ripple sit 2dp inside the edge.
    Box(
        modifier = Modifier
            .width(26.dp)
            .height(26.dp)
            .clip(CircleShape)
            .border(BorderStroke(borderWidth, borderColor), CircleShape)
            .padding(2.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onItemClick
            )
            .testTag("swatchItem")
    ) {
        // borderWidth is used as the stroke width and also as image padding. So a
        // selected image shows 1.5dp of inset.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .padding(borderWidth)
                .semantics(mergeDescendants = false) {
                    set(SwatchImageSemantics, Unit)
                }
                .clip(CircleShape)
                .testTag("swatch_image"),
            contentScale = ContentScale.Crop
        )
    }


}

/**
 * An empty list and an empty count give no swatches and no label, leaving only the 40dp gray row.
 */
@Composable
private fun ShowSwatchViewForEmptyColorVariant() {
    SwatchComposeWidget(
        Modifier,
        "",
        arrayListOf(),
        0,
        ""
    )
}

/**
 * Exactly four variants do not pass the more-than-four cutoff, so all four are drawn, with index 1
 * highlighted.
 */
@Composable
private fun ShowSwatchViewOnly4() {
    SwatchComposeWidget(
        Modifier,
        "23NIKWVPRFLYNXT3HRNN",
        arrayListOf(
            "White/Smoke Grey",
            "Hyper Pink/Black",
            "Armory Navy",
            "Lemon Chiffon",
        ),
        1,
        ""
    )
}

/**
 * All three variants are drawn with the first highlighted, followed by the "+3" count label.
 */
@Composable
private fun ShowSwatchViewWithMore() {
    SwatchComposeWidget(
        Modifier,
        "23NIKWVPRFLYNXT3HRNN",
        arrayListOf(
            "White/Smoke Grey",
            "Hyper Pink/Black",
            "Hyper Pink/Black",
        ),
        0,
        "+3"
    )
}

/** Semantics key marking the swatch row, so UI tests can find it. */
val SwatchWidgetSemantics = SemanticsPropertyKey<Unit>("SwatchWidgetSemantics")

/** Semantics key marking each swatch image, so UI tests can find them. */
val SwatchImageSemantics = SemanticsPropertyKey<Unit>("SwatchImageSemantics")
