package com.landelin.account.authenticated.preferences.common

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.buttonWidget
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.appCompactToolbarWidget
import com.landelin.reusuableui.widget.ComposeAlertDialog
import com.landelin.reusuableui.widget.LeftIconParams
import com.landelin.reusuableui.widget.TextParams
import com.landelin.reusuableui.widget.TopAppBarParams

@Composable
fun ServiceFailureDialog(
    modifier: Modifier,
    onClick: () -> Unit
) {
    ComposeAlertDialog(
        title = stringResource(id = R.string.customer_centre),
        text = stringResource(id = R.string.common_error_message),
        "",
        firstButtonText = stringResource(id = R.string.ok),
        modifier = Modifier.testTag("serviceFailureAlertDialog"),
        firstClick = { onClick() }
    )
}

@Composable
fun PreferencesGridShimmer(modifier: Modifier) {
    Surface(modifier = Modifier, elevation = 1.dp) {
        PreferenceCategoryItemShimmer(count = 3)
    }
}

// Always shows three placeholder rows sharing one shimmer brush.
@Composable
fun PreferenceCategoryItemShimmer(
    modifier: Modifier = Modifier,
    count: Int
) {
    // The brush is created once, outside the loop, so every bar in every row paints with the same
    // instance.
    val brush = shimmerBrush()
    // Three 52dp cards with two 8dp gaps make a column 172dp tall.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        repeat(3) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
            ) {
                // The 16dp padding on each side of a 52dp card leaves 20dp of height, exactly the
                // height of the placeholder bars.
                Row(modifier = Modifier.padding(16.dp)) {
                    Spacer(
                        modifier = Modifier
                            .width(120.dp)
                            .height(20.dp)
                            .alignByBaseline()
                            .background(brush = brush)
                    )
                    // This weighted spacer takes whatever width the two fixed bars (120dp + 64dp)
                    // leave, so the shorter bar sits at the row's right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(
                        modifier = Modifier
                            .width(64.dp)
                            .height(20.dp)
                            .alignByBaseline()
                            .background(brush = brush)
                    )
                }
            }
        }
    }
}

@Composable
fun ActionButton(@StringRes resId: Int, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A 1dp line separates the button from the content above it.
        Divider(
            modifier = Modifier.height(1.dp),
            color = colorResource(id = R.color.surface_medium_low)
        )
        buttonWidget(
            text = stringResource(resId),
            isEnabled = enabled,
            modifier = Modifier
                .padding(16.dp)
                .testTag("PreferencesSaveButton"),
            onClick = { onClick() }
        )
    }
}

@Composable
fun TopAppBar(
    title: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The default left icon parameters are used; only the colour and title are set.
    val params = LeftIconParams()
    val topParams = TopAppBarParams(R.color.primary)
    val titleParams = TextParams(text = title, style = appFonts.bold)
    appCompactToolbarWidget(
        modifier = Modifier.testTag("PreferenceTopAppBar"),
        appTopParams = topParams,
        appLeftIconParams = params,
        appTitleParams = titleParams,
        onNavigateBack = { onClick() }
    )
}
