/*
 * Draws a loading placeholder as one top-aligned Row of shimmer blocks: a 60×35 dp block, a column
 * of two 160×16 dp bars, a flexible gap, then a 40×16 dp bar at the far end. Each block is a
 * fixed-size Box whose Spacer fills it and is painted with the one shared brush. No data or state
 * is read.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.shimmerBrush

/**
 * Shimmer placeholder shown while the estimated points are loading.
 */
public object EstimatedPointsWidgetLambdaInstance {
  public val instance: (@Composable() () -> Unit) = @Composable {
    // Fetched once per composition, so all four blocks draw with the same brush instance.
    val brush: Brush = shimmerBrush()
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
      modifier = Modifier,
    ) {
      // Padding comes before the size, so the 8 dp sits outside the block, and the slot is 8 + 35
      // = 43 dp tall.
      Box(modifier = Modifier.padding(top = 8.dp)
        .width(60.dp)
        .height(35.dp),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        content = { Spacer(modifier = Modifier.fillMaxWidth(1f)
          .fillMaxHeight(1f)
          .background(brush)) }, )
      // Each bar takes 20 + 160 = 180 dp of width and 8 + 16 = 24 dp of height, so the column is
      // 48 dp tall. That makes it the tallest child and sets the row's height.
      Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
        content = {
          Box(modifier = Modifier.padding(start = 20.dp, top = 8.dp)
            .width(160.dp)
            .height(16.dp),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
            content = { Spacer(modifier = Modifier.fillMaxWidth(1f)
              .fillMaxHeight(1f)
              .background(brush)) }, )
          Box(modifier = Modifier.padding(start = 20.dp, top = 8.dp)
            .width(160.dp)
            .height(16.dp),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
            content = { Spacer(modifier = Modifier.fillMaxWidth(1f)
              .fillMaxHeight(1f)
              .background(brush)) }, )
        }, )
      // Weight with fill takes all width left after the fixed blocks, which pushes the last bar to
      // the row's end edge.
      Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
      // The 15 dp top padding makes this slot 15 + 16 = 31 dp tall.
      Box(modifier = Modifier.padding(top = 15.dp)
        .width(40.dp)
        .height(16.dp),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        content = { Spacer(modifier = Modifier.fillMaxWidth(1f)
          .fillMaxHeight(1f)
          .background(brush)) }, )
    }
  }
}
