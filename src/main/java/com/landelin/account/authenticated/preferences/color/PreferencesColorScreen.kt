/*
 * Renders a color preference picker: an app bar, a body chosen from the current PreferencesState,
 * and a save button. PreferencesColorScreen lays these out and passes every user action to onEvent
 * as a PreferencesEvent. Back and save events carry sheetState and preferencesType. ColorContent
 * works out the grid's horizontal spacing from the screen width and shows one of four things:
 * shimmer placeholders, a progress indicator, the color grid, or an error dialog. A cell counts as
 * selected when the caller's selectedItems list holds the pair of categoryId and option id, and a
 * click sends back that same pair. Each swatch is either a parsed color or an image loaded through
 * Coil.
 */
package com.landelin.account.authenticated.preferences.color

import com.landelin.account.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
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
import com.landelin.account.authenticated.preferences.common.PreferencesAppBar
import com.landelin.account.authenticated.preferences.common.PreferencesErrorDialog
import com.landelin.account.authenticated.preferences.common.PreferencesSaveButton
import com.landelin.account.authenticated.preferences.viewmodel.CategoryOption
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesEvent
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesState
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType
import com.landelin.repositories.preferences.repository.models.Option
import com.landelin.reusuableui.composables.components.DefaultProgressBarWithText
import com.landelin.reusuableui.composables.components.ShimmerBrushWidget
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.AppTypography
import com.landelin.reusuableui.utils.toColorOrNull

/**
 * The opt-in is needed for testTagsAsResourceId, which is used in the root Column's semantics.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PreferencesColorScreen(
    preferencesState: PreferencesState,
    sheetState: Int,
    preferencesType: PreferencesType,
    categoryId: Int,
    selectedItems: List<CategoryOption>,
    modifier: Modifier = Modifier,
    onEvent: (PreferencesEvent) -> Unit = {}
) {
    // The string resource is read once here and passed to the app bar as its title.
    val semanticsAccountPreferencesTitleColorPage =
        stringResource(R.string.semantics_account_preferences_title_color_page)

    // testTagsAsResourceId makes test tags in this subtree visible as resource ids to UI test
    // tooling.
    Column(
        modifier = modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ) {
        // The back event carries sheetState and preferencesType, so the handler can tell which
        // sheet and which preference type the back press came from.
        PreferencesAppBar(
            title = semanticsAccountPreferencesTitleColorPage,
            onBackClick = {
                onEvent(
                    PreferencesEvent.OnAppBarBackButtonClicked(
                        sheetState,
                        preferencesType
                    )
                )
            }
        )
        // weight(1f) gives the content all height left between the app bar and the save button, so
        // the button stays at the bottom of the column.
        ColorContent(
            categoryId,
            Modifier
                .fillMaxWidth()
                .weight(1f),
            preferencesState,
            selectedItems,
            onEvent
        )

        // The save button is shown only while options are ready. It is hidden during loading,
        // during saving, and in the error case.
        PreferencesSaveButton(
            textRes = R.string.semantics_account_preferences_save_button,
            isVisible = preferencesState is PreferencesState.OnOptionsDataReady,
            onClick = {
                onEvent(
                    PreferencesEvent.OnSaveButtonClicked(
                        sheetState,
                        preferencesType
                    )
                )
            }
        )
    }
}


/**
 * Chooses the content area for the current state and computes the column spacing shared by the
 * real grid and its shimmer placeholder.
 */
