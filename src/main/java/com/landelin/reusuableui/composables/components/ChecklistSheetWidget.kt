/*
 * Builds a checklist bottom sheet in Jetpack Compose. The sheet has a header, then either a
 * shimmer placeholder or a scrollable list of checkbox rows, then an optional info row and a
 * submit button. ChecklistSheetView holds no state of its own: the caller passes in every flag and
 * the list. User input comes back only as ChecklistViewEvent values through onHandleAction, so the
 * caller must update its state and recompose after each event. Row taps arrive as list indices, so
 * the caller must resolve each index against the same list it last passed in. Sample lists and
 * preview functions at the end render the main states with fixed data.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.model.CheckboxState
import com.landelin.reusuableui.composables.model.ChecklistSheetUILabels
import com.landelin.reusuableui.composables.model.ChecklistViewEvent
import com.landelin.reusuableui.composables.model.ItemChecklistUIModel

/**
 * Preview data with one row for each CheckboxState value. The listServiceId values are used as
 * LazyColumn keys in ChecklistWidget, so they must stay unique.
 */
internal val sampleItems = listOf(
    ItemChecklistUIModel(
        listServiceId = "123",
        title = "Item title",
        subTitle = "Item Subtitle",
        actionText = "10",
        checkboxState = CheckboxState.DISABLED,
        isPublic = false
    ),
    ItemChecklistUIModel(
        listServiceId = "124",
        title = "Item title that may be really long long",
        subTitle = "100",
        actionText = "Item Subtitle",
        checkboxState = CheckboxState.CHECKED,
        isPublic = true
    ),
    ItemChecklistUIModel(
        listServiceId = "125",
        title = "Item title",
        subTitle = "Item Subtitle",
        actionText = "29",
        checkboxState = CheckboxState.UNCHECKED,
        isPublic = false
    ),
)

/**
 * Same ids and states as sampleItems, but two rows have a null subtitle, so previews show rows
 * without one.
 */
internal val sampleItemsWithDefaultSubtitle = listOf(
    ItemChecklistUIModel(
        listServiceId = "123",
        title = "Item title",
        subTitle = "Default",
        actionText = "10",
        checkboxState = CheckboxState.DISABLED,
        isPublic = false
    ),
    ItemChecklistUIModel(
        listServiceId = "124",
        title = "Item title that may be really long long",
        subTitle = null,
        actionText = "100",
        checkboxState = CheckboxState.CHECKED,
        isPublic = true
    ),
    ItemChecklistUIModel(
        listServiceId = "125",
        title = "Item title",
        subTitle = null,
        actionText = "29",
        checkboxState = CheckboxState.UNCHECKED,
        isPublic = false
    ),
)

/**
 * Info row shown under the checklist. isEnabled switches the background (white with rounded
 * corners, or light grey with square corners), the title color and the icon color. An empty
 * subTitle is passed on as null rather than as an empty string. onAction is wired in whatever
 * isEnabled is, so any gating of clicks is up to the caller.
 */
@Composable
fun ChecklistOptionalRowItemWithActionWidget(
    title: String,
    subTitle: String,
    isEnabled: Boolean,
    modifier: Modifier,
    onAction: () -> Unit
) {
    // The background is chained after the caller's modifier, so padding the caller adds sits
    // outside the colored area. For example, the top card_top_padding set by ChecklistSheetView
    // leaves an uncolored gap above the row.
    RowItemWithAction(
        title = title,
        contentDescription = title,
        showActionIcon = true,
        testTag = "optionalRowItemWithAction",
        modifier = modifier
            .background(
                color = if (isEnabled) colorResource(R.color.white) else colorResource(R.color.light_grey_70),
                shape = RoundedCornerShape(
                    if (isEnabled) dimensionResource(R.dimen.rounded_card) else 0.dp
                )
            ),
        actionIcon = ImageVector.vectorResource(R.drawable.ic_info_primary),
        titleColorRes = if (isEnabled) R.color.color_primary else R.color.graphite_60,
        subtitle = subTitle.ifEmpty { null },
        actionIconColorRes = if (isEnabled) R.color.graphite_60 else R.color.graphite_50,
        onClick = onAction,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.base_row_horizontal_padding),
            vertical = dimensionResource(R.dimen.base_row_vertical_padding)
        )
    )
}

