/*
 * Draws a clickable call-to-action card whose single fixed-height row puts a title on the left and
 * a tinted icon on the right.
 */
package com.landelin.account.credit.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.landelin.account.credit.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The caller's modifier comes before clickable, so any padding it adds lies outside the tap area;
 * onClick defaults to doing nothing, but the card stays clickable.
 */
@Composable
fun EvdeDexCTAWidget(
    modifier: Modifier = Modifier,
    title: String,
    stringIcon: Int = R.drawable.ic_warning,
    onClick: () -> Unit = {}
) {
    // Start padding is wider than end padding, so the icon sits nearer the card's right edge than
    // the title sits to the left edge.
    val contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
    val cornerRadius = 8.dp
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = colorResource(id = R.color.neutralsPure),
        border = null,
        elevation = 4.dp,
        content = {
            Row(
                Modifier
                    .height(56.dp)
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Weights 2 and 0.3 split the free width, giving the title about 87% and the icon
                // box about 13%; the vertical padding leaves 56 - 12 - 12 = 32dp of row height for
                // up to two lines.
                Text(
                    modifier = Modifier.weight(2f, true),
                    text = title,
                    color = colorResource(id = R.color.primariesLightBlue100),
                    style = appFonts.ctaTextStyle(),
                    textAlign = TextAlign.Start,
                    maxLines = 2
                )
                Box(modifier = Modifier.size(24.dp).weight(.3f, true)) {

                    // Aligning to CenterEnd keeps the icon at the right of its box whatever width
                    // the weight gives that box.
                    Icon(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        painter = painterResource(stringIcon),
                        contentDescription = "Indicator Arrow",
                        tint = colorResource(id = R.color.primariesBlue100)
                    )
                }

            }
        }
    )
}
