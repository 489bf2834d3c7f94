/*
 * Renders a promotion banner as one clickable text: the short description, then an underlined
 * learn-more link when a full description exists. A tap is matched against a string annotation
 * tagged "LearnMore" that spans only the link. That annotation's payload, the full description, is
 * passed to onClickLearnMore. A preview shows the banner with sample text.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.fonts.appTypography
import com.landelin.shop.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PdpPromotionComposeWidget(
    shortDescription: String,
    fullDescription: String,
    modifier: Modifier = Modifier,
    onClickLearnMore: (String) -> Unit,
) {
    val text = buildAnnotatedString {
        append(shortDescription)
        // A blank full description adds no link or annotation, so the banner shows only the short
        // text and every tap is ignored.
        if (fullDescription.isNotBlank()) {
            append(" ")
            // Underlined "learn more" link carrying the full description as its annotation
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(stringResource(R.string.sample_learn_more))
                // The range starts just after the space and ends after the link text. For "Free
                // shipping on $65+" (21 chars), it starts at offset 22. Changing what is appended
                // before the link shifts these offsets.
                addStringAnnotation("LearnMore", fullDescription, shortDescription.length + 1, shortDescription.length + 1 + stringResource(R.string.sample_learn_more).length)
            }
        }
    }



    // Taps outside the link find no annotation and are ignored. softWrap is on, so long text
    // wraps onto further lines.
    ClickableText(
        text = text,
        onClick = { offset ->
            text.getStringAnnotations("LearnMore", offset, offset).firstOrNull()?.let {
                // The item is the full description stored in the annotation.
                onClickLearnMore(it.item)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.pdp_promotion_background), RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag("promotionTextWidget"),
        style = appTypography.body.copy(
            color = colorResource(id = R.color.black)
        ),
        softWrap = true
    )
}

/**
 * Uses fixed sample strings and a no-op click handler.
 */
@Preview(showBackground = true)
@Composable
fun PdpPromotionComposeWidgetPreview() {
    PdpPromotionComposeWidget(
        shortDescription  = "Free shipping on $65+",
        fullDescription = "full description",
        onClickLearnMore = {}
    )
}
