/*
 * Draws a loading placeholder for a product's identifier block: three bars filled with one shared
 * shimmer brush on a white shimmer background, laid out by ConstraintLayout with a full-width bar
 * on top and two fixed-width bars on a row beneath it, one at each side.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.shop.widget.shimmerBrush
import com.landelin.shop.R

@Composable
fun ProductIdentifierShimmer(
    modifier: Modifier = Modifier,
) {
    // One brush instance is reused by all three bars.
    val brush = shimmerBrush()

    ConstraintLayout(
        modifier = modifier.background(
            color = colorResource(id = R.color.white_shimmer),
            shape = RectangleShape
        )
    ) {
        val (txtProductTitle, txtId, txtName) = createRefs()

        // Full-width top bar; the other two bars hang off its bottom edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(brush = brush)
                .constrainAs(txtProductTitle) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        // Padding comes before background, so the 10 dp gap above stays unpainted; the block is 24
        // + 10 + 24 = 58 dp tall.
        Spacer(
            modifier = Modifier
                .padding(top = 10.dp)
                .background(brush = brush)
                .width(70.dp)
                .height(24.dp)
                .constrainAs(txtId) {
                    top.linkTo(txtProductTitle.bottom)
                    start.linkTo(parent.start)
                }
        )

        // Shares the row of the bar above, but is anchored to the parent's end instead of its
        // start.
        Spacer(
            modifier = Modifier
                .padding(top = 10.dp)
                .background(brush = brush)
                .width(146.dp)
                .height(24.dp)
                .constrainAs(txtName) {
                    top.linkTo(txtProductTitle.bottom)
                    end.linkTo(parent.end)
                }
        )
    }
}

@Preview
@Composable
private fun PreviewProductIdentifier() {
    ProductIdentifierShimmer()
}
