/*
 * Renders an onboarding permission page from a PermissionPageData: a header image, 16dp of space,
 * then one row per text resource. PermissionsInfoView pairs each entry of textResIds with the icon
 * at the same index in iconResIds. TextViewWithImage then lays out that icon and its string in a
 * single row.
 */
package com.landelin.onboard.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.landelin.onboard.R
import com.landelin.onboard.ui.PermissionPageData
import com.landelin.reusuableui.composables.fonts.fontFamilySources

@Composable
fun PermissionsInfoView(pageData: PermissionPageData, modifier: Modifier = Modifier) {

    // The caller's modifier is applied first, then the wrap and width limits, so the column is
    // held to at most 280dp wide even when the parent offers more.
    Column(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .widthIn(min = 0.dp, max = 280.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = pageData.imageResId),
            contentDescription = pageData.imageDescription
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Each text entry is shown next to the icon at the same position
        pageData.textResIds.forEachIndexed { index, s ->
            TextViewWithImage(
                imageResId = pageData.iconResIds[index],
                textResId = s,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
    }
}

@Composable
fun TextViewWithImage(
    imageResId: Int,
    textResId: Int,
    modifier: Modifier = Modifier,
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null description, so accessibility services read only the text beside it.
        // The 16dp end padding keeps it apart from that text.
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp)
        )
        Text(
            text = stringResource(id = textResId),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
            color = colorResource(id = R.color.black),
            style = fontFamilySources.bodyTextStyle()
        )
    }
}
