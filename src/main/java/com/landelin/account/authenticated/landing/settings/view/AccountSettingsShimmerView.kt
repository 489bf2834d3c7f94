/*
 * Draws a loading skeleton for the account settings screen out of bars filled with shimmerBrush().
 * AccountSettingsShimmerView stacks two groups, each a short fixed-width bar above a card holding
 * two full-width bars, then adds three full-width bars. Sizes are passed as Float and turned into
 * dp inside the helpers. A preview shows the view on the module's background colour.
 */
package com.landelin.account.authenticated.landing.settings.view

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.account.R
import com.landelin.reusuableui.composables.components.shimmerBrush

@Composable
fun AccountSettingsShimmerView() {
    Column {
        SingleRowWithFixedWidthShimmer(20f , 150f)
        Card(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            TwoRowShimmer()
        }
        SingleRowWithFixedWidthShimmer(20f , 150f)
        Card(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            TwoRowShimmer()
        }
        SingleRowShimmer(20f )
        SingleRowShimmer(20f )
        SingleRowShimmer(20f )
    }
}

@Composable
fun SingleRowShimmer(height : Float) {
    val brush = shimmerBrush()

    // Padding comes before height and background, so the 16dp gaps stay unpainted. With height 20f
    // each bar takes 20dp plus a 16dp top gap, 36dp in all.
    Spacer(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .height(height.dp)
            .fillMaxWidth()
            .background(brush)
    )
}

@Composable
fun SingleRowWithFixedWidthShimmer(height : Float, width : Float) {
    val brush = shimmerBrush()

    // Width is fixed rather than filled, so 150f gives a 150dp bar whatever the screen width.
    Spacer(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .height(height.dp)
            .width(width.dp)
            .background(brush)
    )
}

@Composable
fun TwoRowShimmer() {
    Column {
        Spacer(
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 0.dp)
                .height(20.dp)
                .fillMaxWidth()
                .background(shimmerBrush())
        )
        // Only this bar has a bottom padding of 16dp, which leaves space between the last bar and
        // the card's lower edge.
        Spacer(
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 16.dp)
                .height(20.dp)
                .fillMaxWidth()
                .background(shimmerBrush())
        )
    }
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun SettingsShimmerPreview() {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.background_color))) {
        AccountSettingsShimmerView()
    }

}
