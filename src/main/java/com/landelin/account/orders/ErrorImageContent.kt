/*
 * Builds a full-size column that centres an error image vertically above a placeholder message,
 * with both aligned to the start edge. The lambda is held in one object field, so every reference
 * shares a single instance instead of creating a new one.
 */
package com.landelin.account.orders

import com.landelin.account.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 *  Error image with the placeholder text below it
 */
object ErrorImageContent {
    /**
     * fillMaxSize gives the column all available height, so the Center arrangement can place the
     * image and text in its middle; without it the column would shrink to fit its children and
     * Center would have no effect.
     */
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(R.drawable.notfound),
                contentDescription = "Error Image",
                modifier = Modifier.padding(bottom = 50.dp)
            )
            Text(
                text = stringResource(R.string.MY_ORDERS_ITEMS_PLACEHOLDER),
                color = colorResource(R.color.dollarbill),
                style = AppTheme.typography.bodyTextStyle
            )
        }
    }
}
