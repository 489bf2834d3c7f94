/*
 * Reusable full-width buttons built from two composables: a solid-color template that picks its
 * text, fill and border colors from a ButtonColorsForStates set by pressed and enabled state, and
 * a Material Surface that paints a gradient behind arbitrary content. The Primary, Secondary,
 * Tertiary and Permission buttons each resolve fixed color resources into a ButtonColorsForStates
 * and delegate to the template, while AccentButton builds a vertical gradient and delegates to
 * GradientButton. The Preview functions only render sample instances in the IDE.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * A simple template that combines the various public components in order to provide a reusable/customizable button template.
 */
@Composable
fun ApplicationButtonTemplate(
    buttonText: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    colors: ButtonColorsForStates
) {
    // The same interaction source is handed to clickable below, so the pressed state collected
    // here follows real touches on the Column and triggers recomposition when it changes.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The pressed text color applies only when all three checks pass. For example, pressed and
    // enabled with an unspecified pressedTextColor falls to enabledTextColor, and disabled gives
    // disabledTextColor whether pressed or not.
    val textColor = if (isPressed && colors.pressedTextColor != Color.Unspecified && enabled) {
        colors.pressedTextColor
    } else if (enabled) {
        colors.enabledTextColor
    } else {
        colors.disabledTextColor
    }

    // Picked before the enabled check, so the pressed background is a candidate only until the
    // next step replaces it.
    val backgroundColor = if (isPressed) {
        colors.pressedBackgroundColor
    } else {
        colors.backgroundColor
    }

    // Disabled wins over pressed: a disabled button always shows disabledBackgroundColor.
    val backgroundColorForState = if (enabled) {
        backgroundColor
    } else {
        colors.disabledBackgroundColor
    }

    // Unlike the text color, this ignores enabled, so a pressed border color is used whenever the
    // button is pressed and that color is specified.
    val borderColor = if (isPressed && colors.pressedBorderColor != Color.Unspecified) {
        colors.pressedBorderColor
    } else {
        colors.borderColor
    }

    // Full width, so the button spans its parent. Clickable comes first on the chain so the click
    // area and indication cover the whole Column, and the background is drawn before the border so
    // the border sits on top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClick = onClick
            )
            .background(color = backgroundColorForState, shape = RectangleShape)
            .whenCondition(borderColor != Color.Unspecified) {
                // Only reached when the chosen border color is specified, giving a 1dp
                // square-edged outline.
                border(width = 1.dp, brush = SolidColor(borderColor), shape = RectangleShape)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 16dp vertical padding on the text is what sets the button's height; there is no
        // fixed height.
        Text(
            text = buttonText,
            modifier = Modifier.padding(vertical = 16.dp),
            color = textColor,
            style = appFonts.buttonText
        )
    }
}

/**
 * The opt-in is needed for the Surface overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GradientButton(
    content: @Composable () -> Unit,
    gradient: Brush,
    modifier: Modifier = Modifier.then(Modifier),
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    val interactionSource = remember { MutableInteractionSource() }
    ripple()

    // With an unspecified Surface color, the visible fill comes from the gradient Box inside. The
    // Surface owns the click handling, enabled state and square shape.
    Surface(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RectangleShape,
        color = Color.Unspecified,
        elevation = ButtonDefaults.elevation().elevation(
            enabled = true,
            interactionSource = interactionSource
        ).value,
        interactionSource = interactionSource
    ) {
        // The Surface passes its minimum size down, so the gradient Box takes the same
        // constraints, such as fillMaxWidth, as the Surface.
        Box(
            modifier = Modifier
                .background(gradient),
            contentAlignment = Alignment.Center
        ) {
            // Centered by the Box; any padding or text styling must come from the caller's
            // content.
            content()
        }
    }
}

/**
 * The following are dummy implementations of the predefined buttons
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DisplayAccentButton() {
    // Previews AccentButton with only its required arguments, so the modifier and enabled defaults
    // are used.
    AccentButton(
        text = "Accent Button",
        onClick = {}
    )
}

/**
 * Empty content, so the preview shows only the gradient over whatever size the Surface gets.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DisplayGradientButton() {
    // An end x of positive infinity makes the linear gradient run across the full width of the
    // drawn area, black on the left to white on the right.
    GradientButton(
        content = {},
        gradient = Brush.linearGradient(
            colors = listOf(
                Color.Black,
                Color.White
            ),
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, 0f),
            tileMode = TileMode.Clamp,
        )
    )
}

/**
 * Shows the enabled, unpressed look, which is the white text and border on the permission blue.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewPermissionButton() {
    PermissionButton(
        buttonText = "Go to Settings",
        enabled = true,
        onClick = {}
    )
}

/**
 * Enabled state only; the pressed and disabled colors are not shown here.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewPrimaryButton() {
    PrimaryButton(
        buttonText = "Primary Button",
        enabled = true,
        onClick = {}
    )
}

/**
 * Previews the enabled state with the white border.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewSecondaryButton() {
    SecondaryButton(
        buttonText = "Secondary Button",
        enabled = true,
        onClick = {}
    )
}

/**
 * No colors are passed, so this previews TertiaryButton's default color set.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewTertiaryButton() {
    TertiaryButton(
        buttonText = "Tertiary Button",
        enabled = true,
        onClick = {}
    )
}

/**
 * The following are the public facing variations of the templates above
 */