/**
 * Entry point for the sheet. isLoading swaps the list for a shimmer and hides the optional row.
 * showOptionalRow only controls the optional row's enabled look and whether its clicks are
 * forwarded; it does not show or hide the row. isButtonLoading and isActionButtonEnabled together
 * decide the submit button's state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ChecklistSheetView(
    checklistSheetData: ChecklistSheetUILabels,
    isButtonLoading: Boolean,
    isActionButtonEnabled: Boolean,
    showOptionalRow: Boolean,
    isLoading: Boolean,
    checklist: List<ItemChecklistUIModel>,
    modifier: Modifier = Modifier,
    onCloseAction: () -> Unit,
    onHandleAction: (ChecklistViewEvent) -> Unit
) {
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.base_row_horizontal_padding))
            .padding(
                top = dimensionResource(R.dimen.card_top_padding),
                bottom = dimensionResource(R.dimen.card_bottom_padding)
            )
            .semantics {
                // Exposes testTag values such as "checklistSheetButton" as resource ids to
                // descendants, so UI automation tools outside Compose tests can find them.
                testTagsAsResourceId = true
            }
    ) {
        BottomSheetTitleWidget(
            modifier = Modifier.fillMaxWidth(),
            title = checklistSheetData.title,
            subtitle = checklistSheetData.subTitle,
            onCloseAction = onCloseAction,
        )

        // While loading, only the list area changes; the header and submit button stay on screen.
        if (isLoading) {
            FavoriteShimmerListWidget()
        } else {
            // Each row callback delivers its position in checklist, and that position is wrapped
            // in OnUpdateRowCheckboxState here.
            ChecklistWidget(
                checklist = checklist,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.vertical_spacing_subtitle)),
                onHandleAction = { index ->
                    onHandleAction(ChecklistViewEvent.OnUpdateRowCheckboxState(index))
                }
            )
        }

        // The row is only rendered if optionalRowTitle has at least one non-whitespace character
        // and loading is over. A title of "   " hides it, just as an empty title does.
        if (!checklistSheetData.optionalRowTitle.isBlank() && !isLoading) {
            ChecklistOptionalRowItemWithActionWidget(
                title = checklistSheetData.optionalRowTitle,
                subTitle = checklistSheetData.optionalRowSubTitle,
                isEnabled = showOptionalRow,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.card_top_padding)),
                onAction = {
                    if (showOptionalRow) {
                        // This check drops taps while showOptionalRow is false, because
                        // ChecklistOptionalRowItemWithActionWidget always calls onAction.
                        onHandleAction(ChecklistViewEvent.OnOptionalRowClick)
                    }
                }
            )
        }

        // Kotlin's uppercase() uses locale-independent rules, so "Button name" becomes "BUTTON
        // NAME" whatever the device locale.
        ChecklistSubmitButtonWidget(
            title = checklistSheetData.buttonActionTitle.uppercase(),
            enabled = isActionButtonEnabled,
            isLoading = isButtonLoading,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.vertical_spacing_title_description_control))
                .height(dimensionResource(R.dimen.small_button))
                .testTag("checklistSheetButton"),
            onClick = {
                onHandleAction(ChecklistViewEvent.OnPrimaryButtonClick)
            }
        )
    }
}

/**
 * Full-width submit button; the sizing, padding and test tag come from the caller's modifier.
 */
@Composable
fun ChecklistSubmitButtonWidget(
    title: String,
    enabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The button is reported as enabled only when not loading. For example, enabled = true with
    // isLoading = true gives isButtonEnabled = false.
    ProgressIndicatorButtonWidget(
        modifier = modifier.fillMaxWidth(),
        state = ProgressIndicatorButtonUiState(
            isLoading = isLoading,
            isButtonEnabled = !isLoading && enabled,
            text = title
        ),
        onClick = onClick
    )
}

/**
 * Scrolling list of checkbox rows, capped at 300dp high. Rows are keyed by listServiceId, and
 * LazyColumn rejects duplicate keys, so two items sharing an id will fail at runtime.
 */
