// helpersHashCode is internal to ConstraintLayoutScope but is needed to detect helper changes
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.account.orders.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.landelin.account.R
import com.landelin.account.orders.listener.OrderDetailsViewEffect
import com.landelin.core.extensions.orDefault
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Fills the caller's ConstraintLayout with an optional title, an optional info icon and an
 * optional right text, then calls onLayoutChange if the helpers hash moved during this
 * composition.
 */
@Composable
fun ConstraintLayoutScope.OrderDetailsFooterItemContent(
    onLayoutChange: () -> Unit,
    title: String,
    titleColorRes: Int?,
    showIcon: Boolean,
    onEvent: (OrderDetailsViewEffect) -> Unit,
    rightText: String,
) {
    // Remember the helpers hash so a change in helpers can be reported after the content is laid out
    val previousHelpersHashCode = helpersHashCode
    // Clears the scope's state from the previous composition, so the references and helpers below
    // are built afresh on each pass.
    reset()
    // All three references are created even when their element is skipped. The icon and the right
    // text still link to textBub when the title is empty.
    val (textBub, sizeImg, textPrice) = createRefs()
    if (title.isNotEmpty()) {
        // Without the icon the title is limited to 80% of the width, which leaves the right text
        // its 20% share. A null titleColorRes goes through orDefault.
        Text(
            modifier = Modifier
                .testTag("title")
                .padding(end = 8.dp)
                .whenCondition(!showIcon) { fillMaxWidth(0.8f) }
                .constrainAs(textBub) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            text = title,
            color = colorResource(id = titleColorRes.orDefault()),
            style = appFonts.footerTextStyle(),
        )
    }

    if (showIcon) {
        // Clicking this 16dp icon sends OnShowSalesTaxInfo through onEvent.
        Image(
            modifier = Modifier
                .clickable(onClick = {
                    onEvent(OrderDetailsViewEffect.OnShowSalesTaxInfo)
                })
                .width(16.dp)
                .height(16.dp)
                .constrainAs(sizeImg) {
                // Places the icon directly after the title's end, on the parent's top edge.
                start.linkTo(textBub.end)
                top.linkTo(parent.top)
            },
            painter = painterResource(id = R.drawable.ic_order_details_info),
            contentDescription = null
        )
    }

    if (rightText.isNotEmpty()) {
        Text(
            modifier = Modifier
                .testTag("rightText")
                .constrainAs(textPrice) {
                // Pins the right text to the parent's end and aligns its top with the title's top,
                // so both start on the same line.
                end.linkTo(parent.end)
                top.linkTo(textBub.top)
            }
                .fillMaxWidth(0.2f),
            text = rightText,
            color = colorResource(id = R.color.text_secondary_color),
            style = appFonts.footerTextStyle(),
            textAlign = TextAlign.End,
        )
    }

    // Compares against the hash captured before reset. If the helpers came out the same,
    // onLayoutChange is not called.
    if (helpersHashCode != previousHelpersHashCode)
        onLayoutChange()
}
