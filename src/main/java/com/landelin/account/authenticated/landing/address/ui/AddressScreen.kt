/*
 * Builds the Compose UI for an address form: name, phone, street, apt/suite and zip inputs, a
 * footer that varies with the form's mode, a toolbar with a save action, and wrappers that show
 * dialogs. Every input reads its text and error from the state holders in AddressFormData and
 * writes edits straight back into them, so the caller owns that object and all recomposition
 * follows from it. Each edit is then forwarded as a String to a single onValueChange callback,
 * which the caller can use to revalidate or enable saving. The footer reads addressCTAState and
 * isPrimaryAddress from the same object. Delete requests and toolbar events are only forwarded to
 * caller lambdas.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.landelin.account.R
import com.landelin.account.authenticated.landing.address.viewmodel.AddressCTAState
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData
import com.landelin.account.authenticated.landing.address.viewmodel.ToolbarState
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.utils.visualtransformation.PhoneNumberVisualTransformation
import com.landelin.reusuableui.widget.ActionButtonInfo
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.NextFocusDirection
import com.landelin.reusuableui.widget.TextFieldWithErrorView

/**
 * Lays out the form fields from top to bottom, then the footer. Each field gets the same
 * onValueChange, so the caller can't tell from the callback alone which field changed.
 */
@Composable
fun AddressFormContent(
    data: AddressFormData,
    onValueChange: (String) -> Unit,
    handleDeleteListener: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)) {

        // Name row: First + Last name (weighted)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both boxes take weight 1f, so they split the row evenly after the 16dp gap. On a
            // 360dp-wide screen that leaves 328dp after the side padding, then 312dp after the
            // gap, so each name field is 156dp wide.
            Box(modifier = Modifier.weight(1f)
            ) {
                FirstNameView(
                    data = data, onValueChange = onValueChange
                )
            }
            Box(modifier = Modifier.weight(1f)
            ) {
                LastNameView(data, onValueChange)
            }
        }

        // Phone (full width)
        PhoneNumberView(data, onValueChange)

        // Street (full width)
        StreetView(data, onValueChange)

        // Uses the same half-and-half split as the name row, with apt/suite on the left and zip on
        // the right.
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Apt / Suite  (left)
            Box( modifier = Modifier
                .weight(1f)
            ) { AptSuiteView(data, onValueChange) }

            Box(
                modifier = Modifier
                    .weight(1f)) {
                ZipCodeView(data, onValueChange)
            }

        }

        // The toggle lambda flips isPrimaryAddress before it notifies the caller, so the new
        // checked value is already in state when onValueChange runs. The argument it passes on is
        // whatever MakePrimaryAddressBox supplies, which is the empty string.
        Footer(data.addressCTAState.value, data.isPrimaryAddress.value, { data.isPrimaryAddress.value = !data.isPrimaryAddress.value; onValueChange(it) }, handleDeleteListener)

    }
}

/**
 * Wraps the form in a vertical scroll, so the fields and footer stay reachable on short screens or
 * when the keyboard takes up space.
 */
@Composable
fun AddressFormScreen(
    addressFormData: AddressFormData,
    onValueChange: (String) -> Unit,
    handleDeleteListener: () -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The 80dp bottom padding leaves empty space below the footer at the end of the scroll.
        Box(
            modifier = Modifier
                .padding(bottom = 80.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            //InputViews
            AddressFormContent(addressFormData, onValueChange, handleDeleteListener)
        }
    }
}


/**
 * Each field composable shares one pattern: the value comes from AddressFormData, and an edit is
 * stored there before it is forwarded. An error string marks the field as in error only when it is
 * non-empty, so an empty string clears the error display.
 */
@Composable
fun FirstNameView(data: AddressFormData, onValueChange: (String) -> Unit) {
    // NextFocusDirection.RIGHT moves focus from the first name to the last name beside it.
    TextFieldWithErrorView(
        value = data.firstName.value,
        onValueChange = { data.firstName.value = it; onValueChange(it) },
        label = stringResource(R.string.field_first_name),
        hint = stringResource(R.string.field_first_name),
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
        singleLine = true,
        errorMessage = data.firstNameError.value,
        isError = data.firstNameError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.RIGHT
    )
}

