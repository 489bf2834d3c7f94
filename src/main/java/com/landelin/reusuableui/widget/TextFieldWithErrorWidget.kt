/*
 * Renders a labelled text input with an optional error line below it and keyboard focus movement
 * to a neighbouring field. The public composable resolves colours and the focus manager, then
 * passes them with the caller's value to a private composable that builds the field. Edited text
 * flows out through onValueChange. A remembered copy of the last accepted text lets the private
 * composable reject multi-character jumps while isError is set. Tab presses and the keyboard's
 * Next action both go through toFocusDirection, so one NextFocusDirection argument controls focus
 * in both paths.
 */
package com.landelin.reusuableui.widget

import android.view.KeyEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The caller owns the text: the field is always given the caller's value, not the stored copy, so
 * edits only show once the caller feeds them back through value. showSupportText switches three
 * things together: the label takes the error colour, supportText appears below, and a fixed
 * drop-down icon replaces any trailingIcon. errorText is used as the label inside the field, not
 * as the line below it.
 */
@Composable
fun TextFieldWithErrorView(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    errorText: String = "",
    labelStyle: TextStyle = appFonts.fieldLabelTextStyle,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    supportText: String = "",
    showSupportText: Boolean = false,
    nextFocusDirection: NextFocusDirection = NextFocusDirection.NONE,
    onValueChange: (String) -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Seeded from value and reset whenever value changes, matching what the field shows. It
    // holds the length baseline for the one-character input
    // check.
    val textString = remember(value) { mutableStateOf(value) }
    // Passed down so that both the Tab handler and the Next action can move focus away from this
    // field.
    val focusManager = LocalFocusManager.current

    // Top padding is added to the caller's modifier, so every instance sits 16dp below whatever
    // precedes it.
    val aboveTheFieldModifier = modifier.padding(top = 16.dp)
    val labelColor = colorResource(R.color.colorHint)
    val textColor = colorResource(R.color.colorTextBlack)
    val errorColor = colorResource(R.color.colorError)
    // Uses the same colour resource as errorColor; with the flag off the label falls back to the
    // hint colour.
    val labelTextColor = if (showSupportText) colorResource(R.color.colorError) else labelColor
    val indicatorColor = colorResource(R.color.text_field_indicator_color)
    val selectionColor = colorResource(R.color.purple_200)
    // Handle and selection background share one colour, which is also passed on as the cursor
    // colour.
    val customTextSelectionColors = TextSelectionColors(handleColor = selectionColor, backgroundColor = selectionColor)

    Column(modifier = aboveTheFieldModifier) {
        // Label above the text field
        Text(text = label, modifier = Modifier.padding(bottom = 8.dp), color = labelTextColor, style = appFonts.labelTextStyle)

        // The provided selection colours apply only inside this block, so they reach the input but
        // not the label or support text.
        CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
            TextFieldWithErrorInput(
                value = value,
                valueState = textString,
                labelColor = labelColor,
                labelStyle = labelStyle,
                labelText = errorText,
                iconColor = errorColor,
                textColor = textColor,
                cursorColor = selectionColor,
                indicatorColor = indicatorColor,
                enabled = enabled,
                readOnly = readOnly,
                isError = isError,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                visualTransformation = visualTransformation,
                singleLine = singleLine,
                showIcon = showSupportText,
                trailingIcon = trailingIcon,
                nextFocusDirection = nextFocusDirection,
                focusManager = focusManager, // Pass focusManager to handle moving focus
                onValueChange = onValueChange
            )
        }

        // supportText is drawn only when this flag is true, whatever its content.
        if (showSupportText) {
            Text(
                text = supportText,
                modifier = Modifier.padding(start = 16.dp, top = 2.dp),
                color = errorColor,
                style = appFonts.errorTextStyle
            )
        }
    }
}

/**
 * Builds the field's modifier, trailing icon, keyboard options and colours, then delegates drawing
 * to TextFieldWithPadding. Here isError never reaches the drawn field's error styling. It only
 * gates the length check in onValueChange.
 */
