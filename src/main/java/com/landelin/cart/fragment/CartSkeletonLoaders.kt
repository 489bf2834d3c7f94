package com.landelin.cart.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.shimmerBrush

/**
 * Placeholder of one cart row while the cart loads: the product image and three text lines
 * (name, attributes, price), all filled with the shimmer brush.
 */
@Composable
fun CartSkeletonLoaderItem() {
    val brush = shimmerBrush()
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Spacer(modifier = Modifier.size(96.dp).clip(RoundedCornerShape(4.dp)).background(brush))
        Column(modifier = Modifier.padding(start = 16.dp).fillMaxWidth()) {
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp).background(brush))
            Spacer(modifier = Modifier.padding(top = 8.dp).fillMaxWidth(0.7f).height(16.dp).background(brush))
            Spacer(modifier = Modifier.padding(top = 8.dp).fillMaxWidth(0.4f).height(16.dp).background(brush))
        }
    }
}

/**
 * Placeholder of the PayPal express-checkout button while the cart loads.
 */
@Composable
fun PayPalButtonSkeletonShimmerLoadingView() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(shimmerBrush())
    )
}
