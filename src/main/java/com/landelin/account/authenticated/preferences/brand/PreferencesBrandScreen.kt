/*
 * Renders the brand-preference screen as a column with a top bar, a middle region chosen by the
 * current PreferencesState, and a save button at the bottom. The middle region shows a shimmer
 * while loading, a four-column grid of brand tiles once options are ready, a progress message
 * while saving, and a failure dialog for any other state. The screen keeps no state of its own.
 * Back, save, dismiss and tile clicks are all sent out as PreferencesEvent values through
 * onEventListener, and a tile's highlight comes only from the selectedItems the caller passes back
 * in. The two previews feed sample brands and the shimmer.
 */
package com.landelin.account.authenticated.preferences.brand

import com.landelin.account.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.landelin.account.authenticated.preferences.common.actionButton
import com.landelin.account.authenticated.preferences.common.preferencesGridShimmer
import com.landelin.account.authenticated.preferences.common.serviceFailureDialog
import com.landelin.account.authenticated.preferences.common.topAppBar
import com.landelin.account.authenticated.preferences.viewmodel.CategoryOption
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesEvent
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesState
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType
import com.landelin.repositories.preferences.repository.models.Option
import com.landelin.reusuableui.composables.components.DefaultProgressBarWithText
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Stateless screen that maps preferencesState to content. preferenceId and preferencesType are
 * attached to the back and save events, and categoryId is used to build the option keys that are
 * matched against selectedItems.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PreferencesBrandScreen(
    preferencesState: PreferencesState,
    preferenceId: Int,
    preferencesType: PreferencesType,
    categoryId: Int,
    selectedItems: List<CategoryOption>,
    modifier: Modifier = Modifier,
    onEventListener: (PreferencesEvent) -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()
        .semantics {
            // Exposes testTag values in this subtree, such as "brandsOptionsList", as resource ids
            // so UI automation tools can find them.
            testTagsAsResourceId = true
        }
    ) {
        topAppBar(title = stringResource(R.string.preferences_brand_screen_title),
            onBackButton = {
                onEventListener(
                    PreferencesEvent.OnAppBarBackButtonClicked(preferenceId, preferencesType)
                )
            }
        )
        // weight(1f) gives this region all the height the top bar and action button leave, so the
        // save button stays at the bottom whatever the state shows.
        Column(modifier = Modifier
            .fillMaxWidth(1f)
            .weight(1f)) {
            // The else branch covers every state not listed here, so any other PreferencesState
            // value, including a failure, shows the failure dialog.
            when (preferencesState) {
                PreferencesState.OnLoading -> preferencesGridShimmer()
                is PreferencesState.OnOptionsDataReady -> {
                    BrandsListView(
                        categoryId = categoryId,
                        options = preferencesState.options,
                        selectedItems = selectedItems,
                        onEventListener = onEventListener
                    )
                }
                PreferencesState.OnSaveButton -> {
                    DefaultProgressBarWithText(text = stringResource(R.string.saving_data_progress_text))
                }
                else -> serviceFailureDialog(
                    onDismiss = {
                        onEventListener(PreferencesEvent.OnDialogDismissButtonClicked)
                    }
                )
            }
        }
        // Drawn below the state region in every state, with enabled fixed to true, so each click
        // sends OnSaveButtonClicked with the same ids as the back event.
        actionButton(title = R.string.save_button_title,
            enabled = true, onClick = {
                onEventListener(
                    PreferencesEvent.OnSaveButtonClicked(preferenceId, preferencesType)
                )
            })
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BrandsListView(
    categoryId: Int,
    modifier: Modifier  = Modifier,
    options: List<Option>,
    selectedItems: List<CategoryOption>,
    onEventListener: (PreferencesEvent) -> Unit = {}
) {
    // Disables the overscroll effect for the grid
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Four fixed columns with 8.dp gaps both ways. For example, the eight preview brands fill
        // exactly two rows.
        LazyVerticalGrid(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .testTag("brandsOptionsList"),
            columns = GridCells.Fixed(4),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are addressed by index with no key, so the grid identifies each tile by its
            // position in options.
            items(options.size) { index ->
                val option = options[index]
                // A tile counts as selected when selectedItems holds a CategoryOption equal to
                // this category and option id pair. For example, with categoryId 1 and option id
                // 3, the list must contain CategoryOption(1, 3). The contains check scans the
                // whole list once per tile.
                val currentOption = CategoryOption(categoryId, option.id)
                BrandItem(option, selected = selectedItems.contains(currentOption)) {
                    // Only reports the clicked pair. Adding or removing it from the selection is
                    // left to the listener, and the highlight changes only when the caller passes
                    // an updated selectedItems.
                    onEventListener(PreferencesEvent.OnOptionClicked(CategoryOption(categoryId, option.id)))
                }

            }
        }
    }
}

@Composable
fun BrandItem(
    option: Option,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // padding comes before clickable, so the 16.dp top gap is outside the click area.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        val context = LocalContext.current
        // A selected tile gets a 2.dp border in dsg_color. Unselected tiles use 0.dp, which
        // Compose's border treats as a hairline, drawn in black.
        val borderStroke = if (selected) 2.dp else 0.dp
        val borderColor = if (selected) colorResource(R.color.dsg_color) else colorResource(R.color.black)
        Box(
            Modifier
                .width(84.dp)
                .height(64.dp)
                .border(borderStroke, SolidColor(borderColor), RectangleShape)
                .background(color = colorResource(R.color.gainsboro), shape = RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // Coil loads option.imageName with an SVG decoder into a 50 by 48 box centred in the
            // 84 by 64 tile, and shows the search icon as a placeholder until the load finishes.
            AsyncImage(
                modifier = Modifier
                    .width(50.dp)
                    .height(48.dp),
                model = ImageRequest.Builder(context)
                    .data(option.imageName)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = stringResource(id = R.string.brand_image_description),
                placeholder = painterResource(id = R.drawable.ic_search_icon),
                contentScale = ContentScale.Fit
            )
        }
        // The fixed 29.dp height keeps every tile the same height whether the name takes one line
        // or two. Longer names are cut to two lines with an ellipsis.
        Box(modifier = Modifier
            .fillMaxWidth(1f)
            .height(29.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Text(text = option.value,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = appFonts.labelStyle
            )
        }
    }
}

@Preview
@Composable
fun BrandsViewPreview() {
    // The last entry is long enough to show the two-line ellipsis behaviour in the grid.
    val randomBrands = listOf(
        Option(1, "Nike", imageName = ""),
        Option(2, "Adidas", imageName = ""),
        Option(3, "Puma", imageName = ""),
        Option(4, "Reebok", imageName = ""),
        Option(5, "Asics", imageName = ""),
        Option(6, "New Balance", imageName = ""),
        Option(7, "The North Face", imageName = ""),
        Option(8, "Long Brand Name Logo and text", imageName = ""),
    )
    // Passes an empty selectedItems, so every tile renders unselected with a normal-weight label.
    PreferencesBrandScreen(
        preferencesState = PreferencesState.OnOptionsDataReady(randomBrands),
        preferenceId = 1,
        preferencesType = PreferencesType.PREFERENCE_BRAND,
        categoryId = 1,
        selectedItems = listOf(),
        onEventListener = {}
    )
}

@Preview
@Composable
fun PreferencesBrandShimmerPreview() {
    // Shows the loading shimmer on its own, as the screen does for PreferencesState.OnLoading.
    preferencesGridShimmer()
}
