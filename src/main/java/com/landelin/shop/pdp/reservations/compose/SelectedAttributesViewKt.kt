/*
 * Renders a list of SelectedAttribute entries as stacked label-value lines. AttributeView draws
 * one entry as a name followed by a colon and then its value, with different colors and text
 * styles. SelectedAttributesView places one AttributeView per entry in a Column, and the private
 * previews show sample data for tooling.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

@Composable
fun AttributeView(attribute: SelectedAttribute) {
    // Vertical centering keeps the name and value aligned on one line even though their text
    // styles differ.
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "${attribute.name}:",
            color = colorResource(id = R.color.primary_dark),
            style = appFonts.title2,
        )
        // A 4 dp gap sits between the colon and the value, so "Color:" is followed by "Blue".
        Spacer(modifier =  Modifier.size(4.dp))
        Text(
            text = attribute.value,
            color = colorResource(id = R.color.sky),
            style = appFonts.subTitle2
        )
    }
}

@Composable
fun SelectedAttributesView(attributes: List<SelectedAttribute>) {
    Column() {
        // Rows follow list order; an empty list draws an empty Column.
        attributes.forEach {
            AttributeView(attribute = it)
        }
    }
}

@Preview
@Composable
private fun PreviewAttributeView() {
    AttributeView(SelectedAttribute("Color","Blue"))
}

@Preview
@Composable
private fun PreviewSelectedAttributes() {
    SelectedAttributesView(listOf(
        SelectedAttribute("Color","Blue"),
        SelectedAttribute("Size","10"),
        SelectedAttribute("Brand","Some")
    ))
}
