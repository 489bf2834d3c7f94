/*
 * Draws one list row in Compose: an icon picked by the checkbox state, a caller-supplied icon, a
 * title with an optional subtitle, and trailing action text. The row never changes its own state.
 * A tap on a row that is not DISABLED only calls onChangeCheckboxState, and the caller must pass a
 * new checkboxState back for the icon and selection to change. The separate checked flag only
 * controls the bottom border. Three previews show the unchecked, checked and disabled states.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.model.CheckboxState

/**
 * Row Item With Checkbox Widget
 *
 * A row with a checkbox icon representing the selection state, a secondary icon, a title with an
 * optional subtitle, and an action text aligned to the end of the row.
 *
 *  @param title component title
 *  @param subtitle secondary title for the component, shown only when not null
 *  @param actionText text shown at the end of the row
 *  @param checked whether a bottom border is drawn under the row
 *  @param checkboxState state of the checkbox; a disabled row is not selectable
 *  @param iconRes resource id for the secondary icon
 *  @param modifier currently not applied to the layout
 *  @param contentDescription content description for the secondary icon
 *  @param onChangeCheckboxState invoked when the row is selected
 */
@Composable
fun RowItemWithCheckboxWidget(
    title: String,
    subtitle: String?,
    actionText: String,
    checked: Boolean,
    checkboxState: CheckboxState,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = "",
    onChangeCheckboxState: () -> Unit
) {
    // Border width and colour are resolved here because the drawBehind lambda is not composable
    // and cannot read resources itself.
    val borderWidth = dimensionResource(R.dimen.checkbox_row_border_width)
    val borderColor = colorResource(R.color.checkbox_row_border_color)
    // The interaction source is remembered so the ripple keeps its press state across
    // recompositions; a new instance each time would drop presses still in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // A bounded ripple keeps the press effect inside the row's rectangle.
    val indication = ripple(bounded = true, color = colorResource(R.color.checkbox_row_ripple_color))
    // Density is captured so the dp border width can be turned into pixels inside the draw lambda.
    val density = LocalDensity.current

    // Modifier order matters here. The selectable comes before the horizontal padding, so the
    // whole row, padding included, is the touch and ripple area. The border comes after the
    // padding, so its line is inset by that padding on both sides. The remember keys rebuild each
    // lambda only when its inputs change.
    Row(
        modifier = Modifier
            .height(dimensionResource(R.dimen.checkbox_row_height))
            .whenCondition(
                checkboxState != CheckboxState.DISABLED,
                remember<Modifier.() -> Modifier>(checkboxState, indication, onChangeCheckboxState) {
                    {
                        // This is reached only for CHECKED or UNCHECKED, so enabled can stay true.
                        // UNCHECKED is reported to accessibility as not selected.
                        selectable(
                            selected = checkboxState == CheckboxState.CHECKED,
                            interactionSource = interactionSource,
                            indication = indication,
                            enabled = true,
                            role = Role.Checkbox,
                            onClick = { onChangeCheckboxState() }
                        )
                    }
                }
            )
            .padding(horizontal = dimensionResource(R.dimen.checkbox_row_horizontal_padding))
            .whenCondition(
                checked,
                remember<Modifier.() -> Modifier>(borderWidth, borderColor, density) {
                    {
                        // Bottom border drawn along the lower edge of the row
                        then(
                            Modifier
                                .drawBehind {
                                    // The line is centred half a stroke above the bottom edge so
                                    // the whole stroke stays inside the row. For example, a 1dp
                                    // width at density 2 gives 2px; on a 100px-high row, y is 99
                                    // and the stroke covers 98 to 100.
                                    val borderSizePx = with(density) { borderWidth.toPx() }
                                    drawLine(
                                        color = borderColor,
                                        start = Offset(0f, size.height - borderSizePx / 2),
                                        end = Offset(size.width, size.height - borderSizePx / 2),
                                        strokeWidth = borderSizePx
                                    )
                                }
                        )
                    }
                }
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon comes from the state's iconResId, and the enum constant name, such as CHECKED,
        // is used as its spoken description.
        Image(
            painter = painterResource(checkboxState.iconResId),
            contentDescription = checkboxState.name,
            modifier = Modifier.padding(end = 16.dp).testTag("rowCheckboxIcon")
        )

        // The description defaults to an empty string rather than null.
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.testTag("rowCheckboxSecondaryIcon")
        )

        // The weight gives this column whatever width is left after the icons and action text are
        // measured. A long title is therefore cut off by the ellipsis instead of pushing the
        // action text out of the row.
        Column(
            modifier = Modifier
                .padding(start = 4.dp, end = dimensionResource(R.dimen.checkbox_row_horizontal_padding))
                .weight(1f, fill = true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is limited to one line so the row's fixed height is not exceeded.
            Text(
                modifier = Modifier.testTag("rowCheckboxTitle"),
                text = title,
                color = colorResource(R.color.row_title_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = appFonts.title2
            )

            // When subtitle is null no second Text is added, and the centred arrangement keeps the
            // lone title vertically centred.
            subtitle?.let {
                Text(
                    modifier = Modifier.testTag("rowCheckboxSubTitle"),
                    text = subtitle,
                    color = colorResource(R.color.row_subtitle_text_color),
                    style = appFonts.subTitle2
                )
            }
        }

        // This text has no weight, so it is measured at its own width before the weighted column
        // takes the rest.
        Text(
            modifier = Modifier.testTag("rowCheckboxActionText"),
            text = actionText,
            color = colorResource(R.color.row_subtitle_text_color),
            textAlign = TextAlign.End,
            style = appFonts.link1
        )
    }
}

/**
 * All three previews pass checked = true, so each shows the bottom border.
 */
@Composable
@Preview(showBackground = true)
fun RowItemCheckboxUnselected() {
    // This shows the unchecked icon with a subtitle.
    RowItemWithCheckboxWidget(
        title = "Favorites",
        subtitle = "Default",
        actionText = "List Full - 50 items",
        checked = true,
        checkboxState = CheckboxState.UNCHECKED,
        iconRes = R.drawable.ic_dropdown_closed,
        onChangeCheckboxState = { }
    )
}

@Composable
@Preview(showBackground = true)
fun RowItemCheckboxSelected() {
    // This shows a long title with no subtitle, so the ellipsis is visible.
    RowItemWithCheckboxWidget(
        title = "List Name that may be really long",
        subtitle = null,
        actionText = "List Full - 12 items",
        checked = true,
        checkboxState = CheckboxState.CHECKED,
        iconRes = R.drawable.ic_alert,
        onChangeCheckboxState = { }
    )
}

@Composable
@Preview(showBackground = true)
fun RowItemCheckboxDisabled() {
    // With the DISABLED state the row gets no selectable modifier, so taps produce no ripple and
    // no callback.
    RowItemWithCheckboxWidget(
        title = "New List Name",
        subtitle = null,
        actionText = "20 items",
        checked = true,
        checkboxState = CheckboxState.DISABLED,
        iconRes = R.drawable.ic_dropdown_closed,
        onChangeCheckboxState = { }
    )
}
