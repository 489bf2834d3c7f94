/*
 * Renders one address as a tappable row. A tap anywhere on the row, or on the optional radio
 * button, reports the address through onSelect, and the trailing Edit text reports it through
 * onEdit. The caller owns selection, and the row only asks isSelected with the address ID on each
 * composition. A ConstraintLayout places the text column between a barrier after the leading radio
 * button and check icon and the Edit action. Two previews show the row with and without the radio
 * button.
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
import androidx.compose.material.ripple.rememberRipple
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.landelin.core.utils.formatPhoneNumber
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * With the defaults, the row is never selected and both callbacks do nothing. A caller that passes
 * only an address gets a row that shows the phone number, with no radio button or primary icon.
 */
@Composable
fun AddressRowItemView(
    address: AddressInfo,
    modifier: Modifier = Modifier,
    showPrimaryIcon: Boolean = false,
    showRadioButton: Boolean = false,
    showPhoneNumber: Boolean = true,
    isSelected: (String) -> Boolean = { false },
    onSelect: (AddressInfo) -> Unit = {},
    onEdit: (AddressInfo) -> Unit = {}
) {
    // isSelected runs twice per composition with the same ID, here and in the selectable modifier.
    // This value drives both the radio button and its semantics.
    val selected = isSelected(address.addressID)
    // Remembered so that the same interaction source survives recomposition, which keeps the
    // ripple's pressed state tied to this row.
    val interSectionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected(address.addressID),
                interactionSource = interSectionSource,
                indication = rememberRipple(
                    bounded = true,
                    color = colorResource(R.color.failed)
                ),
                enabled = true,
                role = Role.RadioButton,
                onClick = {
                    onSelect(address)
                },
            )
    ) {
        // com is the text column and edit is the trailing action. All four refs are created even
        // when the radio button or icon is not composed.
        val (image, radioButton, com, edit) = createRefs()
        // The column links its start to this barrier, so it begins after whichever of the radio
        // button and image reaches further toward the end.
        val leadingRef = createEndBarrier(image, radioButton)

        if(showRadioButton) {
            // This drawable is painted onto the RadioButton on top of its tinted colors: filled
            // when selected, outlined otherwise.
            val source = if(selected) R.drawable.ic_action_radio_button_filled
            else R.drawable.ic_action_radio_button_outlined
            RadioButton(
                selected = selected,
                onClick = {
                    onSelect(address)
                },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.accent),
                    unselectedColor = colorResource(id = R.color.tertiary),
                ),
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 16.dp)
                    .paint(painterResource(id = source))
                    .constrainAs(radioButton) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                    }
                    .testTag("addressRadioButton")
                    .semantics {
                        // Sets an explicit On or Off state, matching selected, for accessibility
                        // services and tests that read toggle state.
                        this.toggleableState =
                            if(selected) ToggleableState.On else ToggleableState.Off
                    }
            )
        }

        if(showPrimaryIcon) {
            // The check icon needs both the caller's flag and a primary address; either one alone
            // shows nothing.
            if(address.isPrimary) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .constrainAs(image) {
                            // The icon starts at the radio button's end, so with the radio button
                            // enabled the icon follows it.
                            start.linkTo(radioButton.end)
                            bottom.linkTo(parent.bottom)
                            top.linkTo(parent.top)
                        },
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    bottom = 12.dp,
                    start = 16.dp,
                )
                .constrainAs(com) {
                    start.linkTo(leadingRef)
                    end.linkTo(edit.start)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                    // The column is exactly as wide as the space between the barrier and Edit, so
                    // long text wraps instead of pushing Edit off the row.
                    width = Dimension.fillToConstraints
                }
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A first name "A" with an empty last name gives "A ", which is not blank and is
            // shown. Only when both parts are blank, for example both empty giving " ", is the
            // name skipped.
            val name = "${address.firstName} ${address.lastName}"
            if(name.isNotBlank()) {
                Text(
                    text = name,
                    color = colorResource(id = R.color.primary),
                    style = appFonts.title2,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .testTag("name")
                )
            }

            // The phone line needs a non-blank number and showPhoneNumber. The null case is
            // already excluded here, so orEmpty only satisfies the type.
            if(!address.phoneNumber.isNullOrBlank() && showPhoneNumber) {
                Text(
                    text = address.phoneNumber.orEmpty().formatPhoneNumber(),
                    color = colorResource(id = R.color.primary),
                    style = appFonts.subTitle3,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .testTag("phoneNumber")
                )
            }

            // Both address lines use isNotEmpty, so a line of only spaces is still rendered,
            // unlike the blank checks on the name and phone.
            if(address.addressLine1.isNotEmpty()) {
                Text(
                    text = address.addressLine1,
                    color = colorResource(id = R.color.primary),
                    style = appFonts.subTitle3,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .testTag("addressLineOne")
                )
            }

            if(address.addressLine2.isNotEmpty()) {
                Text(
                    text = address.addressLine2,
                    color = colorResource(id = R.color.primary),
                    style = appFonts.subTitle3,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .testTag("addressLineTwo")
                )
            }

            // The city line is always shown. City "X", state "Y" and zip "1" give "X Y, 1", and
            // all-empty fields still render " , ".
            val cityZipState = "${address.city} ${address.state}, ${address.zipCode}"
            Text(
                text = cityZipState,
                color = colorResource(id = R.color.primary),
                style = appFonts.subTitle3,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .testTag("cityAndZipcode")
            )
        }

        // clickable comes after the padding, so the tap target is the text without its end
        // padding, and taps there call onEdit rather than the row's onSelect.
        Text(
            modifier = Modifier
                .padding(end = 16.dp)
                .testTag("editAction")
                .constrainAs(edit) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                }
                .clickable {
                    onEdit(address)
                }
            ,
            text = "Edit",
            color = colorResource(id = R.color.link),
            style = appFonts.bodyAction.value
        )
    }
}

/**
 * The sample row is selected exactly when the address is primary, with the radio button shown and
 * the phone hidden.
 */
@Preview
@Composable
fun PreviewAddressBookItem(address: AddressInfo) {
    AddressRowItemView(
        address = address,
        modifier = Modifier,
        isSelected = {
            address.isPrimary
        },
        showRadioButton = true,
        showPhoneNumber = false
    )
}

/**
 * Uses the defaults with nothing selected, so the phone number shows and there is no radio button
 * or icon.
 */
@Preview
@Composable
fun PreviewAddressDetail(address: AddressInfo) {
    AddressRowItemView(
        address = address,
        modifier = Modifier,
        isSelected = {
            false
        }
    )
}