@Composable
private fun TextFieldWithErrorInput(
    value: String,
    valueState: MutableState<String>,
    labelColor: Color,
    labelStyle: TextStyle,
    labelText: String,
    iconColor: Color,
    textColor: Color,
    cursorColor: Color,
    indicatorColor: Color,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    visualTransformation: VisualTransformation,
    singleLine: Boolean,
    showIcon: Boolean,
    trailingIcon: @Composable (() -> Unit)?,
    nextFocusDirection: NextFocusDirection,
    focusManager: FocusManager,
    onValueChange: (String) -> Unit
) {
    val textFieldModifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = 56.dp)
        .onPreviewKeyEvent {
            val direction = toFocusDirection(nextFocusDirection)
            // Acting only on ACTION_DOWN keeps one Tab press from moving focus twice, on press and
            // on release. Returning true consumes the event so the field does not receive it.
            // Returning false passes on other keys, and Tab when no direction is mapped.
            if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN && direction != null) {
                focusManager.moveFocus(direction)
                true
            } else {
                false
            }
        }

    // With showIcon true, the fixed drop-down arrow tinted with iconColor wins and the caller's
    // trailingIcon is ignored. Otherwise the caller's icon, possibly null, is used unchanged.
    val trailingIconSize: @Composable (() -> Unit)? = if (showIcon) {
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                contentDescription = stringResource(id = R.string.txtArrowDrop),
                modifier = Modifier.size(20.dp),
                tint = iconColor
            )
        }
    } else {
        trailingIcon
    }

    // Every value other than DONE, including NONE, puts a Next key on the keyboard. For NONE,
    // toFocusDirection returns null, so pressing it moves nothing.
    val imeAction = if (nextFocusDirection == NextFocusDirection.DONE) ImeAction.Done else ImeAction.Next
    // copy keeps the caller's other keyboard settings and overrides only imeAction.
    val input = keyboardOptions.copy(imeAction = imeAction)
    // Only onNext is given here; no handler is set for the Done action.
    val keyboardActions = KeyboardActions(onNext = {
        val next = toFocusDirection(nextFocusDirection)
        if (next != null) {
            focusManager.moveFocus(next)
        }
    })

    val textFieldShape = RoundedCornerShape(dimensionResource(id = R.dimen.text_field_corner_radius))

    val disabledTextColor = colorResource(R.color.colorDisableText)
    // Every indicator state, including focused and error, uses the same indicatorColor, so the
    // indicator never changes colour between states.
    val newTextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        disabledTextColor = disabledTextColor,
        cursorColor = cursorColor,
        errorCursorColor = indicatorColor,
        focusedIndicatorColor = indicatorColor,
        unfocusedIndicatorColor = indicatorColor,
        disabledIndicatorColor = indicatorColor,
        errorIndicatorColor = indicatorColor
    )

    // Worked example for the length check: with the stored text "ab" and isError true, typing
    // "abc" passes (3 is not more than 2 + 1). Pasting "abcd" is dropped (4 > 3), and neither the
    // stored state nor the caller is updated. Deletions and same-length replacements always pass.
    // With isError false every change passes.
    TextFieldWithPadding(
        value = value,
        modifier = textFieldModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        keyboardOptions = input,
        keyboardActions = keyboardActions,
        isError = false,
        shape = textFieldShape,
        colors = newTextFieldColors,
        onValueChange = {
            // When the flag is set, input may only grow by one character at a time
            if (it.length > valueState.value.length + 1 && isError) return@TextFieldWithPadding
            valueState.value = it
            onValueChange(it)
        },
        label = {
            Text(text = labelText, color = labelColor, style = labelStyle)
        },
        trailingIcon = trailingIconSize
    )
}

/**
 * DOWN, RIGHT and DONE map to Compose focus directions, and every other value, such as NONE,
 * returns null. Both the Tab handler and the Next action treat null as leaving focus where it is.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun toFocusDirection(nextFocusDirection: NextFocusDirection): FocusDirection? {
    return when (nextFocusDirection) {
        NextFocusDirection.DOWN -> FocusDirection.Down
        NextFocusDirection.RIGHT -> FocusDirection.Right
        NextFocusDirection.DONE -> FocusDirection.Enter
        else -> null
    }
}
