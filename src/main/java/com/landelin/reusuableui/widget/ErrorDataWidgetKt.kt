/*
 * Renders a full-screen error state, with an icon-and-title block anchored to the top and a
 * full-width flat button anchored to the bottom of a ConstraintLayout that fills a centered Box.
 * Each optional resource id that is null falls back to a library default. The button shows its
 * label upper-cased and calls the caller's onButtonClick when tapped.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.noresult.NoResultsComposeWidget

@Composable
@Suppress("LongMethod")
fun ErrorDataView(
    modifier: Modifier = Modifier,
    titleResId: Int? = null,
    iconResId: Int? = null,
    buttonTextResId: Int? = null,
    onButtonClick: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Two references, one for each child constrained below: the top block and the bottom
            // button column.
            val (topContent, bottomButton) = createRefs()
            val defaultTextError = com.landelin.reusuableui.R.string.error_loading
            val defaultIcon = com.landelin.reusuableui.R.drawable.ic_no_results
            val defaultRefresh = com.landelin.reusuableui.R.string.refresh_button

            // Null ids fall back to the defaults above, so passing only titleResId still shows the
            // default icon and the default button label.
            val titleResIdFinal = titleResId ?: defaultTextError
            val iconResIdFinal = iconResId ?: defaultIcon
            val buttonTextResIdFinal = buttonTextResId ?: defaultRefresh

            // Linked only to the parent's top edge, with 54dp side insets and a 96dp top inset.
            NoResultsComposeWidget(
                titleResId = titleResIdFinal,
                iconResId = iconResIdFinal,
                modifier = Modifier
                    .padding(start = 54.dp, top = 96.dp, end = 54.dp)
                    .constrainAs(topContent) { top.linkTo(parent.top) }
            )

            // Linked only to the parent's bottom edge, so the button sits at the bottom whatever
            // the height of the top block.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .constrainAs(bottomButton) { bottom.linkTo(parent.bottom) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keyed on onButtonClick, so Button gets the same lambda across recompositions
                // until the caller passes a different callback.
                val stableOnClick = remember(onButtonClick) { { onButtonClick() } }
                Button(
                    onClick = stableOnClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.error_button_debug_background)),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    shape = RectangleShape
                ) {
                    Text(
                        text = stringResource(buttonTextResIdFinal).uppercase(),
                        color = colorResource(R.color.howToQR_brightness),
                        style = appFonts.buttonTextStyle()
                    )
                }
                // The 64dp gap plus the column's 16dp padding keeps the button 80dp above the
                // parent's bottom edge.
                Spacer(modifier = Modifier.height(64.dp))
            }
        }
    }
}
