package com.landelin.reusuableui.widget

import android.content.ClipboardManager
import android.content.Context
import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Text field with a label above it, an optional supporting text with a warning icon, and focus movement
 * on Tab or the keyboard's next action according to [nextFocusDirection].
 *
 * @param value Value of the text field as string.
 * @param onValueChange Callback that is triggered when the input service updates the text. An updated text comes as a parameter of the callback.
 * @param modifier Optional modifier for the text field itself.
 * @param enabled Controls the enabled state of the text field. When false, the text field will be neither editable nor focusable, the input of the text field will not be selectable.
 * @param readOnly Controls the editable state of text field.  When true, the text field cannot be modified. However, a user can focus it and copy text from it. Read-only text fields are usually used to display pre-filled forms that a user cannot edit.
 * @param isError When true, a new value that equals the current clipboard text is not passed to [onValueChange], which blocks pasting.
 * @param textStyle Style of the input text.
 * @param label String label shown above the text field.
 * @param errorText Placeholder text shown inside the field while it is empty.
 * @param errorTextStyle Style of the placeholder text.
 * @param keyboardOptions Keyboard options; the IME action is replaced according to [nextFocusDirection].
 * @param visualTransformation The visual transformation of the text field.
 * @param singleLine Whether the text field is a single line.
 * @param supportingText Text shown under the input when [showSupportingText] is true.
 * @param showSupportingText When true, shows [supportingText], a warning icon as trailing icon and the label in the same color.
 * @param trailingIcon Trailing icon to be rendered in the text field when [showSupportingText] is false.
 * @param nextFocusDirection Direction next focus should go in the form that is being displayed
 */
@Composable
fun TextFieldWithErrorView(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: String,
    errorText: String = "",
    errorTextStyle: TextStyle = appFonts.subTitle1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    supportingText: String = "",
    showSupportingText:Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    nextFocusDirection: NextFocusDirection = NextFocusDirection.NONE
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Fetched once per composition; the clipboard text itself is read fresh on each value change
    // so the check uses the current clip.
    val clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // Padding goes on the Column with a fresh Modifier; the caller's modifier applies to the inner
    // field only.
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val textColorPrimary = colorResource(id = R.color.textColorPrimary)
        val textColor = colorResource(id = R.color.text_field_text_color)
        // The label switches to the supporting-text color while the supporting text is shown.
        val labelColor = if (showSupportingText) {
            colorResource(id = R.color.optionalText)
        } else {
            textColorPrimary
        }
        val indicatorColor = colorResource(id = R.color.text_field_indicator_color)
        val cyanAccent = colorResource(id = R.color.cyan_accent)

        Text(
            text = label,
            modifier = Modifier.padding(bottom = 8.dp),
            color = labelColor,
            style = appFonts.title2
        )

        // Scoped to this field only, so selection handles and highlight use the accent color here
        // without changing other fields.
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(
                handleColor = cyanAccent,
                backgroundColor = cyanAccent
            )
        ) {
            TextFieldWithPadding(
                value = value,
                onValueChange = {
                    val clipboardText = clipboardManager.primaryClip?.getItemAt(0)?.text
                    // Drops a value that is exactly the clipboard text when pasting is blocked
                    if (it != clipboardText.toString() || !isError) {
                        onValueChange(it)
                    }
                },
                modifier = modifier
                    .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = 56.dp)
                    .onKeyEvent {
                        // Resolved on every key event; NONE yields null, so Tab is left alone for
                        // fields that should not move focus.
                        val direction = getFocusDirection(nextFocusDirection)

                        // Only ACTION_DOWN moves focus, so one Tab press moves it once rather than
                        // again on key up. When no direction is set, the event is not consumed and
                        // the field handles Tab itself.
                        if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN && direction != null) {
                            focusManager.moveFocus(direction)
                            // Returning true consumes the Tab so the field does not also receive
                            // it.
                            true
                        } else {
                            false
                        }
                    },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                label = null,
                placeholder = {
                    Text(
                        text = errorText,
                        color = textColorPrimary,
                        style = errorTextStyle
                    )
                },
                isError = false,
                trailingIcon = if (showSupportingText) {
                    {
                        // Tinted with the same color as the label and supporting text, so the
                        // three read as one warning.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_warning_triangle),
                            contentDescription = stringResource(R.string.error_icon),
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(id = R.color.optionalText)
                        )
                    }
                } else {
                    // A caller's trailing icon is shown only while no supporting text is shown;
                    // the warning icon replaces it.
                    trailingIcon
                },
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions.copy(
                    imeAction = when (nextFocusDirection) {
                        NextFocusDirection.DOWN, NextFocusDirection.RIGHT -> ImeAction.Next
                        // Only onNext is handled below, so pressing Done uses the keyboard's
                        // default behaviour rather than moving focus.
                        NextFocusDirection.DONE -> ImeAction.Done
                        else -> {
                            // NONE also shows Next, but onNext then does nothing because
                            // getFocusDirection returns null for it.
                            ImeAction.Next
                        }
                    }
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        getFocusDirection(nextFocusDirection)?.let { focusManager.moveFocus(it) }
                    }
                ),
                singleLine = singleLine,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.text_field_corner_radius)),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = textColor,
                    backgroundColor = colorResource(id = R.color.text_field_background_color),
                    cursorColor = cyanAccent,
                    focusedIndicatorColor = indicatorColor,
                    unfocusedIndicatorColor = indicatorColor,
                    disabledIndicatorColor = indicatorColor,
                    errorIndicatorColor = indicatorColor
                ),
            )
        }
        // Shown below the field with a small 2dp gap; nothing is added to the layout when false,
        // so the height changes with this flag.
        if (showSupportingText) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(start = 16.dp, top = 2.dp),
                color = colorResource(id = R.color.optionalText),
                style = appFonts.errorMessaging
            )
        }
    }
}

/**
 * Maps [nextFocusDirection] to the focus direction used when moving focus, or null when focus should not move.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun getFocusDirection(nextFocusDirection: NextFocusDirection): FocusDirection? {
    // Directions not listed here, such as NONE, return null, which both Tab handling and onNext
    // treat as "stay in place".
    return when (nextFocusDirection) {
        NextFocusDirection.DOWN -> FocusDirection.Down
        NextFocusDirection.RIGHT -> FocusDirection.Right
        // DONE maps to In, so Tab on the last field moves focus inward rather than down or right.
        NextFocusDirection.DONE -> FocusDirection.Enter
        else -> null
    }
}