@Composable
fun ColorContent(
    categoryId: Int,
    modifier: Modifier = Modifier,
    preferencesState: PreferencesState,
    selectedOptions: List<CategoryOption>,
    onEvent: (PreferencesEvent) -> Unit = {}
) {
    // Horizontal spacing shared out of the width left beside the grid's 312dp
    val leftGridSpacedBy = with(LocalConfiguration.current) {
        // The four columns leave three gaps, so the width beyond 312dp is split by three. For
        // example, a 360dp screen gives (360 - 312) / 3 = 16dp per gap.
        if((screenWidthDp - 312) > 0) {
            (screenWidthDp - 312).let {
                it.toFloat() / 3
            }
        } else {
            // A screen of 312dp or narrower gets zero spacing rather than a negative value.
            0f
        }
    }
    Column(modifier = modifier) {
        // Any state other than the three matched here falls through to the error dialog.
        when (preferencesState) {
            PreferencesState.OnLoading -> {
                // The shimmer gets the same gap as the real grid, so the placeholders line up with
                // the cells that replace them.
                PreferencesColorShimmer(leftGridSpacedBy)
            }

            PreferencesState.OnSaveButton -> {
                    // While saving, the whole content area becomes a progress indicator with a
                    // "changing" label.
                    DefaultProgressBarWithText(text = stringResource(R.string.semantics_account_changing))
            }

            is PreferencesState.OnOptionsDataReady -> {
                // Only this branch reads options, because only OnOptionsDataReady carries them.
                PreferencesColorBody(
                    options = preferencesState.options,
                    selectedOptions = selectedOptions,
                    categoryId = categoryId,
                    gridSpace = leftGridSpacedBy,
                    onEvent = onEvent
                )
            }

            else -> {
                // Dismissing the error dialog sends OnDialogDismissButtonClicked and nothing else.
                // The next state comes from the handler.
                PreferencesErrorDialog {
                    onEvent.invoke(PreferencesEvent.OnDialogDismissButtonClicked)
                }
            }
        }
    }
}

/**
 * Lays out the options in a fixed four-column grid. Each cell's highlight is derived from
 * selectedOptions rather than from the option's own selected flag.
 */
@Composable
fun PreferencesColorBody(
    options: List<Option>,
    selectedOptions: List<CategoryOption>,
    categoryId: Int,
    gridSpace: Float,
    modifier: Modifier = Modifier,
    onEvent: (PreferencesEvent) -> Unit = {}
) {

    // A fixed count of four columns is what the three-gap spacing from ColorContent assumes.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(gridSpace.dp),
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {

        // Cells are created by index over options, one per option, in list order.
        items(options.size) { index ->
            val option = options[index]
            // Selection is a membership test of CategoryOption(categoryId, option.id) in
            // selectedOptions. If the same option id appears in another category, it does not mark
            // this cell.
            val isSelected = selectedOptions.contains(
                CategoryOption(
                    categoryId,
                    option.id
                )
            )
            ColorItem(
                option = option,
                isSelected = isSelected
            ) {
                // The click sends the same pair used in the membership test above. A handler that
                // updates selectedItems with it changes this cell's isSelected on the next
                // recomposition.
                onEvent(
                    PreferencesEvent.OnOptionClicked(
                        CategoryOption(
                            categoryId,
                            option.id
                        )
                    )
                )
            }
        }
    }
}

/**
 * The whole column, swatch and label together, is the click target.
 */
@Composable
fun ColorItem(
    option: Option,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onItemClick: (() -> Unit)
) {

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .clickable {
                onItemClick.invoke()
            }
    ) {
        // The swatch draws its own selection ring.
        ColorImageItem(isSelected = isSelected, option = option)
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // A selected label is bold. Long names are cut with an ellipsis after the number of
            // lines set in the integer resource.
            Text(
                text = option.value,
                textAlign = TextAlign.Center,
                style = AppTypography.label,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = integerResource(R.integer.preferences_color_item_max_lines),
            )
        }
    }
}

/**
 * Draws a 70dp circular swatch. Each modifier step below works on the area left by the step before
 * it.
 */
