/*
 * Shows address suggestions as a bordered column of tappable rows and sends user actions back
 * through a single effect callback. SuggestedAddressListView draws nothing unless the state holds
 * suggestions. When it does, it emits one SuggestAddressRowItemView per address, turns each tap
 * into an OnAddressSelected effect, and reports how many rows were rendered. Each row tracks its
 * own press state to tint its background, and shows a street line followed by a city, state and
 * zip line.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.landelin.core.tracker.model.SuggestAddress
import com.landelin.core.tracker.model.SuggestAddressesState
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.viewmodel.AddressSuggestEffect

@Composable
fun SuggestAddressRowItemView(
    address: SuggestAddress,
    modifier: Modifier = Modifier,
    onClick: (SuggestAddress) -> Unit = {}
) {
    // Remembered so the same source survives recomposition; it is passed to clickable below, which
    // lets isPressed follow presses on the column.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    AppTheme {
        // With indication set to null, this color swap is the only visual press feedback.
        val backgroundColor = colorResource(if (isPressed) R.color.suggestAddressItemSelected else R.color.bgSystemPrimary)
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick(address) },
                ),
        ) {
            val streetLine = address.getStreetLine(false)
            // When the street line is null or empty, neither text is drawn, yet the padded row
            // stays clickable.
            if (!streetLine.isNullOrEmpty()) {
                Text(
                    modifier = Modifier,
                    text = streetLine,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.fieldDefault(),
                )
                // Nulls become empty strings so the filter below can drop them; for example, city
                // null, state NY and zip empty gives just NY.
                val city = address.city ?: ""
                val state = address.state ?: ""
                val zipCode = address.zipCode ?: ""
                // Empty parts are dropped, so the comma only appears between a city and a state
                // or zip code.
                val detailsLine = listOf(city, "$state $zipCode".trim()).filter { it.isNotEmpty() }.joinToString(", ")
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = detailsLine,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.fieldSecondary()
                )
            }
        }
    }
}

/**
 * View suggested address
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SuggestedAddressListView(
    suggestState: SuggestAddressesState,
    modifier: Modifier = Modifier,
    onEffect: (AddressSuggestEffect) -> Unit = {},
) {

    // Any other state renders nothing and fires no effect.
    if (suggestState is SuggestAddressesState.HasSuggestions) {
        val outlineColor = colorResource(R.color.outlineSystemSecondary)
        val background = colorResource(R.color.bgSystemPrimary)
        val shape = RectangleShape
        Column(
            modifier = modifier
                .border(width = 1.dp, color = outlineColor, shape = shape)
                .background(background, shape)
                .fillMaxWidth()
                .semantics {
                    // Exposes testTag values as resource ids so UI automation can find the list by
                    // its tag.
                    testTagsAsResourceId = true
                }
                .semantics {
                    this.testTag = "addressSuggestion"
                },
        ) {
            // Rows follow the list order, and each tap is wrapped in OnAddressSelected carrying
            // that row's address.
            suggestState.addresses.forEach { address ->
                SuggestAddressRowItemView(
                    address,
                ) {
                    onEffect(AddressSuggestEffect.OnAddressSelected(it))
                }
            }
        }
        // Keyed on Unit, so it runs once each time this branch enters composition; a new address
        // list while the state stays HasSuggestions does not report again.
        LaunchedEffect(
            key1 = Unit,
            block = {
                onEffect(AddressSuggestEffect.OnAddressRendered(suggestState.addresses.size))
            }
        )
    }
}
