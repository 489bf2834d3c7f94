/*
 * Renders one checkout information row in Compose. The data's sealed subtype is first flattened
 * into label, value, link and arrow visibility, and a separate check decides whether the data
 * already holds information. A clickable column then lays these out and reports that check on each
 * tap.
 */
package com.landelin.reusuableui.widget

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.InformationWidgetData

/**
 * Compose form of [InformationWidget]: title, value and action link of one [InformationWidgetData]
 * (with the card icon for a payment method), the optional [title] above it. A tap reports through
 * [onChange] whether the data already holds information (an address, a card) or is still to be
 * entered.
 */
@Composable
fun informationWidget(data: InformationWidgetData, title: String? = null, onChange: (Boolean) -> Unit) {
    // Each branch yields a four-element List that is destructured by position, so the elements are
    // untyped and cast below. Order total rows get an empty link and a hidden arrow.
    val (label, value, link, arrowVisibility) = when (data) {
        is InformationWidgetData.ShippingAndBillingData -> listOf(data.title, data.subtitle, data.informationTextLink, data.actionArrowVisibility)
        is InformationWidgetData.ShippingAddressData -> listOf(data.title, data.subtitle, data.informationTextLink, data.actionArrowVisibility)
        is InformationWidgetData.BillingAddressData -> listOf(data.title, data.subtitle, data.informationTextLink, data.actionArrowVisibility)
        is InformationWidgetData.PaymentMethodData -> listOf(data.title, data.subtitle, data.informationTextLink, data.actionArrowVisibility)
        is InformationWidgetData.OrderTotalData -> listOf(data.title, data.orderTotal, "", View.GONE)
    }
    // A payment method counts as filled only when it has a card image, and an order total always
    // does. Any other row counts as filled when its value is not blank, so a subtitle of only
    // spaces reports false.
    val hasValidInfo = when (data) {
        is InformationWidgetData.PaymentMethodData -> data.cardRes != null
        is InformationWidgetData.OrderTotalData -> true
        else -> (value as String).isNotBlank()
    }
    // Padding comes after clickable, so the padded area also takes the tap.
    Column(modifier = Modifier.fillMaxWidth().clickable { onChange(hasValidInfo) }.padding(16.dp)) {
        // Only a non-null title adds the heading above the row.
        title?.let {
            Text(text = it, color = colorResource(Styles.Colors.dcsgBodyTextGray), style = appFonts.smallStyle())
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the text column take the width left over by the card image, link and
            // arrow.
            Column(modifier = Modifier.weight(1f)) {
                // Test tags let UI tests find the title, value and link texts.
                Text(text = label as String, color = colorResource(Styles.Colors.dcsgBodyText), style = appFonts.titleStyle, modifier = Modifier.testTag("informationTitle"))
                Text(text = value as String, color = colorResource(Styles.Colors.dcsgBodyTextGray), style = appFonts.bodyStyle, modifier = Modifier.testTag("informationValue"))
            }
            if (data is InformationWidgetData.PaymentMethodData) {
                // The image is decorative, so it has no content description.
                data.cardRes?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.padding(end = 8.dp)) }
            }
            Text(text = link as String, color = colorResource(Styles.Colors.dcsgPrimary), style = appFonts.bodyStyle, modifier = Modifier.testTag("informationLink"))
            // Only View.VISIBLE shows the arrow. View.INVISIBLE is treated like View.GONE.
            if (arrowVisibility == View.VISIBLE) {
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
