/*
 * Builds the credit account screen in Jetpack Compose: a two-tab row above a pager that shows
 * either the in-store or the online purchase form, with overlays chosen by the current
 * CreditAccountEffect. showCreditAccountScreen owns the pager state and one scroll state per form.
 * It passes them to the form composables and to showCreditTabs, and from them it derives whether
 * to draw a shadow divider under the tabs. Form edits and other events go back out through the
 * callback parameters, so the screen holds no form data of its own. On each composition the effect
 * decides whether a message dialog, the unsaved-changes alert or a loading indicator is drawn on
 * top.
 */
package com.landelin.account.credit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.composables.components.ActionButton
import com.landelin.reusuableui.composables.components.DefaultProgressBarWithText
import com.landelin.reusuableui.composables.extensions.conditional
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.composables.util.NoRippleInteractionSource
import com.landelin.reusuableui.widget.AlertDialogEvent
import com.landelin.reusuableui.widget.ComposeAlertDialog
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Renders an informational paragraph that fills its parent, set 16dp below what comes before it
 * and tagged for UI tests.
 */
@Composable
fun showAccountInfoText(infoText: String) {
    Text(
        text = infoText,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp)
            .semantics { testTag = "inStorePurchaseInfoText" },
        color = colorResource(id = R.color.en_ssn_text),
        fontSize = 13.sp,
        style = AppFonts.infoTextStyle()
    )
}

/**
 * Both form data objects come in from the caller, and every change goes back out through
 * inStorePurchaseValueChange, onlinePurchaseValueChange or onEvent. The enabled flag is passed to
 * both pages as showEvdeDexWidget.
 */
@Composable
fun showCreditAccountScreen(
    inStorePurchaseFormData: InStorePurchaseFormData,
    onlinePurchaseFormData: OnlinePurchaseFormData,
    creditAccountEffect: CreditAccountEffect,
    inStorePurchaseValueChange: (InStorePurchaseFieldsChanged) -> Unit,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit,
    onEvent: (CreditMyAccountEvent) -> Unit,
    onDialogEvent: (CreditAccountDialogEvent) -> Unit,
    onUnchangedEvent: (CreditAccountDialogEvent) -> Unit,
    enabled: Boolean
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp, bottom = 64.dp)
            .semantics { testTag = "creditAccountScreen" },
    ) {

        // These references let the tab row, the optional divider and the pager be placed relative
        // to the parent and to each other inside the ConstraintLayout.
        val (creditTabRow, pager, top_divider) = createRefs()
        // Each page's scroll state lives here, above the pager, so this screen keeps each page's
        // scroll position and the shadow logic below can read it.
        val scrollStateInStore = rememberScrollState()
        val scrollStateOnline = rememberScrollState()
        // The page count of 2 must match the size of tabItems, because the pager indexes
        // tabItems[page] directly.
        val pagerState = rememberPagerState(pageCount = { 2 })
        // derivedStateOf turns the fast-changing scroll values into a Boolean, so readers
        // recompose only when the result flips. This one is true only when the in-store page is
        // current and has been scrolled down from its top.
        val showInStoreTabTopShadow by remember {
            derivedStateOf { scrollStateInStore.canScrollBackward && pagerState.currentPage == 0 }
        }
        // The same rule for the online page: true only when page 1 is current and its form is
        // scrolled away from the top, otherwise false.
        val showOnlineTabTopShadow by remember {
            derivedStateOf { if (scrollStateOnline.canScrollBackward) pagerState.currentPage == 1 else false }
        }
        // The list is rebuilt on each recomposition, so each content lambda captures the latest
        // form data and callbacks.
        val tabItems = listOf(
            TabItem(
                title = stringResource(id = R.string.in_store_purchase),
                content = {
                    InStorePurchaseScreen(
                        scrollState = scrollStateInStore,
                        inStorePurchaseFormData = inStorePurchaseFormData,
                        inStorePurchaseValueChange = inStorePurchaseValueChange,
                        onEventTrigger = onEvent,
                        showEvdeDexWidget = enabled
                    )
                }),
            TabItem(
                title = stringResource(id = R.string.online_purchase),
                content = {
                    OnlinePurchaseScreen(
                        scrollState = scrollStateOnline,
                        onlinePurchaseFormData = onlinePurchaseFormData,
                        onlinePurchaseValueChange = onlinePurchaseValueChange,
                        onEventTrigger = onEvent,
                        showEvdeDexWidget = enabled
                    )
                }),
        )

        showCreditTabs(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .constrainAs(creditTabRow) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            tabItems = tabItems,
            pagerState = pagerState,
            onTabClick = onEvent
        )

        // At most one of the two flags can be true at a time, because each requires a different
        // current page. The divider is drawn under the tab row only while the visible form is
        // scrolled away from its top.
        if (showInStoreTabTopShadow || showOnlineTabTopShadow) {
            Divider(
                modifier = Modifier
                    .shadow(4.dp)
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.divider_shadow))
                    .constrainAs(top_divider) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(creditTabRow.bottom)
                    }
            )
        }
        // Swiping is disabled, pages are switched through the tabs only
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 50.dp)
                .constrainAs(pager) {
                    // The pager is anchored to the parent top, not to the tab row. Its 50dp top
                    // padding equals the tab row's 42dp height plus its 8dp bottom padding, so the
                    // pages start just below the tabs.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .semantics { testTag = "creditAccountPager" },
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false
        ) { page ->
            tabItems[page].content()
        }

        // A dialog or the loader stays composed for as long as creditAccountEffect holds that
        // value. The else branch draws nothing for any other effect.
        when (creditAccountEffect) {
            is CreditAccountEffect.ShowMessage -> showMessageDialog(
                creditAccountEffect,
                onDialogEvent
            )

            is CreditAccountEffect.ShowUnchangedMessage -> showUnsavedChangesAlert(
                onUnchangedEvent
            )

            is CreditAccountEffect.OnLoading -> {
                // This runs during composition, so the keyboard is hidden each time this branch
                // composes, and the loader appears over the form without it.
                hideKeyboard()
                DefaultProgressBarWithText(stringResource(R.string.loading))
            }

            else -> {}
        }
    }
}