@Composable
fun PrimaryButton(
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Has no modifier parameter, so its width comes only from the template's fillMaxWidth within
    // the parent.
    ApplicationButtonTemplate(
        buttonText,
        enabled,
        onClick,
        ButtonColorsForStates(
            backgroundColor = colorResource(id = R.color.bs_blue),
            pressedBackgroundColor = colorResource(id = R.color.bs_blue_low_alpha),
            disabledBackgroundColor = colorResource(id = R.color.bs_light_gray),
            enabledTextColor = colorResource(id = R.color.bs_primary_text),
            disabledTextColor = colorResource(id = R.color.bs_light_text),
        )
    )
}

/**
 * The Box exists so a caller's modifier can be applied, since the template takes none.
 */
@Composable
fun SecondaryButton(
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifiers such as padding or weight go on this wrapper; the template inside still fills the
    // Box's width.
    Box(modifier = modifier) {
        ApplicationButtonTemplate(
            buttonText,
            enabled,
            onClick,
            ButtonColorsForStates(
                backgroundColor = colorResource(id = R.color.bs_permission_blue),
                pressedBackgroundColor = colorResource(id = R.color.bs_button_blue),
                disabledBackgroundColor = colorResource(id = R.color.bs_light_gray),
                enabledTextColor = colorResource(id = R.color.bs_white),
                disabledTextColor = colorResource(id = R.color.bs_faded_text),
                borderColor = colorResource(id = R.color.bs_white),
            )
        )
    }
}

/**
 * A non-null colors argument replaces the whole default set, not single fields, so a caller must
 * supply every color it needs.
 */
@Composable
fun TertiaryButton(
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColorsForStates? = null
) {
    // Used when no colors are passed in
    val defaultColors = ButtonColorsForStates(
        backgroundColor = colorResource(id = R.color.bs_permission_blue),
        pressedBackgroundColor = colorResource(id = R.color.bs_button_blue),
        disabledBackgroundColor = colorResource(id = R.color.bs_light_gray),
        enabledTextColor = colorResource(id = R.color.bs_white),
        disabledTextColor = colorResource(id = R.color.bs_faded_text),
    )
    // Wraps the template for the same reason as SecondaryButton, so a caller's modifier can be
    // applied.
    Box(modifier = modifier) {
        ApplicationButtonTemplate(
            buttonText,
            enabled,
            onClick,
            colors ?: defaultColors
        )
    }
}

/**
 * All three background colors are the same, so pressing changes only the text and border to the
 * button blue; when disabled, only the clicks stop and the look stays the same.
 */
@Composable
fun PermissionButton(
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Sets the pressed text and border colors, which the template uses only because they are
    // specified.
    ApplicationButtonTemplate(
        buttonText,
        enabled,
        onClick,
        ButtonColorsForStates(
            backgroundColor = colorResource(id = R.color.bs_permission_blue),
            pressedBackgroundColor = colorResource(id = R.color.bs_permission_blue),
            disabledBackgroundColor = colorResource(id = R.color.bs_permission_blue),
            enabledTextColor = colorResource(id = R.color.bs_white),
            disabledTextColor = colorResource(id = R.color.bs_white),
            borderColor = colorResource(id = R.color.bs_white),
            pressedTextColor = colorResource(id = R.color.bs_button_blue),
            pressedBorderColor = colorResource(id = R.color.bs_button_blue),
        )
    )
}

/**
 * The only predefined button built on GradientButton instead of the template.
 */
@Composable
fun AccentButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The resources are swapped on purpose, so the first gradient stop (the top) uses gradient
    // color 2.
    val gradientColor1 = colorResource(id = R.color.bs_accent_gradient_color_2)
    val gradientColor2 = colorResource(id = R.color.bs_accent_gradient_color_1)

    // An end y of positive infinity stretches the gradient over the full height of the button, top
    // to bottom.
    val gradient = Brush.linearGradient(
        colors = listOf(gradientColor1, gradientColor2),
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY),
        tileMode = TileMode.Clamp,
    )

    // fillMaxWidth is appended after the caller's modifier, so the button always fills the width
    // left after any caller padding.
    GradientButton(
        content =  {
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(id = R.color.bs_white),
                fontSize = 14.sp,
                style = appFonts.buttonText
            )
        },
        gradient = gradient,
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        enabled = enabled
    )
}
