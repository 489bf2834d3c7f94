/*
 * Draws a size-preferences screen from a PreferencesState: an app bar, a scrollable body and a
 * Done button. The body picks its content by state: a shimmer while loading, expandable category
 * cards once data is ready, a progress indicator while saving, and a failure dialog for any other
 * state. A category card is expanded when categoriesWithSelections holds a CategoryOption(category
 * id, 0). The screen keeps no state of its own: clicks go out only through onEvent, so a card
 * opens or closes only after the caller passes in new selections. The preferenceId from
 * PreferenceSizeParams is passed down to every subcategory row and sent back in its click event.
 */
package com.landelin.account.authenticated.preferences.size

import com.landelin.account.R
import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.account.authenticated.preferences.common.PreferencesAppBar
import com.landelin.account.authenticated.preferences.common.preferenceCategoryItemShimmer
import com.landelin.account.authenticated.preferences.common.ActionButton
import com.landelin.account.authenticated.preferences.common.serviceFailureDialog
import com.landelin.account.authenticated.preferences.viewmodel.CategoryOption
import com.landelin.account.authenticated.preferences.viewmodel.ExpandedCategory
import com.landelin.account.authenticated.preferences.viewmodel.ExpandedSubCategory
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesEvent
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesState
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType
import com.landelin.reusuableui.composables.components.DefaultProgressBarWithText
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Stacks the app bar, the body and the Done button in one full-size column; the body takes the
 * height the other two leave. Both the back event and the subcategory events carry
 * preferenceSizeParams.preferenceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PreferencesSizeScreen(
    preferencesState: PreferencesState,
    preferenceSizeParams: PreferenceSizeParams,
    categoriesWithSelections: List<CategoryOption>,
    modifier: Modifier = Modifier,
    onEvent: (PreferencesEvent) -> Unit = { }
) {

    Column(
        modifier = modifier
            .fillMaxSize()
            .semantics {
                // Lets UI test tools read the test tags set inside this column as resource ids.
                testTagsAsResourceId = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The back click sends both the preference id and the preference type from the params, so
        // the handler knows which preference screen is being left.
        PreferencesAppBar(
            stringResource(id = R.string.pref_title),
            modifier = Modifier,
            onBackClick = {
                onEvent.invoke(
                    PreferencesEvent.OnAppBarBackButtonClicked(
                        preferenceId = preferenceSizeParams.preferenceId,
                        preferencesType = preferenceSizeParams.preferencesType
                    )
                )
            }
        )

        // The body's modifier is built from the caller's modifier, so anything the caller passes
        // in is applied here as well as on the outer column. weight(1f) gives the body all height
        // left after the app bar and button, which keeps the button at the bottom.
        BodyContent(
            preferenceId =  preferenceSizeParams.preferenceId,
            modifier = modifier.fillMaxWidth().weight(1f),
            preferencesState = preferencesState,
            categoriesWithSelections = categoriesWithSelections,
            onEvent = onEvent
        )

        // The button is enabled only while categories are shown; it is disabled during loading,
        // saving and failure states.
        ActionButton(
            resId = R.string.done,
            enabled = preferencesState is PreferencesState.OnExpandedCategoriesDataReady,
            modifier = Modifier,
            onClick = { onEvent.invoke(PreferencesEvent.OnDoneButtonClicked) }
        )
    }
}

/**
 * Chooses what the scrollable area shows from the current state. Every branch sits inside the same
 * vertical scroll.
 */
@Composable
fun BodyContent(
    preferenceId: Int,
    modifier: Modifier,
    preferencesState: PreferencesState,
    categoriesWithSelections: List<CategoryOption>,
    onEvent: (PreferencesEvent) -> Unit = { }){
    // The scroll state is remembered here, so the scroll position holds across recompositions of
    // this column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // OnLoading and OnSaveButton are matched by equality; OnExpandedCategoriesDataReady is
        // matched by type, so its expandedCategories can be read in the branch.
        when (preferencesState) {

            PreferencesState.OnLoading -> {
                preferenceCategoryItemShimmer()
            }

            is PreferencesState.OnExpandedCategoriesDataReady -> {
                ExpandableList(
                    preferenceId = preferenceId,
                    modifier = Modifier,
                    expandedCategories = preferencesState.expandedCategories,
                    categoriesWithSelections = categoriesWithSelections,
                    onEvent = onEvent
                )
            }

            PreferencesState.OnSaveButton -> {
                DefaultProgressBarWithText(
                    text = stringResource(id = R.string.progress_bar_text)
                )
            }

            else -> {
                // Any state not matched above, such as OnServiceFailure in the failure preview,
                // shows the failure dialog. Dismissing it sends OnDialogDismissButtonClicked.
                serviceFailureDialog(
                    modifier = Modifier,
                    onDismiss = {
                        onEvent.invoke(PreferencesEvent.OnDialogDismissButtonClicked)
                    }
                )
            }
        }
    }
}

