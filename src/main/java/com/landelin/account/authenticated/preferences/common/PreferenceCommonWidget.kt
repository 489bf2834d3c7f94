package com.landelin.account.authenticated.preferences.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.shimmerBrush

/**
 * Shimmer placeholder for the brand options grid, found in UI tests by the "brandOptionsShimmer"
 * tag.
 */
val preferenceCommonWidgetLambda: @Composable () -> Unit = {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .testTag("brandOptionsShimmer"),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Made once and shared by all 24 tiles instead of one brush per tile.
        val gradientBrush = shimmerBrush()
        // 6 rows of 4 tiles gives 24 placeholders, each 74 by 64 dp.
        repeat(6) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                repeat(4) {
                    Spacer(
                        modifier =
                            Modifier
                                .width(74.dp)
                                .height(64.dp)
                                .background(gradientBrush),
                    )
                }
            }
        }
    }
}
