package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import com.landelin.reusuableui.widget.NextFocusDirection

/**
 * The form fields of the address and personal-information screens, in the form these screens call
 * them (the value as `value` or `text`, an error message, an editable flag), drawn by the shared
 * text field: the hint is its placeholder, the error message its supporting line under the field.
 * The hint repeats the label on these screens.
 */
@Composable
internal fun TextFieldWithErrorView(
    value: String? = null,
    onValueChange: (String) -> Unit,
    label: String,
    text: String? = null,
    hint: String = label,
    errorMessage: String = "",
    isError: Boolean = errorMessage.isNotEmpty(),
    isEditable: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    nextFocusDirection: NextFocusDirection = NextFocusDirection.NONE,
    modifier: Modifier = Modifier
) {
    com.landelin.reusuableui.widget.TextFieldWithErrorView(
        value = value ?: text.orEmpty(),
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = isEditable,
        isError = isError,
        label = label.ifEmpty { hint },
        errorText = hint,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        singleLine = singleLine,
        supportingText = errorMessage,
        showSupportingText = isError,
        nextFocusDirection = nextFocusDirection
    )
}