@Composable
fun ChecklistWidget(
    checklist: List<ItemChecklistUIModel>,
    modifier: Modifier,
    onHandleAction: (Int) -> Unit
) {
    LazyColumn(
        modifier = modifier
            .heightIn(max = 300.dp)
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_card))
            )
    ) {
        itemsIndexed(
            items = checklist,
            key = { _, item ->
                item.listServiceId
            }
        ) { index, item ->
            val showDivider = (checklist.lastIndex != index)
            RowItemWithCheckboxWidget(
                title = item.title,
                subtitle = item.subTitle,
                actionText = item.actionText,
                checked = item.checkboxState == CheckboxState.CHECKED,
                checkboxState = item.checkboxState,
                iconRes = if (item.isPublic) R.drawable.lock_icon else R.drawable.ic_lock,
                contentDescription = if (item.isPublic) {
                    stringResource(R.string.contentDescription_public_list)
                } else {
                    stringResource(R.string.contentDescription_private_list)
                },
                onChangeCheckboxState = { onHandleAction(index) }
            )
            if (showDivider) {
                ListItemDividerWidget()
            }
        }
    }
}

/**
 * Loading placeholder: two shimmer rows inside one white rounded block, then one shimmer row in a
 * separate block below. Each block has a 16dp top padding.
 */
@Composable
fun FavoriteShimmerListWidget(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        // Clip is applied before padding and background, so the 8dp clip uses the outer bounds
        // while the white background only fills the area below the 16dp top padding.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .padding(top = 16.dp)
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_card))
            )) {
            // A fixed count of two rows, independent of how many items will load.
            items(2) {
                RowItemWithActionShimmer()
            }
        }

        Box(modifier = Modifier
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_card))
            )) {
            RowItemWithActionShimmer()
        }
    }
}

/**
 * Renders the list with null and non-null subtitles and with both lock icons. No optionalRowTitle
 * is given here.
 */
@Preview
@Composable
fun ChecklistSheetViewWithLockIcon() {
    val sampleLabels = ChecklistSheetUILabels(
        title = "Title",
        subTitle = "Default",
        buttonActionTitle = "Button name"
    )
    ChecklistSheetView(
        checklistSheetData = sampleLabels,
        isButtonLoading = false,
        isActionButtonEnabled = false,
        showOptionalRow = true,
        isLoading = false,
        checklist = sampleItemsWithDefaultSubtitle,
        onCloseAction = { },
        onHandleAction = {}
    )
}

/**
 * Sets an optional row title but no subtitle, with showOptionalRow true, so the row is drawn white
 * with its click forwarded.
 */
@Preview
@Composable
fun ChecklistSheetViewWithOptionalRowAndButtonEnabledPreview() {
    val sampleLabels = ChecklistSheetUILabels(
        title = "Title",
        subTitle = "Subtitle",
        buttonActionTitle = "Button name",
        optionalRowTitle = "Row title"
    )
    ChecklistSheetView(
        checklistSheetData = sampleLabels,
        isButtonLoading = false,
        isActionButtonEnabled = false,
        showOptionalRow = true,
        isLoading = false,
        checklist = sampleItems,
        onCloseAction = { },
        onHandleAction = {}
    )
}

/**
 * showOptionalRow is false, so the optional row renders grey with square corners and its taps are
 * ignored.
 */
@Preview
@Composable
fun ChecklistSheetViewWithOptionalRowDisablePreview() {
    val sampleLabels = ChecklistSheetUILabels(
        title = "Title",
        subTitle = "Subtitle",
        buttonActionTitle = "Button name",
        optionalRowTitle = "Row title",
        optionalRowSubTitle = "Row subtitle"
    )
    ChecklistSheetView(
        checklistSheetData = sampleLabels,
        isButtonLoading = false,
        isActionButtonEnabled = false,
        showOptionalRow = false,
        isLoading = false,
        checklist = sampleItems,
        onCloseAction = { },
        onHandleAction = { }
    )
}

/**
 * Built without optionalRowTitle, so the optional row depends on that field's default value.
 */
@Preview
@Composable
fun ChecklistSheetViewWithoutOptionalRowAndButtonDisabledPreview() {
    val sampleLabels = ChecklistSheetUILabels(
        title = "Title",
        subTitle = "Subtitle",
        buttonActionTitle = "Button name"
    )
    ChecklistSheetView(
        checklistSheetData = sampleLabels,
        isButtonLoading = false,
        isActionButtonEnabled = false,
        showOptionalRow = true,
        isLoading = false,
        checklist = sampleItems,
        onCloseAction = { },
        onHandleAction = { }
    )
}
