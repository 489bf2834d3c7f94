/*
 * Compose pieces for the preference screens: loading layouts drawn with a brush from shimmerBrush,
 * an error dialog, a divider-topped action button and a top app bar. Each widget takes its text
 * from resources or arguments and reports user actions through a callback. The lower-case and
 * alternate-name functions at the end fill in defaults, choose between duplicate callback or label
 * parameters, or skip composing when isVisible is false, and then call the capitalised widgets.
 */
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

import com.landelin.account.R
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.composables.components.buttonWidget
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.AppCompactToolbarWidget
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.ComposeAlertDialog
import com.landelin.reusuableui.widget.LeftIconParams
import com.landelin.reusuableui.widget.TextParams
import com.landelin.reusuableui.widget.TopAppBarParams
import com.landelin.reusuableui.composables.components.shimmerBrush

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
        // Made once and reused by all 24 blocks, so every block is painted with the same brush
        // instance.
        val gradientBrush = shimmerBrush()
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

/**
 * Shows the customer-centre title, the common error message and an OK button; every onAction
 * callback calls onClick, whichever action the dialog reports.
 */
@Composable
fun ServiceFailureDialog(
    modifier: Modifier,
    onClick: () -> Unit
) {
    ComposeAlertDialog(
        title = stringResource(id = R.string.customer_centre),
        description = stringResource(id = R.string.common_error_message),
        negativeButtonText = "",
        positiveButtonText = stringResource(id = R.string.ok),
        modifier = Modifier.testTag("serviceFailureAlertDialog"),
        onAction = { onClick() }
    )
}

/**
 * Wraps the three-row category loading layout in a Surface raised by 1 dp.
 */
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
    val brush = shimmerBrush()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        repeat(3) {
            // Each row is a 52 dp card, and the 16 dp row padding takes 2 × 16 = 32 dp of that,
            // leaving 20 dp, which is exactly the height of the two blocks.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
            ) {
                Row(modifier = Modifier.padding(16.dp)) {
                    Spacer(
                        modifier = Modifier
                            .width(120.dp)
                            .height(20.dp)
                            .alignByBaseline()
                            .background(brush = brush)
                    )
                    // Takes all the width left after the 120 dp and 64 dp blocks, which keeps the
                    // first block at the start of the card and the second at its end.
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

/**
 * Full-width column with a 1 dp divider in surface_medium_low above a button labelled from resId
 * and padded 16 dp; enabled is passed through as isEnabled.
 */
@Composable
fun ActionButton(@StringRes resId: Int, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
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

/**
 * Builds the toolbar from a default LeftIconParams, the primary colour resource and the title in
 * the bold app font.
 */
@Composable
fun TopAppBar(
    title: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val params = LeftIconParams()
    val topParams = TopAppBarParams(R.color.primary)
    val titleParams = TextParams(text = title, style = appFonts.bold)
    // Only the OnBackClickListener event reaches onClick; any other AppBarEvents value is dropped.
    AppCompactToolbarWidget(
        modifier = Modifier.testTag("PreferenceTopAppBar"),
        topAppBarParams = topParams,
        leftIconParams = params,
        titleParams = titleParams,
        onEvent = { if (it == AppBarEvents.OnBackClickListener) onClick() }
    )
}

// The preference screens call these under the names below; each forwards to the widget above.
@Composable
fun serviceFailureDialog(modifier: Modifier = Modifier, onDismiss: () -> Unit) =
    ServiceFailureDialog(modifier, onDismiss)

@Composable
fun preferencesGridShimmer(modifier: Modifier = Modifier) = PreferencesGridShimmer(modifier)

/**
 * Defaults count to 3 before forwarding.
 */
@Composable
fun preferenceCategoryItemShimmer(modifier: Modifier = Modifier, count: Int = 3) =
    PreferenceCategoryItemShimmer(modifier, count)

/**
 * Takes the back callback under two names. onBackButton wins when both are given, and onBackClick
 * is used when only it is set. When both are null, the ?.invoke() makes a back click do nothing.
 */
@Composable
fun topAppBar(
    title: String,
    modifier: Modifier = Modifier,
    onBackButton: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null
) = TopAppBar(title, modifier) { (onBackButton ?: onBackClick)?.invoke() }

/**
 * Requires the back callback and hands it straight to TopAppBar.
 */
@Composable
fun PreferencesAppBar(title: String, modifier: Modifier = Modifier, onBackClick: () -> Unit) =
    TopAppBar(title, modifier, onBackClick)

/**
 * Nothing is composed when isVisible is false. The label is picked as title, else buttonTextId,
 * else save_button_title; for example, title = null and buttonTextId = null gives the save title,
 * and a non-null title makes buttonTextId irrelevant.
 */
@Composable
fun actionButton(
    title: Int? = null,
    buttonTextId: Int? = null,
    enabled: Boolean = true,
    isVisible: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    if (isVisible) ActionButton(title ?: buttonTextId ?: R.string.save_button_title, enabled, modifier, onClick)
}

/**
 * Like actionButton, but the label is required and the button is always enabled; it is hidden
 * entirely when isVisible is false.
 */
@Composable
fun PreferencesSaveButton(textRes: Int, isVisible: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    if (isVisible) ActionButton(textRes, true, modifier, onClick)
}

@Composable
fun PreferencesErrorDialog(modifier: Modifier = Modifier, onDismiss: () -> Unit) =
    ServiceFailureDialog(modifier, onDismiss)