/**
 * Draws one rounded card per category, 8dp apart and in list order. The expanded flag and the
 * toggle event for a card both use the same key, CategoryOption(category.id, 0).
 */
@Composable
fun ExpandableList(
    preferenceId: Int,
    modifier: Modifier,
    expandedCategories: List<ExpandedCategory>,
    categoriesWithSelections: List<CategoryOption>,
    onEvent: (PreferencesEvent) -> Unit = { }) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each category gets its own full-width column, so cards grow to fit their open content.
        expandedCategories.forEach { category ->
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Card(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // The card is open only if the list holds an entry equal to
                    // CategoryOption(category.id, 0). In the first preview the list holds (1, 0)
                    // and (2, 0), so Tops and Pants are open and Footwear (id 3) is closed.
                    val isExpanded = CategoryOption(category.id, 0).run {
                        categoriesWithSelections.contains(this)
                    }

                    ExpandableSection(
                        title = category.name,
                        isExpanded = isExpanded,
                        modifier = Modifier,
                        onSectionClick = {
                            if (category.subList.isNotEmpty()) {
                                // A click sends the same key that was checked above, so the caller
                                // can add it to or remove it from the selections. Categories with
                                // an empty subList send nothing, so Footwear in the preview never
                                // toggles.
                                onEvent.invoke(
                                    PreferencesEvent.OnOptionClicked(
                                        CategoryOption(category.id, 0)
                                    )
                                )
                            }
                        },
                        content = {
                            SectionBody(
                                preferenceId = preferenceId,
                                categoryId = category.id,
                                subCategories = category.subList,
                                modifier = Modifier,
                                onEvent = onEvent
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows a header whose colour and chevron follow isExpanded, with the content shown below it only
 * while expanded.
 */
@Composable
fun ExpandableSection(
    title: String,
    isExpanded: Boolean,
    modifier: Modifier,
    onSectionClick: () -> Unit = { },
    content: @Composable () -> Unit) {

    Column(modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The open header uses the atlantisVariant colour and the closed header uses
        // loblollyVariant.
        val sectionBgColor = if (isExpanded) R.color.atlantisVariant else R.color.loblollyVariant
        // The chevron points up when open and down when closed.
        val iconToUse = if (isExpanded) R.drawable.ic_system_chevron_up else R.drawable.ic_system_chevron_down

        // An empty subTitle sends the header down SectionTitle's spacer branch, and showDivider =
        // false leaves out its bottom divider.
        SectionTitle(
            title = title,
            subTitle = "",
            bgColor = sectionBgColor,
            iconToUse = iconToUse,
            modifier = Modifier,
            onClick = onSectionClick,
            showDivider = false
        )

        // Content enters and leaves with the default AnimatedVisibility animation each time
        // isExpanded flips.
        AnimatedVisibility(visible = isExpanded, modifier = Modifier.fillMaxWidth()) {
            content.invoke()
        }
    }
}

/**
 * Lists a category's subcategories as clickable rows. Each click sends the preference, category
 * and subcategory ids and the subcategory name.
 */
@Composable
fun SectionBody(
    preferenceId: Int,
    categoryId: Int,
    subCategories: List<ExpandedSubCategory>?,
    modifier: Modifier,
    onEvent: (PreferencesEvent) -> Unit = { }) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null list draws an empty column; an empty list draws no rows.
        subCategories?.let {
            // Every row except the last gets a divider. With three subcategories, rows 0 and 1
            // have one and row 2 does not.
            it.forEachIndexed { index, result ->
                SectionTitle(
                    modifier = Modifier,
                    title = result.name,
                    subTitle = result.options,
                    bgColor = R.color.loblollyVariant,
                    iconToUse = R.drawable.ic_system_caret_right,
                    showDivider = index != it.size.minus(1),
                    onClick = {
                        onEvent.invoke(
                            PreferencesEvent.OnCategoryClicked(
                                preferenceId =  preferenceId,
                                categoryId = categoryId,
                                subCategoryId = result.id,
                                subCategoryName = result.name,
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * One clickable row with a title, an optional one-line subtitle and a trailing icon, plus an
 * optional divider underneath.
 */
@Composable
fun SectionTitle(title: String, subTitle: String, @ColorRes bgColor: Int, iconToUse: Int, modifier: Modifier = Modifier, showDivider: Boolean = false, onClick: () -> Unit = { }) {
    // Background and clickable are on the whole column, so the divider area is coloured and takes
    // clicks too.
    Column(
        modifier
            .background(colorResource(id = bgColor), RectangleShape)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .align(Alignment.CenterVertically),
                style = appFonts.titleStyle(),
                color = colorResource(id = R.color.ink200)
            )

            // A non-empty subtitle fills the space between title and icon, aligned to the end and
            // cut to one line with an ellipsis. The long size list under Pants in the preview is
            // cut this way.
            if (subTitle.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 4.dp)
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = subTitle,
                        modifier = Modifier.wrapContentWidth(),
                        style = appFonts.subtitleStyle(),
                        color = colorResource(id = R.color.ink150),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            } else {
                // With no subtitle, this weighted spacer takes the same space, so the icon stays
                // at the right edge in both branches.
                Spacer(modifier = Modifier.weight(1f))
            }

            // Every icon, chevron or caret, uses the same content description string.
            Icon(
                imageVector = ImageVector.vectorResource(id = iconToUse),
                contentDescription = stringResource(id = R.string.sign_in_upgrade_arrow),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                tint = colorResource(id = R.color.graniteGrayVariant)
            )
        }

        // The divider starts 16dp in, level with the text padding, and is 0.5dp tall.
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.alabaster)))
        }
    }
}

/**
 * Data-ready preview: Tops and Pants open, and Footwear closed with no subcategories.
 */
@Preview
@Composable
private fun PreferenceSizePreview() {
    PreferencesSizeScreen(
        preferencesState = PreferencesState.OnExpandedCategoriesDataReady(
            listOf(
                ExpandedCategory(
                    "Tops", 1, listOf(
                        ExpandedSubCategory(1, "Men's Tops", "M, L"),
                        ExpandedSubCategory(2, "Women's Tops", ""),
                        ExpandedSubCategory(3, "Kid's Tops", "3M, 5, 6")
                    )
                ),
                ExpandedCategory(
                    "Pants", 2, listOf(
                        ExpandedSubCategory(1, "Men's Tops", "XXS, XS, S, M, L, XL, XXL, 3XL, 4XL, 5XL, LT"),
                        ExpandedSubCategory(2, "Women's Tops", "XXS, XS, S, M, L, XL, XXL, 3XL, 4XL, 5XL, LT"),
                        ExpandedSubCategory(3, "Kid's Tops", "3M, 5, 6")
                    )
                ),
                ExpandedCategory("Footwear", 3, emptyList())
            )
        ),
        preferenceSizeParams = PreferenceSizeParams(4, PreferencesType.PREFERENCE_SIZE),
        categoriesWithSelections = listOf(CategoryOption(1, 0), CategoryOption(2, 0))
    )
}

/**
 * Failure preview: OnServiceFailure falls to the body's else branch, so the dialog shows and Done
 * is disabled.
 */
@Preview
@Composable
private fun PreferenceSizeServiceFailurePreview() {
    PreferencesSizeScreen(
        preferencesState = PreferencesState.OnServiceFailure,
        preferenceSizeParams = PreferenceSizeParams(4, PreferencesType.PREFERENCE_SIZE),
        categoriesWithSelections = emptyList()
    )
}

/**
 * Loading preview: shows the shimmer, and Done is disabled.
 */
@Preview
@Composable
private fun PreferenceSizeShimmerPreview() {
    PreferencesSizeScreen(
        preferencesState = PreferencesState.OnLoading,
        preferenceSizeParams = PreferenceSizeParams(4, PreferencesType.PREFERENCE_SIZE),
        categoriesWithSelections = emptyList()
    )
}
