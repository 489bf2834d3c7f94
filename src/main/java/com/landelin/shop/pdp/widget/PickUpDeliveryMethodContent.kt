/*
 * Draws the pick-up delivery row inside a ConstraintLayout scope: a radio button, a title, an
 * optional subtitle and description, and a store action text on the right. The row class manages
 * the scope's helper bookkeeping itself. It records helpersHashCode, resets the scope, creates
 * references and a barrier, lays out the children, and calls onHelpersChanged if the helper hash
 * moved. How the row looks depends on two inputs: the isSelected flag and the onSelect answer for
 * the pick-up key. Tapping the action text reports that key through onChangeState. A second class
 * stores the arguments for a PickUpDeliveryMethod call and replays them in Content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.shop.pdp.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState
import com.landelin.shop.R

/**
 * isSelected works as the row's enabled state, and onSelect answers whether the pick-up key is
 * chosen. onSelect is called again at each place it is read during one composition.
 */
internal class PickUpDeliveryMethodContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isSelected: Boolean,
    private val onSelect: (String) -> Boolean,
    private val uiState: DeliveryMethodsUiState,
    private val onChangeState: (String) -> Unit
) {
    /**
     * The key passed to both onSelect and onChangeState. It matches the "PICK_UP" case mapped by
     * OnChangeStateHandler and PdpDeliveryMethodWidgetUiContent.
     */
    private val pickUpKey: String = "PICK_UP"

    @Composable
    operator fun invoke() {
        with(scope) {
            // Captured before reset, so the check at the end can tell whether this composition
            // changed the scope's helpers, such as barriers.
            val previousHelpersHashCode = helpersHashCode
            // Clears the references and helpers left by the previous composition, so createRefs
            // and the barrier below start fresh on each recomposition.
            reset()
            // Creates one reference per child. subTitleRef and descriptionRef exist even when
            // their texts are not drawn.
            val (radioButton, titleRef, subTitleRef, descriptionRef, changeStoreRef) = createRefs()
            // The barrier sits at the bottom of whichever of the subtitle and the description
            // reaches lower.
            val endBarrier = createBottomBarrier(subTitleRef, descriptionRef)
            // isSelected true with onSelect true gives the success icon. isSelected true with
            // onSelect false gives the selected radio icon. isSelected false gives the unselected
            // icon, whatever onSelect answers.
            val resolvedIcon = when {
                isSelected && onSelect(pickUpKey) -> R.drawable.ic_success_rounded
                isSelected -> R.drawable.ic_pdp_radio_button_selected
                else -> R.drawable.ic_pdp_radio_button_unselected
            }
            // onClick is null, so the button takes no taps itself. Its look comes from the painted
            // icon, and its enabled state follows isSelected.
            RadioButton(
                selected = onSelect(pickUpKey),
                onClick = null,
                modifier = Modifier
                    .size(24.dp)
                    .paint(painterResource(id = resolvedIcon))
                    .constrainAs(radioButton) { start.linkTo(parent.start);top.linkTo(parent.top);bottom.linkTo(parent.bottom) }
                    .testTag("pickUpRadioButton")
                    .semantics {
                        // The accessibility toggle state follows onSelect rather than isSelected.
                        // A row whose isSelected is false is also marked disabled.
                        toggleableState = if (onSelect(pickUpKey)) ToggleableState.On else ToggleableState.Off
                        if (!isSelected) disabled()
                    },
                enabled = isSelected,
                colors = RadioButtonDefaults.colors(colorResource(id = R.color.cadet_gray), colorResource(id = R.color.library_dark_blue))
            )
            // The tile data may be null. Every read below falls back to an empty string, so a null
            // tile gives an empty title and hides both the subtitle and the description.
            val pickUpDeliveryMethodTile = uiState.pickUpTileInfo
            Text(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1.0f)
                    .padding(start = 16.dp)
                    .constrainAs(titleRef) { start.linkTo(radioButton.end);end.linkTo(changeStoreRef.start);top.linkTo(parent.top) }
                    .testTag("pickUpTitle"),
                text = pickUpDeliveryMethodTile?.title.orEmpty(),
                style = appFonts.titleStyle(),
                color = colorResource(id = R.color.library_light_blue)
            )
            // The subtitle is drawn only when it is non-empty, with at most two lines. Its colour
            // comes from the tile and defaults to library_light_blue.
            if (pickUpDeliveryMethodTile?.subTitle.orEmpty().isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .constrainAs(subTitleRef) { start.linkTo(radioButton.end);end.linkTo(changeStoreRef.start);top.linkTo(titleRef.bottom) }
                        .testTag("pickUpSubTitle"),
                    text = pickUpDeliveryMethodTile?.subTitle.orEmpty(),
                    color = colorResource(id = pickUpDeliveryMethodTile?.subTitleTextColor ?: R.color.library_light_blue),
                    maxLines = 2,
                    style = headerTextStyle()
                )
            }
            // The description anchors its top to subTitleRef even when the subtitle was not drawn
            // in this composition.
            if (pickUpDeliveryMethodTile?.descriptionText.orEmpty().isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .constrainAs(descriptionRef) { start.linkTo(radioButton.end);end.linkTo(changeStoreRef.start);top.linkTo(subTitleRef.bottom) }
                        .testTag("pickUpDescription"),
                    text = pickUpDeliveryMethodTile?.descriptionText.orEmpty(),
                    style = headerTextStyle(),
                    color = colorResource(id = R.color.library_light_blue)
                )
            }
            // Tapping the store action text reports pickUpKey through onChangeState, with a
            // library_blue ripple. It is pinned to the end of the parent, and the other texts end
            // at its start.
            Text(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember {
                            // remember keeps one interaction source across recompositions, so the
                            // ripple's press state carries over.
                            MutableInteractionSource()
                        },
                        indication = ripple(
                            color = colorResource(id = R.color.library_blue)
                        ),
                        onClick = { onChangeState(pickUpKey) }
                    )
                    .padding(8.dp)
                    .constrainAs(changeStoreRef) { end.linkTo(parent.end);top.linkTo(parent.top);bottom.linkTo(parent.bottom) }.testTag("changeStore"),
                text = pickUpDeliveryMethodTile?.storeSelectionActionText.orEmpty()
            )
            // Notify the layout when barriers or other helpers changed since the last composition
            if (helpersHashCode != previousHelpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}

/**
 * The call of the pick-up row (PdpDeliveryMethodComposeWidget's PickUpDeliveryMethod) held as an
 * object: stored callbacks and state passed straight through.
 */
internal class PickUpDeliveryMethodCallContent internal constructor(
    private val onQueryChange: (String) -> Boolean,
    private val onSubmit: (String) -> Unit,
    private val uiState: DeliveryMethodsUiState,
    private val onAction: (DeliveryMethodAction) -> Unit,
    internal val changedBits: Int
) {
    /**
     * Passes the four stored values to PickUpDeliveryMethod in declaration order, so their order
     * must match that function's parameters.
     */
    @Composable
    internal fun Content() {
        PickUpDeliveryMethod(
            onQueryChange,
            onSubmit,
            uiState,
            onAction,
        )
    }
}
