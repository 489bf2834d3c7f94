/*
 * Rebuilds material's text field from BasicTextField so the padding around the text can be set.
 * The modifier paints the background and the bottom indicator line, and
 * TextFieldDefaults.TextFieldDecorationBox places the label, placeholder, icons and text inside
 * contentPadding. One interaction source is shared by the indicator line, the field and the
 * decoration box, so all three see the same focus state.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A material TextField whose inner content padding can be chosen. Parameters and defaults follow
 * material's TextField; contentPadding defaults to TextField's own padding, with or without label.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldWithPadding(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    shape: Shape = TextFieldDefaults.TextFieldShape,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    contentPadding: PaddingValues = if (label == null) {
        // A default may read an earlier parameter, so omitting contentPadding picks material's
        // padding for a field with or without a label, depending on whether label was passed.
        TextFieldDefaults.textFieldWithoutLabelPadding()
    } else {
        TextFieldDefaults.textFieldWithLabelPadding()
    },
) {
    // Remembered so the same source survives recomposition. A new one on each pass would drop the
    // focus and press state that its three users share.
    val interactionSource = remember { MutableInteractionSource() }
    // The style's own colour wins; otherwise the colours' text colour for the enabled state.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    // merge keeps every other field of the caller's style and replaces only its colour with the
    // resolved one.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // The cursor uses the colours' cursor colour for the error state, so it changes when isError
    // is set.
    BasicTextField(
        value = value,
        modifier = with(TextFieldDefaults) {
            // indicatorLine is a Modifier extension declared inside TextFieldDefaults, so it can
            // only be reached within with(TextFieldDefaults) and needs the experimental opt-in
            // above. It comes after the background, so the line is drawn over it.
            modifier
                .background(colors.backgroundColor(enabled).value, shape)
                .indicatorLine(enabled, isError, interactionSource, colors)
        },
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = contentPadding
            )
        }
    )
}
