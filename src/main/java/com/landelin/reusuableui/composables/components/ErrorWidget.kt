/*
 * Renders a full-screen error layout: an optional offline banner, an icon, a centred message and,
 * only when a label is given, an action button pinned to the bottom. The column fills its parent
 * and stacks from the top, while a weighted spacer takes the leftover height so the button sits at
 * the bottom edge. The widget keeps no state of its own; it passes errorState back through clicked
 * so the caller chooses the response for each state.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.error.ErrorState

/**
 * Composable that block UI to populated appropriate error message and related UI
 * @param errorState [ErrorState] based on this variable UI state will be changed
 * @param iconRes Image Resource to be populated
 * @param errorMessage Error message to be show to the user
 * @param buttonLabel Label of the button; no button is shown when null
 * @param clicked Callback when button clicked
 */
@Composable
fun ErrorWidget(
    errorState: ErrorState,
    @DrawableRes iconRes: Int,
    errorMessage: String,
    buttonLabel: String? = null,
    clicked: (clickedState: ErrorState) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = CenterHorizontally
    ) {
        // The banner appears only when errorState is the very same instance as ErrorState.NETWORK;
        // any other state goes straight to the icon.
        if (errorState === ErrorState.NETWORK) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.canvasSecondary))
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.no_internet_connection),
                    color = colorResource(id = R.color.textLight),
                    fontSize = 10.sp, style = AppTheme.typography.caption
                )
            }
        }

        // The 80 dp top padding is measured from the banner when it is shown, so in the network
        // case the icon sits lower by the banner's height.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "Error Icon",
            modifier = Modifier
                .padding(top = 80.dp)
                .align(CenterHorizontally),
        )

        Text(
            text = errorMessage, modifier = Modifier
                .padding(top = 44.dp),
            color = colorResource(R.color.textMedium),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )

        // Weight 1f claims all height not used by the other children, which pushes the button
        // down; with no label it simply leaves empty space.
        Spacer(modifier = Modifier.weight(1f))

        // A null label skips the button entirely. The click lambda is remembered with clicked and
        // errorState as keys, so recompositions reuse it until either changes, and the button
        // always reports the current state.
        buttonLabel?.let { title ->
            val onClick = remember(clicked, errorState) {
                { clicked(errorState) }
            }
            // Full width minus 16 dp side and bottom padding keeps the button inset from the
            // screen edges.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.canvasSecondary))

            ) {
                Text(title, color = colorResource(id = R.color.utilityWhite), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
            }
        }
    }

}