@Composable
fun LastNameView(data: AddressFormData, onValueChange: (String) -> Unit) {
    // DOWN sends focus out of the name row toward the phone field below it.
    TextFieldWithErrorView(
        value = data.lastName.value,
        onValueChange = { data.lastName.value = it; onValueChange(it) },
        label = stringResource(R.string.field_last_name),
        hint = stringResource(R.string.field_last_name),
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
        singleLine = true,
        errorMessage = data.lastNameError.value,
        isError = data.lastNameError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DOWN
    )
}

@Composable
fun AddressInfoText(text: String) {
    // Shows the info lines that the footer uses in the add-first-address and edit-primary-address
    // modes, spaced 16dp below the fields.
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp),
        color = colorResource(id = R.color.text_info_color),
        style = appFonts.plainText
    )
}

@Composable
fun PhoneNumberView(data: AddressFormData, onValueChange: (String) -> Unit) {
    // PhoneNumberVisualTransformation changes only how the number is displayed. The phoneNumber
    // state and the callback both receive the text as typed, without that formatting.
    TextFieldWithErrorView(
        value = data.phoneNumber.value,
        onValueChange = { data.phoneNumber.value = it; onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.field_phone_number),
        hint = stringResource(R.string.field_phone_number),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        visualTransformation = PhoneNumberVisualTransformation(),
        singleLine = true,
        errorMessage = data.phoneNumberError.value,
        isError = data.phoneNumberError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DOWN
    )
}

@Composable
fun StreetView(data: AddressFormData, onChange: (String) -> Unit) {
    TextFieldWithErrorView(
        value = data.street.value,
        onValueChange = { data.street.value = it; onChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.field_street),
        hint = stringResource(R.string.field_street),
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
        singleLine = true,
        errorMessage = data.streetError.value,
        isError = data.streetError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DOWN
    )
}

/**
 * Apt/suite has no error state. Its message is fixed as empty and isError is false, so it never
 * shows validation feedback.
 */
@Composable
fun AptSuiteView(data: AddressFormData, onValueChange: (String) -> Unit) {
    TextFieldWithErrorView(
        value = data.aptSuite.value,
        onValueChange = { data.aptSuite.value = it; onValueChange(it) },
        label = stringResource(R.string.field_apt_suite),
        hint = stringResource(R.string.field_apt_suite),
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
        singleLine = true,
        errorMessage = "",
        isError = false,
        nextFocusDirection = NextFocusDirection.RIGHT
    )
}

@Composable
fun ZipCodeView(data: AddressFormData, onChange: (String) -> Unit) {
    // The label and hint use different resources, unlike the other fields. The Number keyboard
    // limits the keys shown but doesn't stop other characters from reaching zipCode.
    TextFieldWithErrorView(
        value = data.zipCode.value,
        onValueChange = { data.zipCode.value = it; onChange(it) },
        label = stringResource(R.string.field_zip),
        hint = stringResource(R.string.field_zip_hint),
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        singleLine = true,
        errorMessage = data.zipCodeError.value,
        isError = data.zipCodeError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DONE
    )
}

/**
 * Chooses what appears under the fields from the mode in state. The add and edit variants for an
 * other address both offer the make-primary switch, but only editing an other address also offers
 * delete. The two branches that show info text offer neither control.
 */
@Composable
fun Footer(
    state: AddressCTAState,
    makePrimaryAddressChecked: Boolean,
    onMakePrimaryAddressChange: (String) -> Unit,
    showDialogToConfirmDelete: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize()) {

        when (state) {
            AddressCTAState.ADD_FIRST_ADDRESS -> {
                AddressInfoText(stringResource(R.string.add_address_text))
            }
            // Spacers keep 16dp between the fields and the switch, and between the switch and the
            // delete row.
            AddressCTAState.EDIT_OTHER_ADDRESS -> {
                Spacer(modifier = Modifier.height(16.dp))
                MakePrimaryAddressBox(makePrimaryAddressChecked, onMakePrimaryAddressChange)

                Spacer(modifier = Modifier.height(16.dp))
                DeleteAddressBox(showDialogToConfirmDelete)

            }
            AddressCTAState.EDIT_PRIMARY_ADDRESS -> {

                AddressInfoText(stringResource(R.string.save_changes_message))

            }
            AddressCTAState.ADD_OTHER_ADDRESS -> {
                Spacer(modifier = Modifier.height(16.dp))
                MakePrimaryAddressBox(makePrimaryAddressChecked, onMakePrimaryAddressChange)
            }
            else -> {}
        }

    }
}