@Composable
fun ColorImageItem(modifier: Modifier = Modifier, isSelected: Boolean, option: Option) {
    val cellShape = CircleShape
    val selectedColor = colorResource(id = R.color.color_black)
    val selectedBackgroundColor = colorResource(id = R.color.dcon_calvin_klein)

    // A null result means imageName did not parse as a color. The image branch then handles it, as
    // with the preview's multicolor URL.
    val optionColor = option.imageName.toColorOrNull()

    // Layer sizes: the outer 70dp circle is clipped and may carry a 2dp border. The first 2dp
    // padding leaves a 66dp background disc. The second 2dp padding leaves 62dp for the color or
    // image.
    Box(
        modifier = modifier
            .size(70.dp)
            .aspectRatio(1f)
            .clip(cellShape)
            .whenCondition(isSelected) {
                // The black 2dp border is drawn on the outer edge, before either padding, and is
                // applied through whenCondition with isSelected.
                border(2.dp, SolidColor(selectedColor), cellShape)
            }
            .padding(2.dp)
            .background(selectedBackgroundColor)
            .padding(2.dp),
    ) {
        if(optionColor != null) {
            // The parsed color fills the inner 62dp area as a clipped circle.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .aspectRatio(1f)
                    .clip(cellShape)
                    .background(optionColor)
            )
        } else {
            // imageName is passed to Coil as the request data, with an SVG decoder factory. The
            // same placeholder drawable is shown while loading and if loading fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(option.imageName)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = stringResource(R.string.semantics_account_preferences_color_image_description),
                modifier = modifier
                    .wrapContentSize()
                    .clip(cellShape),
                placeholder = painterResource(id = R.drawable.dcon_img_placeholder),
                error = painterResource(id = R.drawable.dcon_img_placeholder),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * A skeleton grid shown while loading. It has the same columns, padding and horizontal gap as the
 * real grid, with 12dp rows instead of 16dp.
 */
@Composable
fun PreferencesColorShimmer(gridSpace: Float, modifier: Modifier = Modifier) {
    // One brush is created here and shared by every placeholder cell, so all cells render with the
    // same shimmer brush.
    val shimmerColorShades = ShimmerBrushWidget()
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(gridSpace.dp),
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        // The placeholder always shows 13 cells, whatever the real option count turns out to be.
        items(13) {
            ColorShimmerItem(gradientShades = shimmerColorShades)
        }
    }
}

@Composable
fun ColorShimmerItem(gradientShades: Brush, modifier: Modifier = Modifier) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // The 70dp circle matches the real swatch's outer size.
        Box(
            modifier = Modifier
                .size(70.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(
                    brush = gradientShades
                )
        )
        // The 60 by 20dp bar stands in for the label under the swatch.
        Spacer(
            modifier = Modifier
                .padding(top = 4.dp)
                .width(60.dp)
                .height(20.dp)
                .background(gradientShades)
        )
    }
}

/**
 * In this preview, selectedItems marks ids 160, 161, 163, 165 and 172 in category 64. So Black,
 * White, Red, Green and Multi are highlighted, while Grey and Blue are not. Multi has a URL, so it
 * takes the image path.
 */
@Preview(name = "Colors", showBackground = true)
@Composable
fun PreferencesColorScreenPreview() {
    PreferencesColorScreen(
        preferencesState = PreferencesState.OnOptionsDataReady(options = listOf(
            Option(
                id = 160,
                value = "Black",
                imageName = "#000000",
                selected = true
            ),
            Option(
                id = 161,
                value = "White",
                imageName = "#FFFFFF",
                selected = true
            ),
            Option(
                id = 162,
                value = "Grey",
                imageName = "#757575",
                selected = false
            ),
            Option(
                id = 163,
                value = "Red",
                imageName = "#FF001D",
                selected = true
            ),
            Option(
                id = 164,
                value = "Blue",
                imageName = "#1A00F8",
                selected = false
            ),
            Option(
                id = 165,
                value = "Green",
                imageName = "#005E12",
                selected = true
            ),
            Option(
                id = 172,
                value = "Multi",
                imageName = "https://images.store.example/loyalty/preferences/brand/multicolor.svg",
                selected = true
            ),

            )),

        sheetState = 7,
        preferencesType = PreferencesType.PREFERENCE_COLOR,
        categoryId = 64,
        selectedItems = listOf(
            CategoryOption(64, 160),
            CategoryOption(64, 161),
            CategoryOption(64, 163),
            CategoryOption(64, 165),
            CategoryOption(64, 172)
        ),
        onEvent = {},
        modifier = Modifier
    )
}

/**
 * With OnLoading, the body shows the shimmer grid and the save button stays hidden.
 */
@Preview(name = "Colors- Skeleton View", showBackground = true)
@Composable
fun PreferencesColorShimmerPreview() {
    PreferencesColorScreen(
        preferencesState = PreferencesState.OnLoading,
        sheetState = 7,
        preferencesType = PreferencesType.PREFERENCE_COLOR,
        categoryId = 64,
        selectedItems = emptyList(),
        onEvent = {},
        modifier = Modifier
    )
}
