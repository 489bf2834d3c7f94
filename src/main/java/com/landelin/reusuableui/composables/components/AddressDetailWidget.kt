/*
 * Renders one address as a selectable row: an optional radio button and primary-address pin on the
 * left, a text column with name, phone, address lines and city/state/zip in the middle, and an
 * "Edit" label on the right. Selection state is not kept here. The caller's isSelected lambda is
 * asked about address.addressID on each recomposition, and both the row tap and the radio tap
 * report the address through onClick so the caller can change what isSelected returns.
 * ConstraintLayout references position the pieces, and an end barrier lets the text column start
 * after whichever leading icon is present.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.landelin.core.utils.formatPhoneNumber
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Composable response of the AddressInfo/PersonalInfo
 * @param address AddressInfo - personalAddress response
 * @param showPrimaryIcon Boolean - shows an Icon to show if the address is primary or not
 * @param showRadioButton Boolean - shows a RadioButton to select the address from the list
 * @param showPhoneNumber Boolean - shows/hides the address.phoneNumber
 * @param isSelected (String) -> Boolean - selection reference
 * @param onClick (AddressInfo) -> Unit - onClick action for the item, used for the radio button interaction as well
 * @param onEdit (AddressInfo) - onClick action for the Edit button associated with the address info
 */
@Composable
fun AddressRowItemView(
    address: AddressInfo,
    modifier: Modifier = Modifier,
    showPrimaryIcon: Boolean = false,
    showRadioButton: Boolean = false,
    showPhoneNumber: Boolean = true,
    isSelected: (String) -> Boolean = { _ -> false },
    onClick: (AddressInfo) -> Unit = { _ -> },
    onEdit: (AddressInfo) -> Unit = { _ -> }
) {

    // This result picks the radio drawable and sets the toggleable semantics, so both follow the
    // caller's selection state for this addressID.
    val isItemSelected = isSelected(address.addressID)
    // Remembered so the same interaction source, and so the ripple state, survives recompositions
    // of the row.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is selectable with the RadioButton role, so tapping the row reports the same
    // address through onClick as tapping the radio button does.
    ConstraintLayout(modifier = modifier
        .fillMaxWidth(1f)
        .selectable(selected = isSelected(address.addressID), interactionSource = interactionSource,
            indication = ripple(bounded = true, color = colorResource(R.color.colorPrimary)),
            role = Role.RadioButton, onClick = {
                onClick(address)
            },
        )
    ) {

        // All four references are created even when an icon is not shown, so the barrier and the
        // pin's link to radioButtonIcon.end can name them without conditions.
        val (primaryIcon, radioButtonIcon, contentContainer, editAction) = createRefs()
        // the content starts after whichever of the two leading icons ends last
        val iconsEndBarrier = createEndBarrier(primaryIcon, radioButtonIcon)

        if (showRadioButton) {
            // The checked or unchecked drawable is painted onto the RadioButton through the paint
            // modifier, next to the orange and gray colors set below.
            val checkboxIcon = if (isItemSelected) {
                R.drawable.ic_radio_button_checked
            } else R.drawable.ic_radio_button_uncheck

            // The explicit toggleableState mirrors isItemSelected as On or Off, so accessibility
            // services and tests using the addressRadioButton tag read the same state the drawable
            // shows.
            RadioButton(
                selected = isItemSelected,
                onClick = {
                    onClick(address)
                },
                modifier = Modifier.size(24.dp)
                    .padding(start = 16.dp)
                    .paint(painterResource(id = checkboxIcon))
                    .constrainAs(radioButtonIcon) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .testTag("addressRadioButton")
                    .semantics { this.toggleableState = if (isItemSelected) ToggleableState.On else ToggleableState.Off },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(R.color.colorOrange),
                    unselectedColor = colorResource(R.color.colorBlurGray)
                )
            )

        }

        // The pin needs both the flag and address.isPrimary. It links its start to the radio
        // button's end, so it sits right of the radio when both are shown.
        if (showPrimaryIcon && address.isPrimary) {
            Image(
                painter = painterResource(id = R.drawable.ic_map_pin_icon_filled),
                contentDescription = "",
                modifier = Modifier.padding(start = 16.dp).constrainAs(primaryIcon) {
                    start.linkTo(radioButtonIcon.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            )
        }

        // The column links to the barrier on the left and to the Edit label on the right, and
        // fillToConstraints gives it exactly that width, so long lines wrap instead of running
        // under Edit.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                .constrainAs(contentContainer) {
                    top.linkTo(parent.top)
                    start.linkTo(iconsEndBarrier)
                    end.linkTo(editAction.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
        ) {
            // The space is always added. With both name parts empty the result is " ", which is
            // blank and skipped. With firstName "Ana" and an empty lastName, "Ana " is shown.
            val name = address.firstName + " " + address.lastName
            if (name.isNotBlank()) {
                Text(
                    text = name,
                    modifier = Modifier.padding(top = 2.dp)
                        .testTag("name"),
                    style = appFonts.subTitle2,
                    color = colorResource(R.color.colorBlack)
                )
            }
            // The phone row appears only when the number is non-null, not blank and
            // showPhoneNumber is true, and it is shown through formatPhoneNumber.
            address.phoneNumber?.let {
                if (it.isNotBlank() && showPhoneNumber) {
                    Text(
                        text = (address.phoneNumber ?: "").formatPhoneNumber(),
                        modifier = Modifier.padding(top = 2.dp)
                            .testTag("phoneNumber"),
                        style = appFonts.subTitle3,
                        color = colorResource(R.color.colorBlack)
                    )
                }
            }
            // These checks use isNotEmpty rather than isNotBlank, so a line holding only spaces
            // still takes up a row.
            if (address.addressLine1.isNotEmpty()) {
                Text(
                    text = address.addressLine1,
                    modifier = Modifier.padding(top = 2.dp)
                        .testTag("addressLineOne"),
                    style = appFonts.subTitle3,
                    color = colorResource(R.color.colorBlack)
                )
            }
            if (address.addressLine2.isNotEmpty()) {
                Text(
                    text = address.addressLine2,
                    modifier = Modifier.padding(top = 2.dp)
                        .testTag("addressLineTwo"),
                    style = appFonts.subTitle3,
                    color = colorResource(R.color.colorBlack)
                )
            }
            // This row is always drawn. City "Austin", state "TX" and zip "78701" give "Austin TX,
            // 78701", and all-empty fields still leave " , ".
            Text(
                text = "${address.city} ${address.state}, ${address.zipCode}",
                modifier = Modifier.padding(top = 2.dp)
                    .testTag("cityAndZipcode"),
                style = appFonts.subTitle3,
                color = colorResource(R.color.colorBlack)
            )
        }

        // The label is pinned to the right edge and centered vertically. Its own clickable calls
        // onEdit, which is separate from the row's onClick.
        Text(
            text = "Edit",
            style = appFonts.plainTextSmall,
            color = colorResource(R.color.colorPrimaryDark),
            modifier = Modifier.padding(top = 0.dp, end = 16.dp)
                .testTag("editAction")
                .constrainAs(editAction) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }.clickable {
                    onEdit(address)
                }
        )
    }
}
