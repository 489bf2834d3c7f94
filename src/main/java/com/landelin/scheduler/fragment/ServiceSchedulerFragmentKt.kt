/*
 * Holds two internal composable lambdas for the service scheduler screen. The first draws a title
 * bar without an up button, with a thin grey divider under it. The second draws a shimmer loading
 * list, padded 16dp on each side. Because they are values of type @Composable () -> Unit rather
 * than functions, they can be passed directly to any composable slot of that type.
 */
package com.landelin.scheduler.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.storeLayerShimmerList
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.AppBar
import com.landelin.scheduler.R

internal val toolbarContentLambda: @Composable () -> Unit = {
    Column {
        // With showUpButton false, this bar offers no back navigation of its own.
        AppBar(
            title = stringResource(id = R.string.retail_service_schedule),
            nameFont = appFonts.titleStyle(),
            backgroundColor = colorResource(id = R.color.colorPrimary),
            showUpButton = false
        )

        // Full width at a height of 0.5dp, with a light grey background, makes a hairline
        // separator under the bar.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(colorResource(id = R.color.light_grey)),
        )
    }
}

internal val shimmerPlaceholderLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The shimmer list is drawn on the primary color with square corners.
        val shimmerModifier = Modifier.background(
            color = colorResource(id = R.color.colorPrimary),
            shape = RectangleShape
        )
        storeLayerShimmerList(
            modifier = shimmerModifier
        )
    }
}