/**
 * The switch is controlled: it shows the checked value passed in and only reports taps. The
 * displayed position changes only after the caller updates isPrimaryAddress and the screen
 * recomposes.
 */
@Composable
fun MakePrimaryAddressBox(checked: Boolean, onCheckedChange: (String) -> Unit) {
    Box(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.app_button_radius)))
            .background(colorResource(id = R.color.secondary_color)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.make_primary),
                    color = colorResource(id = R.color.text_color),
                    style = appFonts.title2
                )
            }
            // The Boolean from the Switch is dropped and an empty string is sent instead. The
            // receiver flips the stored flag itself rather than reading the switch's new value.
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange.invoke("") },
                modifier = Modifier.padding(start = 16.dp, end = 12.dp),
                enabled = true,
                colors = SwitchDefaults.colors(
                    checkedTrackColor = colorResource(id = R.color.primary_color),
                    checkedThumbColor = colorResource(id = R.color.primary_color),
                    uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_color),
                    uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_color),
                    checkedTrackAlpha = 1f,
                    uncheckedTrackAlpha = 1f
                )
            )
        }
    }
}


@Composable
fun DeleteAddressBox(onDelete: () -> Unit) {
    // Because clickable comes after padding in the modifier chain, the 16dp start inset lies
    // outside the touch area. Tapping only asks the caller to confirm a delete; nothing is deleted
    // here.
    Box(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.app_button_radius)))
            .background(colorResource(id = R.color.secondary_color))
            .padding(start = 16.dp)
            .clickable {onDelete()},
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stringResource(R.string.delete_address),
            color = colorResource(id = R.color.text_color_on_secondary),
            textAlign = TextAlign.Start,
            style = appFonts.title2
        )
    }
}

/**
 * Unlike the wrappers below it, this one has no empty-message check. It always composes
 * DeleteDialogContent whenever it is called.
 */
@Composable
fun ShowDialogToConfirmDelete(
    errorMessage: String,
    onConfirm: (String) -> Unit = {}
) {
    DeleteDialogContent(errorMessage, onConfirm)
}

/**
 * The dialog appears only while the message is non-empty, so the caller hides it by setting the
 * message back to an empty string.
 */
@Composable
fun ShowErrorDialog(
    errorMessage: String,
    onConfirm: (String) -> Unit = {}
) {
    if (errorMessage.isNotEmpty()) {
        ErrorDialogContent(errorMessage, onConfirm)
    }
}

/**
 * Follows the same rule as ShowErrorDialog: an empty message shows nothing.
 */
@Composable
fun ShowAvsAlertDialog(
    errorMessage: String,
    onConfirm: (String) -> Unit = {}
) {
    if (errorMessage.isNotEmpty()) {
        AvsAlertDialogContent(errorMessage, onConfirm)
    }
}

@Composable
fun PromptForChangesAlert(
    errorMessage: String,
    onConfirm: (String) -> Unit = {}
) {
    // PromptForChangesAlertContent is called with the message and callback, and then the value it
    // returns is invoked as a function. The other wrappers call their dialog content directly.
    if (errorMessage.isNotEmpty()) {
        PromptForChangesAlertContent(errorMessage, onConfirm)()
    }
}

/**
 * Whether the save action is enabled comes from ToolbarState, so the caller controls when saving
 * is allowed.
 */
@Composable
fun BuildToolBar(
    toolbarState: ToolbarState,
    handleAppBarEvent: (String?) -> Unit,
    handleAppbarDoneListener: () -> Unit
) {
    AppBar(
        title = toolbarState.title,
        navigationColor = colorResource(id = R.color.primary_color),
        contentPadding = PaddingValues(end = dimensionResource(id = R.dimen.toolbar_title_end_padding)),
        contentColor = colorResource(id = R.color.secondary_color),
        titleTextStyle = appFonts.toolbarTitle,
        showNavigationIcon = true,
        backIcon = R.drawable.ic_back,
        actionButton = ActionButtonInfo(
            showActionButton = true,
            actionButtonTextRes = R.string.label_save_changes,
            enableActionButton = toolbarState.isActionButtonEnabled,
            actionButtonColor = R.color.primary_color,
            actionButtonClickCallback = { handleAppbarDoneListener() },
            actionButtonTextStyle = appFonts.headline2
        ),
        onEvent = { handleAppBarEvent(it.toString()) }
    )
}
