/*
 * Builds the same-day delivery row inside a caller-supplied ConstraintLayoutScope: a radio button
 * at the start, a title with an info icon beside it, one or two subtitle lines, and a zip-code
 * action at the end. Content clears the scope, creates the references, and places each element
 * with a constraint object from this package, most of them remembered and keyed on the references
 * they read. Every text comes from state.sameDayDeliveryRowModel and falls back to "" when the
 * model or field is null. The selected flag controls whether the row is enabled, while
 * isSelected("SAME_DAY") controls whether it is checked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.landelin.shop.pdp.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState
import com.landelin.shop.R

/**
 * selected works as an availability flag: when it is false the radio button is disabled, uses the
 * unchecked drawable, and is marked disabled in semantics, whatever isSelected returns.
 */
class SameDayDeliveryMethodLayout(
    private val scope: ConstraintLayoutScope,
    private val state: DeliveryMethodsUiState,
    private val onLayoutChanged: () -> Unit,
    private val isSelected: (String) -> Boolean,
    private val onZipCodeClick: (Any?) -> Unit,
    private val selected: Boolean
) {
    /**
     * The same key goes to isSelected for the icon choice, for isChecked, and for
     * RadioButtonSemantics, so all three agree on which option this row stands for.
     */
    private val methodId = "SAME_DAY"
    
    /**
     * Every call declares all references and constraints again. onLayoutChanged runs only if
     * scope.helpersHashCode reads differently afterwards.
     */
    @Composable
    fun Content() {
        // Track initial layout hash
        val layoutHash = scope.helpersHashCode
        // Reset the scope before the references and constraints are declared again
        scope.reset()
        
        // Create layout references
        scope.run {
            // All six references come from one createRefs call, and subtitle2 is created even when
            // its Text is skipped, so the top barrier and the other constraints can name it either
            // way.
            val (
                radioButton,
                title,
                subtitle1,
                subtitle2,
                zipCodeAction,
                infoIcon
            ) = createRefs()
            
            // Barrier across both subtitles
            val rowConstraints = createTopBarrier(subtitle1, subtitle2)
            
            // Radio Button
            val radioButtonIcon = if (selected) {
                // The icon depends on both flags: selected true with isSelected true gives the
                // checked drawable, selected true with isSelected false gives the available
                // drawable, and selected false gives the unchecked drawable whatever isSelected
                // says.
                if (isSelected(methodId)) R.drawable.baseline_radio_button_checked_24
                else R.drawable.baseline_radio_button_available_24
            } else {
                R.drawable.baseline_radio_button_unchecked_24
            }
            // This value is computed apart from the icon choice, so RadioButton's selected
            // parameter follows isSelected alone, while the painted icon also depends on selected.
            val isChecked = isSelected(methodId)
            // With onClick null the radio button handles no clicks of its own. The remembered
            // semantics lambda is reused across recompositions until isSelected, methodId or
            // selected changes.
            RadioButton(
                selected = isChecked,
                onClick = null,
                modifier = Modifier
                    .size(24.dp)
                    .paint(painterResource(radioButtonIcon))
                    .constrainAs(radioButton, RadioButtonConstraint)
                    .testTag("sameDayRadioButton")
                    .semantics(
                        mergeDescendants = false,
                        properties = remember(isSelected, methodId, selected) {
                            // isSelected is stored rather than evaluated here, so the On or Off
                            // state is read when the semantics block runs, not when it is
                            // remembered.
                            RadioButtonSemantics(isSelected, methodId, selected)
                        }
                    ),
                enabled = selected,
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(R.color.primaryBlue),
                    unselectedColor = colorResource(R.color.borderGray)
                )
            )
            
            // Title text
            Text(
                text = state.sameDayDeliveryRowModel?.title ?: "",
                style = appFonts.titleStyle(),
                color = colorResource(R.color.primaryText),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .constrainAs(title, remember(radioButton, rowConstraints) { TitleConstraint(radioButton, rowConstraints) })
                    .testTag("sameDayDeliveryTitle")
            )
            
            // Info icon with clickable
            Image(
                painter = painterResource(R.drawable.information),
                contentDescription = stringResource(R.string.description_free_delivery_info_icon),
                modifier = Modifier
                    .clickable(
                        onClick = remember(onZipCodeClick) { InfoIconClick(onZipCodeClick) }
                    )
                    .width(24.dp)
                    .size(24.dp)
                    .padding(horizontal = 4.dp)
                    .constrainAs(infoIcon, remember(title) { InfoIconConstraint(title) })
                    .testTag("infoIcon")
            )
            
            // Subtitle 1
            Text(
                text = state.sameDayDeliveryRowModel?.subtitle1 ?: "",
                style = headerTextStyle(),
                color = colorResource(R.color.primaryText),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .constrainAs(subtitle1, remember(radioButton, zipCodeAction, rowConstraints) { SubtitleConstraint(radioButton, zipCodeAction, rowConstraints) })
                    .testTag("subTitle")
            )
            
            // Subtitle 2
            if ((state.sameDayDeliveryRowModel?.subtitle2 ?: "").isNotEmpty()) {
                // This Text is only composed when subtitle2 is non-empty. A null model and a null
                // field both give "", so in either case the second line is left out. Its top links
                // to subtitle1's bottom through Subtitle2Constraint.
                Text(
                    text = state.sameDayDeliveryRowModel?.subtitle2 ?: "",
                    style = headerTextStyle(),
                    color = colorResource(R.color.primaryText),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .constrainAs(subtitle2, remember(radioButton, zipCodeAction, subtitle1) { Subtitle2Constraint(radioButton, zipCodeAction, subtitle1) })
                        .testTag("subTitle2")
                )
            }
            
            // Zip Code action
            Text(
                text = state.sameDayDeliveryRowModel?.zipcodeActionText ?: "",
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, color = colorResource(R.color.gray2Text)),
                        onClick = SameDayZipCodeAction(onZipCodeClick, state)
                    )
                    .padding(8.dp)
                    .constrainAs(zipCodeAction, ZipCodeActionConstraint)
                    .testTag("zipCodeAction")
            )
        }
        
        // Notify when the constraint helpers changed while composing the content
        if (scope.helpersHashCode != layoutHash) {
            // This runs during composition, after every child has been declared. When the hash
            // reads the same before and after, nothing is reported.
            onLayoutChanged()
        }
    }
}
