/*
 * Composes the ship-to-home row inside a supplied ConstraintLayout scope: a radio button, a title,
 * and an optional subtitle and estimated delivery date. Each pass resets the scope, creates fresh
 * references and a bottom barrier, and then places each child with constraints. The radio icon and
 * enabled state come from `selected`, and the checked state comes from `isChecked` for the fixed
 * key. Once every child is placed, the helpers hash is compared with its value from before the
 * reset. If it changed, onLayoutChanged is called so the caller can remeasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.shop.pdp.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState

/**
 * The class acts as a composable function so that the caller can invoke it inside its own
 * ConstraintLayout.
 */
class ShipToHomeConstraintContent (
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val selected: Boolean,
    private val isChecked: (String) -> Boolean,
    private val uiState: DeliveryMethodsUiState
): @Composable() () -> Unit {

    /**
     * This key is passed to isChecked both for the icon choice and for the semantics, so both read
     * the same checked state.
     */
    private val shipToHomeKey = "SHIP_TO_HOME"

    @Composable
    override fun invoke() {
        with(scope) {
            // The hash is read before reset() so that the check at the end compares this pass's
            // helpers with those of the previous pass.
            val previousHelpersHashCode = helpersHashCode
            // Clears the scope's state from the earlier pass, so references and helpers are
            // created again from a clean start.
            reset()
            // All four references are created even when the subtitle or date text is not composed,
            // because later constraints refer to them.
            val (radioButton, title, subTitle, estimatedDelivery) = createRefs()
            // The barrier sits below whichever of subtitle and estimated delivery reaches lower,
            // and the title's bottom is linked to it.
            val bottomBarrier = createBottomBarrier(subTitle, estimatedDelivery)

            // Example: selected and checked gives the checked icon, selected but unchecked gives
            // the available icon, and not selected gives the unchecked icon whatever isChecked
            // returns.
            var radioIcon: Int
            if (selected) {
                if (isChecked(shipToHomeKey)) {
                    radioIcon = R.drawable.baseline_radio_button_checked_24
                } else {
                    radioIcon = R.drawable.baseline_radio_button_available_24
                }
            } else {
                radioIcon = R.drawable.baseline_radio_button_unchecked_24
            }

            // With onClick null the button does not react to taps itself, and its state follows
            // isChecked. It is enabled only when `selected` is true.
            RadioButton(
                selected = isChecked(shipToHomeKey),
                onClick = null,
                modifier = Modifier
                    .size(24.dp)
                    .paint(painter = painterResource(id = radioIcon))
                    .constrainAs(radioButton, RadioButtonConstraint)
                    .testTag("shipToHomeRadioButton")
                    .semantics(
                        mergeDescendants = false,
                        properties = remember(isChecked, shipToHomeKey, selected) {
                            ShipToHomeToggleSemantics(isChecked, shipToHomeKey, selected)
                        }
                    ),
                enabled = selected,
                colors = RadioButtonDefaults.colors(colorResource(R.color.progress_indicator_color), colorResource(R.color.radio_button_unselected_color))

            )

            Text(
                text = stringResource(R.string.ship_to_home_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .constrainAs(title, remember(radioButton, bottomBarrier) {
                        ShipToMeTitleConstraint(radioButton, bottomBarrier)
                    })
                    .testTag("shipToMeTitle"),
                color = colorResource(id = R.color.text_primary_color),
                style = appFonts.titleTextStyle()
            )

            // A null tile info gives an empty string, so the subtitle Text is skipped.
            val subTitleText = uiState.shipToMeTileInfo?.subTitle ?: ""

            if (subTitleText.isNotEmpty()) {
                val text = uiState.shipToMeTileInfo?.subTitle ?: ""
                // When no subtitle colour is supplied, the default is the primary text colour
                // resource.
                val color = uiState.shipToMeTileInfo?.subTitleTextColor ?: R.color.text_primary_color

                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .constrainAs(subTitle) {
                            start.linkTo(title.end)
                            top.linkTo(title.bottom)
                            bottom.linkTo(estimatedDelivery.top)
                        }
                        .testTag("shipToMeSubTitle"),
                    color = colorResource(color),
                    style = headerTextStyle()
                )
            }

            // The date text follows the same rule: if it is null or empty, its Text is not
            // composed.
            val estimatedDateText = uiState.shipToMeTileInfo?.estimatedDeliveryDateText ?: ""
            if (estimatedDateText.isNotEmpty()) {
                val text = uiState.shipToMeTileInfo?.estimatedDeliveryDateText ?: ""
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .constrainAs(estimatedDelivery) {
                            start.linkTo(title.end)
                            top.linkTo(subTitle.bottom)
                        }
                        .testTag("estimatedDeliveryDateText"),
                    color = colorResource(id = R.color.text_primary_color),
                    style = headerTextStyle()
                )
            }

            // Helpers such as barriers changed, so the layout has to be remeasured
            if(scope.helpersHashCode != previousHelpersHashCode) {
                // Called only when the hash differs, so a recomposition that builds the same
                // helpers does not trigger the callback.
                onLayoutChanged.invoke()
            }
        }

    }

}
