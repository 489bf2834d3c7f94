/*
 * Renders the personal-information form: first and last name side by side, then phone number, then
 * email, each bound to one value of a ContactFormData and its matching error text. The fields only
 * read that object; each edit is wrapped in a ContactInfoFieldsChanged event and passed to the
 * single onValueChange callback, so the caller must update values and errors.
 * PersonalInformationScreen is the only public entry and stacks the field column with a progress
 * indicator driven by the same object's showLoading value. The two previews fill a fresh
 * ContactFormData directly to show the filled and error states.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.account.R
import com.landelin.account.authenticated.landing.address.viewmodel.ContactFormData
import com.landelin.account.authenticated.landing.address.viewmodel.ContactInfoFieldsChanged
import com.landelin.reusuableui.composables.components.DefaultProgressBar
import com.landelin.reusuableui.utils.visualtransformation.PhoneNumberVisualTransformation
import com.landelin.reusuableui.widget.NextFocusDirection
import com.landelin.reusuableui.widget.TextFieldWithErrorView

/**
 * Email field with the email keyboard type. isError comes from the error text alone, so any
 * non-empty emailError both shows the message and flags the field.
 */
@Composable
private fun EmailView(
    contactFormData: ContactFormData,
    onValueChange: (ContactInfoFieldsChanged) -> Unit
) {
    TextFieldWithErrorView(
        text = contactFormData.email.value,
        onValueChange = { onValueChange(ContactInfoFieldsChanged.EmailChanged(it)) },
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(id = R.string.applicant_email_address_field_label),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email
        ),
        isEditable = true,
        errorMessage = contactFormData.emailError.value,
        isError = contactFormData.emailError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DONE
    )
}

/**
 * First-name field. Unlike the phone and email fields it passes no modifier, and its width is
 * bounded by the weighted Box that wraps it.
 */
@Composable
private fun FirstNameView(
    contactFormData: ContactFormData, onValueChange: (ContactInfoFieldsChanged) -> Unit
) {
    TextFieldWithErrorView(
        text = contactFormData.firstName.value,
        onValueChange = { onValueChange(ContactInfoFieldsChanged.FirstNameChanged(it)) },
        label = stringResource(id = R.string.applicant_first_name_field_name_label),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text
        ),
        isEditable = true,
        errorMessage = contactFormData.firstNameError.value,
        isError = contactFormData.firstNameError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.RIGHT,
    )
}

/**
 * Last-name field, built like the first-name field but emitting LastNameChanged and showing
 * lastNameError.
 */
@Composable
private fun LastNameView(
    contactFormData: ContactFormData,
    onValueChange: (ContactInfoFieldsChanged) -> Unit,
) {
    TextFieldWithErrorView(
        text = contactFormData.lastName.value,
        onValueChange = { onValueChange(ContactInfoFieldsChanged.LastNameChanged(it)) },
        label = stringResource(id = R.string.applicant_last_name_field_label),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text
        ),
        isEditable = true,
        errorMessage = contactFormData.lastNameError.value,
        isError = contactFormData.lastNameError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DOWN
    )
}

@Composable
private fun PersonalInfoFieldsView(
    contactFormData: ContactFormData, onValueChange: (ContactInfoFieldsChanged) -> Unit
) {
    // Fields appear top to bottom in a fixed order: the name row, then phone, then email. The 16dp
    // horizontal padding applies to every row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both Boxes use weight 1f, so the width left after the 16dp gap is split evenly. On a
        // 360dp screen, 360 − 2×16 padding = 328, and 328 − 16 gap = 312, so each name field gets
        // 156dp.
        Row(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) { FirstNameView(contactFormData, onValueChange) }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) { LastNameView(contactFormData, onValueChange) }
        }
        PhoneNumberView(contactFormData, onValueChange)
        EmailView(contactFormData, onValueChange)
    }
}

@Composable
fun PersonalInformationScreen(
    contactFormData: ContactFormData,
    onValueChange: (ContactInfoFieldsChanged) -> Unit
) {
    // Reserves 80dp at the bottom, and the content is centered in the remaining space.
    Box(
        modifier = Modifier
            .padding(bottom = 80.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        PersonalInfoFieldsView(contactFormData, onValueChange)
        // Declared after the fields, so in this Box it draws above them. It gets only the current
        // showLoading value, and the fields stay composed beneath it.
        DefaultProgressBar(contactFormData.showLoading.value)
    }
}

@Composable
private fun PhoneNumberView(
    contactFormData: ContactFormData, onValueChange: (ContactInfoFieldsChanged) -> Unit
) {
    // Here the text is passed positionally. The preview stores bare digits such as 5555550100, and
    // PhoneNumberVisualTransformation is passed to format them for display.
    TextFieldWithErrorView(
        contactFormData.phoneNumber.value,
        onValueChange = { onValueChange(ContactInfoFieldsChanged.PhoneNumberChanged(it)) },
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(id = R.string.applicant_phone_number),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done, keyboardType = KeyboardType.Phone
        ),
        isEditable = true,
        visualTransformation = PhoneNumberVisualTransformation(),
        errorMessage = contactFormData.phoneNumberError.value,
        isError = contactFormData.phoneNumberError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DOWN,
    )
}

@Preview
@Composable
private fun PreviewPersonalInformationForm() {
    // Filled-state preview. Only the values are set and the errors keep their defaults.
    // onValueChange ignores events, so typing changes nothing.
    PersonalInfoFieldsView(
        contactFormData = ContactFormData().also {
            it.firstName.value = "Tiger"
            it.lastName.value = "King"
            it.phoneNumber.value = "5555550100"
            it.email.value = "user@example.com"
        },
        onValueChange = {}
    )
}

@Preview
@Composable
private fun PreviewPersonalInformationFormWithErrors() {
    // Error-state preview. All four error texts are non-empty, so every field renders flagged
    // while its value keeps its default.
    PersonalInfoFieldsView(
        contactFormData = ContactFormData().also {
            it.firstNameError.value = "please enter a valid first name"
            it.lastNameError.value = "please enter a valid last name"
            it.phoneNumberError.value = "please enter a valid phone number"
            it.emailError.value = "please enter a valid email"
        },
        onValueChange = {}
    )
}
