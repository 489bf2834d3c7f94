package com.landelin.scheduler.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.landelin.reusuableui.composables.components.SetStoreButton
import com.landelin.reusuableui.noresult.NoResultsView
import com.landelin.reusuableui.storelocator.ui.StoreListEffect
import com.landelin.reusuableui.storelocator.ui.StoresList
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.scheduler.R
import com.landelin.scheduler.viewmodel.SchedulerContentUiState
import com.landelin.scheduler.viewmodel.SchedulerListState

/**
 * Fills the scope by list state, then always adds the divider and, only for ENABLE_LOCATION, the
 * location footer.
 */
@Composable
internal fun ServiceSchedulerFragment.SchedulerConstraintLayoutContent(
    scope: ConstraintLayoutScope,
    state: SchedulerContentUiState
): Unit = with(scope) {
    // footerInfo is created even when no footer is composed, because the divider can link to its
    // top.
    val (buttonsSection, divider, footerInfo) = createRefs()
    val storeListUIState = state
    // Failure states replace the list content, yet the divider and footer below are still
    // composed.
    when (storeListUIState.storeListState) {

        is SchedulerListState.NoNetwork -> {
            // Show the no network failure UI
            showNetworkFailureUI()
        }

        is SchedulerListState.ServiceFailure -> {
            // Show the service failure UI
            ShowServiceFailureUI()
        }

        is SchedulerListState.Initializing,
        is SchedulerListState.Loading -> {
            // Initializing and Loading share the shimmer placeholder inside the same frame, so the
            // buttons and header keep their positions.
            schedulerContentScreen(
                buttonsSection = buttonsSection,
                headerInfo = divider,
                shopListComposable = {
                    shimmerPlaceholderLambda()
                }
            )
        }

        is SchedulerListState.OnNoStoresFound -> {
            schedulerContentScreen(
                buttonsSection = buttonsSection,
                headerInfo = divider,
                shopListComposable = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Icon and message come from the state itself, so each no-result case
                        // supplies its own text.
                        NoResultsView(
                            iconRes = (storeListUIState.storeListState as SchedulerListState.OnNoStoresFound).iconResId,
                            descriptionRes = (storeListUIState.storeListState as SchedulerListState.OnNoStoresFound).msgResId,
                            verticalPadding = 32.dp
                        )
                    }
                }
            )
        }

        is SchedulerListState.OnStoresReady -> {
            schedulerContentScreen(
                buttonsSection = buttonsSection,
                headerInfo = divider,
                shopListComposable = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .padding(horizontal = 16.dp)
                    ) {
                        // List effects go through the same handler as the footer button.
                        StoresList(
                            stores = (storeListUIState.storeListState as SchedulerListState.OnStoresReady).stores,
                            shouldShowFullAddress = false,
                            onEffect = { effect: StoreListEffect ->
                                handleStoreListEffect(effect)
                            })
                    }
                }
            )

        }

        else -> {}
    }

    // Divider for separating sections; it sits on the parent bottom when the footer is hidden
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(colorResource(id = R.color.white))
            .constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Only SET_STORE_HIDDEN anchors to the parent bottom; every other button state
                // links to footerInfo.
                bottom.linkTo(
                    if (storeListUIState.buttonState == SetStoreButtonState.SET_STORE_HIDDEN) parent.bottom
                    else footerInfo.top
                )
            },
    )
    // The permission request reuses the list's effect path, so list taps and this button are
    // handled in one place.
    if (storeListUIState.buttonState == SetStoreButtonState.ENABLE_LOCATION) {
        // Footer section with location permission button
        Box(
            modifier = Modifier
                .background(color = colorResource(id = R.color.blue_grad))
                .padding(16.dp)
                .constrainAs(footerInfo) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            SetStoreButton(
                text = stringResource(id = R.string.enabled_location),
                isPrimaryButton = true,
                onButtonClick =
                {
                    handleStoreListEffect(StoreListEffect.OnLocationPermissionRequested)
                },
            )
        }
    }

}
