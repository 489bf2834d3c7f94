/*
 * Draws a page-count badge: the given text in a grey rounded pill, placed at the top-start of a
 * full-width row.
 */
package com.landelin.onboard.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.landelin.onboard.R
import com.landelin.reusuableui.composables.fonts.fontFamilySources

@Composable
fun PageCountView(text: String, modifier: Modifier = Modifier) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The order of modifiers matters here. The first padding lies outside the background and
        // sets the pill 16dp from the top and start. The padding after the background lies inside
        // the grey shape and gives the text 8dp of space at the sides and 4dp above and below.
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp)
                .background(
                    color = colorResource(id = R.color.grey_medium),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
            color = colorResource(id = R.color.black),
            style = fontFamilySources.badgeTextStyle()
        )
    }
}
