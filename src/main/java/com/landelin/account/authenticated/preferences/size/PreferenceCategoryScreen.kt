/*
 * Renders a preferences screen where the user picks options, such as sizes or durations, laid out
 * as tiles that wrap onto new rows. PreferencesCategoryScreen stacks a top app bar, a content area
 * and a save button, and sizes each tile from the screen width. CategoryContent chooses what to
 * show from the PreferencesState: either one flat grid of options or several titled grids, one per
 * category, or a shimmer, a saving indicator or a failure dialog. A selection is stored as a
 * CategoryOption pair of category id and option id. Back, save, option taps and dialog dismissal
 * are all reported upward through the single onEvent callback, and the screen keeps no selection
 * state of its own.
 */
package com.landelin.account.authenticated.preferences.size

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.account.R
import com.landelin.account.authenticated.preferences.common.actionButton
import com.landelin.account.authenticated.preferences.common.preferencesGridShimmer
import com.landelin.account.authenticated.preferences.common.serviceFailureDialog
import com.landelin.account.authenticated.preferences.common.topAppBar
import com.landelin.account.authenticated.preferences.viewmodel.CategoryOption
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesEvent
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesState
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType
import com.landelin.repositories.preferences.repository.models.Category
import com.landelin.repositories.preferences.repository.models.Option
import com.landelin.reusuableui.composables.components.DefaultProgressBarWithText
import com.landelin.reusuableui.composables.fonts.appFonts

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PreferencesCategoryScreen(
    preferencesState: PreferencesState,
    preferenceCategoryParams: PreferenceCategoryParams,
    currentSelectedOptions: List<CategoryOption>,
    modifier: Modifier = Modifier,
    onEvent: (PreferencesEvent) -> Unit = {},
) {
    // The save button is visible only while options or categories are on screen, so it is hidden
    // during loading, saving and failure.
    val isSaveButtonVisible = remember { mutableStateOf(false) }
    val itemWidth = remember { mutableFloatStateOf(0f) }

    // This is recomputed on every recomposition from the incoming state, so the remembered value
    // always follows the latest preferencesState.
    isSaveButtonVisible.value =
        preferencesState is PreferencesState.OnOptionsDataReady ||
            preferencesState is PreferencesState.OnCategoriesDataReady

    // Width of one option so that five of them fit into a row
    val configuration = LocalConfiguration.current
    val horizontalPadding = 16f
    val spaceBetweenItemsDp = 16f
    // With a 360dp-wide screen, width = 360 - 1 - 32 = 327, which leaves room for the 16dp padding
    // on each side.
    val width = configuration.screenWidthDp - 1f - (2 * horizontalPadding)
    // Continuing the example, (327 - 16 - 16) / 5 = 59dp per tile. If the remainder is zero or
    // negative, takeIf yields null and the width falls back to 0f, which avoids a negative size.
    itemWidth.floatValue =
        (width - spaceBetweenItemsDp - spaceBetweenItemsDp).takeIf { it > 0 }?.div(5) ?: 0f

    // testTagsAsResourceId exposes Compose test tags as resource ids to UI automation for
    // everything under this column.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        topAppBar(
            title = preferenceCategoryParams.toolBarTitle,
            onBackClick = {
                onEvent(
                    PreferencesEvent.OnAppBarBackButtonClicked(
                        preferenceCategoryParams.preferenceId,
                        preferenceCategoryParams.preferencesType,
                    ),
                )
            },
        )

        // weight(1f) lets the content take all the height left between the app bar and the save
        // button, so the button stays pinned at the bottom.
        CategoryContent(
            state = preferencesState,
            categoryId = preferenceCategoryParams.subCategoryId,
            selectedOptions = currentSelectedOptions,
            spacing = itemWidth.floatValue,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
            onEvent = onEvent,
        )

        // The save event carries the same preferenceId and preferencesType as the back event. That
        // lets the handler know which preference set to save.
        actionButton(
            buttonTextId = R.string.preferences_save_button_title,
            isVisible = isSaveButtonVisible.value,
            onClick = {
                onEvent(
                    PreferencesEvent.OnSaveButtonClicked(
                        preferenceCategoryParams.preferenceId,
                        preferenceCategoryParams.preferencesType,
                    ),
                )
            },
        )
    }
}

