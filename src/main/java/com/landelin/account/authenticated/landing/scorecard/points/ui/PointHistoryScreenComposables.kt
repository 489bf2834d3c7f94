/*
 * Holds reusable composable lambdas for a point history list: a fixed-size spacer for use as a
 * lazy list item, and a header row with a date label on the left and an action label on the right.
 */
package com.landelin.account.authenticated.landing.scorecard.points.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.account.R
import com.landelin.reusuableui.composables.fonts.appFonts

object PointHistoryScreenComposables {

    /**
     * Typed with a LazyItemScope receiver so it can be passed directly as item content in a
     * LazyColumn or LazyRow.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(16.dp))
    }
    val headerRowLambda : @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.date_title),
                modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 16.dp),
                color = colorResource(id = R.color.dark_main),
                style = appFonts.subTitle2
            )
            // This weighted spacer takes all the leftover row width, pushing the second label to
            // the trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            // Vertical padding here is 8dp against 16dp on the date label, and there is no start
            // padding because the spacer provides the gap.
            Text(
                text = stringResource(R.string.launch_contest),
                modifier = Modifier.padding(top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = colorResource(id = R.color.brand),
                style = appFonts.bodyAction,
            )
        }
    }
}
