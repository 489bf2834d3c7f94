/*
 * Renders the product-page personalization area: an optional row of text-aid tabs above the input
 * lines and image view, driven by a view model's UI state flow. Tab taps go up through one
 * callback as a PersonalizedWidgetListener event. The selected tab lives only in local Compose
 * state inside PersonalizedCustomAttributes. Each tab item reports clicks, and a three-dp divider
 * below it shows whether it is selected.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.PersonalizedProductViewModel
import com.landelin.shop.pdp.viewmodel.PersonalizedUiState

@Composable
fun PersonalizedPDPComposeWidget(
    viewModel: PersonalizedProductViewModel,
    modifier: Modifier = Modifier,
    onPersonalizedTextChangeListener: (PersonalizedWidgetListener) -> Unit = {},
) {
    // The flow is collected only while the lifecycle is at least started; until it emits, a
    // default PersonalizedUiState is shown.
    val state by viewModel.uiState.collectAsStateWithLifecycle(
        initialValue = PersonalizedUiState()
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The safe-call chain hides the tab selector when productDetails or availabilityInfo is
        // null, or when the flag is false; the input lines below are shown in every case.
        if (viewModel.productDetails?.availabilityInfo?.isPersonalizedLineAid == true) {
            Spacer(Modifier.padding(top = 16.dp))
            PersonalizedCustomAttributes(
                onPersonalizedTextChangeListener = onPersonalizedTextChangeListener,
            )
        }
        Spacer(Modifier.padding(bottom = 16.dp))
        // The same listener that receives tab changes is passed on as onEvent, so the caller
        // handles both sources of events in one callback.
        PersonalizedInputLinesAndImageView(
            uiState = state,
            viewModel = viewModel,
            onEvent = onPersonalizedTextChangeListener,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PersonalizedCustomAttributes(
    modifier: Modifier = Modifier,
    onPersonalizedTextChangeListener: (PersonalizedWidgetListener) -> Unit
) {
    // List order sets the on-screen order of the tabs, and the first entry is the initial
    // selection.
    val tabs = listOf(TextAidType.NO_LINE, TextAidType.STRAIGHT_LINE, TextAidType.TARGET_LINE)
    // firstOrNull makes the state nullable, so with an empty list no tab is selected and no
    // initial event is sent.
    var tabIndex by remember { mutableStateOf(tabs.firstOrNull()) }
    // Remembering the lambda keeps one instance across recompositions; it only updates the local
    // selection, and the parent is notified separately by each item.
    val onSelectionChange: (TextAidType) -> Unit = remember {
        { text: TextAidType -> tabIndex = text }
    }
    // Keyed on Unit, this runs once when the composable enters composition and reports the default
    // tab, NO_LINE, so the parent knows the selection before any tap; later recompositions do not
    // resend it.
    LaunchedEffect(Unit) {
        tabIndex?.let {
            onPersonalizedTextChangeListener(
                PersonalizedWidgetListener.OnPersonalizedTextChangeListener(
                    it
                )
            )
        }
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(start = 0.dp, top = 1.dp, end = 16.dp, bottom = 0.dp)
            .background(colorResource(id = R.color.button_light_color), RectangleShape)
            .semantics {
                // Exposes testTag values as resource ids so UI automation outside Compose can find
                // these nodes.
                testTagsAsResourceId = true
            }
    ) {
        Text(
            stringResource(id = R.string.personalization_location_title),
            modifier = Modifier
                .testTag("TextLocation")
                .padding(horizontal = 16.dp, vertical = 0.dp),
            style = AppFonts.poppinsBold(),
            color = colorResource(id = R.color.button_disabled_text)
        )
        Spacer(Modifier.padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 0.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 11.dp,
                end = 0.dp,
                bottom = 11.dp
            ).fillMaxWidth(1f).height(40.dp)
                .semantics {
                    testTagsAsResourceId = true
                },
        ) {
            // Since tabIndex holds a single value, at most one item gets isSelectedItem = true,
            // for example STRAIGHT_LINE after it is tapped.
            tabs.forEach { tab ->
                TextAidItemView(
                    type = tab,
                    isSelectedItem = tab == tabIndex,
                    onTextChange = onPersonalizedTextChangeListener,
                    onTypeSelected = onSelectionChange
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TextAidItemView(
    type: TextAidType,
    modifier: Modifier = Modifier,
    isSelectedItem: Boolean,
    onTextChange: (PersonalizedWidgetListener) -> Unit,
    onTypeSelected: (TextAidType) -> Unit
) {
    // Remembered without a key, so it keeps the type given on this item's first composition.
    var menuItem by remember { mutableStateOf(type) }
    val interactionSource = remember { MutableInteractionSource() }
    // The click first updates the selection in the parent and then sends the change event, both
    // with the same remembered type.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .semantics {
                testTagsAsResourceId = true
            }
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(true),
                onClick = {
                    onTypeSelected(menuItem)
                    onTextChange(PersonalizedWidgetListener.OnPersonalizedTextChangeListener(menuItem))
                }
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(menuItem.stringRes),
            color = colorResource(id = R.color.button_on_accent_text),
            style = AppFonts.poppinsMedium(),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
                .testTag(menuItem.type)
        )
        // Selected and unselected tabs use different indicator colors
        if (isSelectedItem) {
            AidTabIndicator(R.color.progress_indicator_color)
        } else {
            AidTabIndicator(R.color.text_field_indicator_color)
        }
    }
}

@Composable
fun AidTabIndicator(
    indicatorColor: Int,
    modifier: Modifier = Modifier
) {
    // The color is remembered without a key, but the selected and unselected indicators are
    // separate call sites, so a change of selection composes a new indicator with the matching
    // color instead of reusing the old one.
    val color by remember { mutableStateOf(indicatorColor) }
    Divider(
        modifier = modifier
            .height(3.dp),
        color = colorResource(id = color),
    )
}

/**
 * The preview has no listener, so the initial-selection event goes nowhere.
 */
@Preview
@Composable
fun PreviewPersonalizedCustomAttributes() {
    PersonalizedCustomAttributes(
        onPersonalizedTextChangeListener = {}
    )
}

@Preview
@Composable
fun PreviewCustomAttribute() {
    // Shows a single tab in its selected state without any parent selection logic.
    TextAidItemView(
        type = TextAidType.STRAIGHT_LINE,
        isSelectedItem = true,
        onTextChange = {},
        onTypeSelected = {}
    )
}