@Composable
fun CategoryContent(
    state: PreferencesState,
    categoryId: Int,
    selectedOptions: List<CategoryOption>,
    spacing: Float,
    modifier: Modifier,
    onEvent: (PreferencesEvent) -> Unit = {},
) {
    // Both data layouts share one remembered scroll state. Padding is applied before
    // verticalScroll, so the 16dp inset stays fixed while the tiles scroll inside it.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (state) {
            is PreferencesState.OnOptionsDataReady ->
                PreferencesCategoryListView(
                    options = state.options,
                    selectedOptions = selectedOptions,
                    categoryId = categoryId,
                    spacing = spacing,
                    modifier =
                        Modifier
                            .padding(
                                16.dp,
                            ).verticalScroll(scrollState),
                    onEvent = onEvent,
                )

            is PreferencesState.OnCategoriesDataReady ->
                PreferencesNestedCategoryListView(
                    categories = state.categories,
                    selectedOptions = selectedOptions,
                    spacing = spacing,
                    modifier =
                        Modifier
                            .padding(16.dp)
                            .verticalScroll(scrollState),
                    onEvent = onEvent,
                )

            // The shimmer placeholder is shown while preferences are being fetched.
            PreferencesState.OnLoading ->
                preferencesGridShimmer()

            // Once save is pressed, the grid is swapped for a progress indicator with a loading
            // text.
            PreferencesState.OnSaveButton ->
                DefaultProgressBarWithText(
                    stringResource(R.string.preferences_loading_placeholder),
                )

            else ->
                serviceFailureDialog(
                    onDismiss = { onEvent(PreferencesEvent.OnDialogDismissButtonClicked) },
                )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PreferencesCategoryListView(
    options: List<Option>,
    selectedOptions: List<CategoryOption>,
    categoryId: Int,
    spacing: Float,
    modifier: Modifier,
    onEvent: (PreferencesEvent) -> Unit = {},
) {
    // FlowRow wraps tiles onto new lines when the row is full, with 8dp between tiles and 16dp
    // between rows.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A tile counts as selected when selectedOptions contains a CategoryOption equal to this
        // category id and option id. Tapping a tile emits OnOptionClicked with that same pair, so
        // whatever handles the event decides the new selection.
        options.forEach { option ->
            CategoryItem(
                option = option,
                selected = selectedOptions.contains(CategoryOption(categoryId, option.id)),
                modifier = Modifier.width(spacing.dp),
                onClick = {
                    onEvent(
                        PreferencesEvent.OnOptionClicked(
                            CategoryOption(
                                categoryId,
                                option.id,
                            ),
                        ),
                    )
                },
            )
        }
    }
}

@Composable
fun CategoryItem(
    option: Option,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The whole column is clickable, so a tap anywhere on the tile triggers onClick.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This colour is used only for the border. The tile background below stays the secondary
        // colour whether or not the tile is selected.
        val selectedColor =
            if (selected) {
                colorResource(R.color.primaryColor)
            } else {
                colorResource(R.color.categoryItemSecondaryColor)
            }
        // A selected tile gets a 2dp primary-coloured border, and an unselected tile gets a
        // zero-width border, so the tile keeps the same size in both cases.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .border(
                        width = if (selected) 2.dp else 0.dp,
                        brush = SolidColor(selectedColor),
                        shape = RectangleShape,
                    ).background(
                        colorResource(R.color.categoryItemSecondaryColor),
                        shape = RectangleShape,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // Text is kept to one line and ends in an ellipsis, so a long value never grows the
            // fixed 48dp tile height.
            Text(
                text = option.value,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = appFonts.bodyStyle(),
            )
        }
    }
}

