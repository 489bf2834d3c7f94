/*
 * Renders a white, rounded card that lists the attributes a customer chose for a product.
 * CustomerSelectedAttributesWidget stacks a header row, a divider, and then one row per attribute,
 * with dividers between rows. The header's Edit text and arrow icon both call the same callback
 * from the caller. The card keeps no state of its own, so it redraws only from the list it is
 * given. The previews pass it seven sample attributes at several widths.
 */
package com.landelin.shop.pdp.widget

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.dscore.R as DsCoreR
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.pdp.model.CustomizedAttribute

/**
 * The caller's modifier comes before fillMaxWidth and background. Padding passed in by the caller
 * therefore falls outside the white card rather than inside it.
 */
@Composable
fun CustomerSelectedAttributesWidget(
    productCustomizerList: List<CustomizedAttribute>,
    modifier: Modifier,
    onEditClicked: () -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(color = colorResource(id = DsCoreR.color.white), shape = RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    )
    {
            // The end padding is smaller than the start padding, so the trailing arrow icon sits
            // closer to the card's edge.
            HeaderTitle(
                modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 8.dp, bottom = 14.dp),
                onEditClicked
            )
        // This divider is always drawn, even when the list is empty. In that case the card shows
        // only the header and this one line.
        DividerItem()
            productCustomizerList.forEachIndexed { index,productCustomizer ->
                CustomizerAttribute(
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 15.dp),
                    attribute = productCustomizer
                )
                // A divider follows every row except the last. For example, with three attributes
                // at indices 0, 1 and 2, dividers appear after 0 and 1 only, which gives two
                // dividers.
                if(index < productCustomizerList.size-1)
                   DividerItem()
        }
    }
}

/**
 * Builds one row: a marker image, a "name: " label and the selected value, all starting at the top
 * edge.
 */
@Composable
fun CustomizerAttribute(
    attribute: CustomizedAttribute,
    modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier.alignByBaseline(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = DsCoreR.drawable.ic_ccc_active_circle),
                contentDescription = stringResource(id = DsCoreR.string.low_res_url),
                modifier = Modifier.padding(end = 16.dp)
            )
        }
        // The trailing colon and space separate the label from the value, so a row reads like
        // "Name2: Option2".
        Text(
            text = "${attribute.attributeName}: ",
            color = colorResource(id = DsCoreR.color.gray_dark101),
            style = appFonts.attributeNameStyle()
        )
        // toString lets selectedOption be shown as text whatever type it holds.
        Text(
            text = attribute.selectedOption.toString(),
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(id = DsCoreR.color.gray_dark101),
            style = appFonts.attributeValueStyle()
        )
    }
}

@Composable
fun DividerItem(modifier: Modifier = Modifier) {
    // The line is inset 16dp from the start edge and drawn half a dp thick.
    Divider(
        modifier = modifier.padding(start = 16.dp),
        color = colorResource(id = DsCoreR.color.gray_light71),
        thickness = 0.5.dp
    )
}

@Composable
fun HeaderTitle(modifier: Modifier, function: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f with fill set makes the title take all the leftover width. This pushes
        // Edit and the arrow to the end of the row.
        Text(
            text = stringResource(id = DsCoreR.string.configuration),
            modifier = Modifier.weight(1f, true),
            color = colorResource(id = DsCoreR.color.gray_light03),
            style = appFonts.headerTitleStyle()
        )
        Text(
            text = stringResource(id = DsCoreR.string.edit),
            modifier = Modifier.clickable(onClick = function),
            color = colorResource(id = DsCoreR.color.gray_dark101)
        )
        Icon(
            painter = painterResource(id = DsCoreR.drawable.ic_arrow_right_stripe),
            contentDescription = stringResource(id = DsCoreR.string.low_res_url),
            modifier = Modifier.clickable(onClick = function)
        )
    }
}

/**
 * Three previews render the card: a default one, a 600dp-wide one named Expanded, and a 360dp-wide
 * one.
 */
@Preview(showBackground = true)
@Preview(name = "Expanded", widthDp = 600, backgroundColor = 0xFFDB5BDB, uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Preview(widthDp = 360, backgroundColor = 0xFFDB5BDB, showBackground = true)
@Composable
fun CustomerSelectedAttributesWidgetPreview() {
    // The long first option checks how a wide value looks inside a single row.
    CustomerSelectedAttributesWidget(listOf(CustomizedAttribute("Name1","A very long option that should be truncated"),
        CustomizedAttribute("Name2","Option2"),
        CustomizedAttribute("Name3","Option3"),
        CustomizedAttribute("Name4","Option4"),
        CustomizedAttribute("Name5","Option5"),
        CustomizedAttribute("Name6","Option6"),
        CustomizedAttribute("Name7","Option7")),modifier = Modifier.padding(horizontal=16.dp), onEditClicked = {})
}