@Composable
fun showMessageDialog(
    effect: CreditAccountEffect.ShowMessage,
    onEventListener: (CreditAccountDialogEvent) -> Unit
) {
    // Back press and outside taps are turned off, so the dialog can be left only through its
    // button callback.
    val properties =
        DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ComposeAlertDialog(
        effect.title,
        effect.message,
        effect.positiveButton,
        "",
        onAction = { event ->
            if (event is AlertDialogEvent.OnPositiveAction) {
                // The single button's event depends on the effect: cancel (which leaves the
                // screen) on success, leave (which hides the message) otherwise.
                if (effect.isSuccess)
                    onEventListener(CreditAccountDialogEvent.OnCancelButtonClick)
                else
                    onEventListener(CreditAccountDialogEvent.OnLeaveButtonClick)
            }
        },
        positiveColorResId = R.color.en_details_ssn_div,
        properties = properties
    )
}

/**
 * enabled.value is read during composition, so the caller can toggle the button by writing the
 * MutableState and this composable recomposes. Uppercasing with Locale.ROOT keeps the caption's
 * casing independent of the device language.
 */
@Composable
fun showSubmitButton(
    enabled: MutableState<Boolean>,
    onSubmitClicked: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp, top = 0.dp)
            .semantics { testTag = "inStorePurchaseSubmitButton" },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.button_corner_radius)),
        content = {
            ActionButton(
                text = stringResource(id = R.string.submit_review_btn_caps)
                    .uppercase(Locale.ROOT),
                isEnabled = enabled.value,
                onClick = { onSubmitClicked() })
        }
    )
}

/**
 * Shows the unsaved-changes dialog with Leave and Stay buttons taken from string resources. Like
 * showMessageDialog, it cannot be dismissed by back press or an outside tap.
 */
@Composable
fun showUnsavedChangesAlert(onEventListener: (CreditAccountDialogEvent) -> Unit) {
    val properties =
        DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ComposeAlertDialog(
        stringResource(id = R.string.unsaved_changes),
        stringResource(id = R.string.unsaved_changes_msg),
        stringResource(id = R.string.button_leave),
        stringResource(id = R.string.button_stay),
        onAction = { event ->
            if (event is AlertDialogEvent.OnPositiveAction) {
                // The positive button (Leave) maps to OnLeaveButtonClick and the negative button
                // (Stay) to OnCancelButtonClick. Any other dialog event is ignored.
                onEventListener(CreditAccountDialogEvent.OnLeaveButtonClick)
            } else if (event is AlertDialogEvent.OnNegativeAction) {
                onEventListener(CreditAccountDialogEvent.OnCancelButtonClick)
            }
        },
        positiveColorResId = R.color.en_details_ssn_div,
        properties = properties
    )
}

/**
 * Draws the tab strip for the pager. The default indicator and divider are replaced by empty
 * slots, so selection shows only as a background on the chosen tab and a different text style.
 */
@Composable
fun showCreditTabs(
    modifier: Modifier,
    tabItems: List<TabItem>,
    pagerState: PagerState,
    onTabClick: (CreditMyAccountEvent) -> Unit
) {
    // animateScrollToPage is a suspend function, so tab clicks need a coroutine scope. This scope
    // is tied to the composition, and its jobs are cancelled when the tabs leave it.
    val coroutineScope = rememberCoroutineScope()
    // selectedTabIndex follows pagerState.currentPage, so the highlight comes from the pager
    // rather than from a separate selected-tab state. The zIndex of 1 keeps the row drawn above
    // the pager, which is also anchored to the parent top.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, top = 0.dp)
            .height(42.dp)
            .clip(RoundedCornerShape(10))
            .zIndex(1f)
            .semantics { testTag = "tabRow" },
        backgroundColor = colorResource(id = R.color.ar_background_details),
        indicator = { },
        divider = { }
    ) {
        // Each tab's index is its page number. For example, index 1 gets the test tag
        // creditMyAccount1, and tapping it animates the pager to the online page.
        tabItems.forEachIndexed { index, tabItem ->
            val selected = pagerState.currentPage == index
            val selectedColor = colorResource(id = R.color.en_continue_text)
            Tab(
                selected = selected,
                onClick = {
                    coroutineScope.launch {
                        // The pager has user scrolling turned off, so this call is the only path
                        // in this screen that changes the page.
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier
                    .padding(2.dp)
                    .clip(RoundedCornerShape(9))
                    .conditional(selected) { background(selectedColor) }
                    .semantics { testTag = "creditMyAccount$index" },
                text = {
                    Text(
                        text = tabItem.title,
                        color = colorResource(id = R.color.en_details_ssn_div),
                        style = if (selected) AppFonts.selectedTabTextStyle() else AppFonts.tabTextStyle
                    )
                },
                interactionSource = remember { NoRippleInteractionSource() }
            )
        }
    }
}

/**
 * LocalSoftwareKeyboardController.current can be null when no keyboard controller is available,
 * and then the safe call does nothing.
 */
@Composable
fun hideKeyboard() {
    LocalSoftwareKeyboardController.current?.hide()
}