@Composable
fun PreferencesNestedCategoryListView(
    categories: List<Category>,
    selectedOptions: List<CategoryOption>,
    spacing: Float,
    modifier: Modifier,
    onEvent: (PreferencesEvent) -> Unit = {},
) {
    // The outer column scrolls as a whole. Each inner grid gets a plain Modifier, so it does not
    // scroll on its own.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null options list becomes an empty grid, and null entries are dropped. Each category's
        // grid uses its own category.id, so the same option id under two categories is selected
        // separately.
        categories.forEach { category ->
            val options = category.options?.filterNotNull() ?: listOf()
            PreferencesSubCategoryTitle(
                title = category.name,
            )
            PreferencesCategoryListView(
                options = options,
                selectedOptions = selectedOptions,
                categoryId = category.id,
                spacing = spacing,
                modifier = Modifier,
                onEvent = onEvent,
            )
        }
    }
}

@Composable
fun PreferencesSubCategoryTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // A fixed 32dp row, start-aligned, gives each category heading the same height.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(32.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = title,
            color = colorResource(R.color.secondaryColor),
            style = appFonts.titleStyle(),
        )
    }
}

/**
 * Sample options used by the multi-category preview.
 */
fun durationOptions() =
    listOf(
        Option(109, "3M", "3M", "", false),
        Option(110, "6M", "6M", "", true),
        Option(111, "9M", "9M", "", false),
    )

/**
 * Sample options used by both data-bearing previews. The single-category preview builds its
 * initial selection from each option's isSelected.
 */
fun sizeOptions() =
    listOf(
        Option(1, "XXS", "XXS", "", true),
        Option(2, "XS", "XS", "", true),
        Option(3, "S", "S", "", false),
        Option(4, "M", "M", "", false),
        Option(5, "L", "L", "", false),
        Option(6, "XL", "XL", "", false),
        Option(7, "XXL", "XXL", "", false),
    )

@Preview
@Composable
private fun PreferencesCategoryPreview() {
    // The preview selects the options whose isSelected is true, paired with category 4, so some
    // tiles show the selected border.
    val options = sizeOptions()
    PreferencesCategoryScreen(
        preferencesState = PreferencesState.OnOptionsDataReady(options),
        preferenceCategoryParams = PreferenceCategoryParams(7, PreferencesType.PREFERENCE_CATEGORY, 4, "Men's Tops"),
        currentSelectedOptions = options.filter { it.isSelected == true }.map { CategoryOption(4, it.id) },
    )
}

@Preview
@Composable
private fun PreferencesMultiCategoryPreview() {
    sizeOptions().toMutableList().addAll(durationOptions().toMutableList())
    // The same options list is shared by three categories. Because every grid is keyed by its own
    // category id, their selections stay separate.
    val options = sizeOptions().toMutableList<Option?>()
    val durations = durationOptions().toMutableList<Option?>()
    val categories =
        listOf(
            Category(40, "Infant's Tops", "Infant's Tops", durations, null),
            Category(41, "Toddler's Tops", "Women's Tops", options, null),
            Category(42, "Little Kid's Tops", "Little Kid's Tops", options, null),
            Category(43, "Big Kid's Tops", "Big Kid's Tops", options, null),
        )
    // Starts with no selection, so every tile in every category is drawn unselected.
    PreferencesCategoryScreen(
        preferencesState = PreferencesState.OnCategoriesDataReady(categories),
        preferenceCategoryParams = PreferenceCategoryParams(7, PreferencesType.PREFERENCE_CATEGORY, 4, "Men's Tops"),
        currentSelectedOptions = emptyList(),
    )
}

@Preview
@Composable
private fun PreferencesCategoryShimmerPreview() {
    // Shows the loading shimmer, with the save button hidden.
    PreferencesCategoryScreen(
        preferencesState = PreferencesState.OnLoading,
        preferenceCategoryParams = PreferenceCategoryParams(7, PreferencesType.PREFERENCE_CATEGORY, 4, "Men's Tops"),
        currentSelectedOptions = emptyList(),
    )
}

@Preview
@Composable
private fun PreferencesCategoryLoadingSavePreview() {
    // Shows the saving indicator, with the save button hidden.
    PreferencesCategoryScreen(
        preferencesState = PreferencesState.OnSaveButton,
        preferenceCategoryParams = PreferenceCategoryParams(7, PreferencesType.PREFERENCE_CATEGORY, 4, "Men's Tops"),
        currentSelectedOptions = emptyList(),
    )
}
