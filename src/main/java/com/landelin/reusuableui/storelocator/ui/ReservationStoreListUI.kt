/*
 * Builds the reservation store picker from a StoreContentReservationUiState and reports every user
 * action through onEvent. Besides the scroll position, its only state is the set of picked store
 * keys kept inside ReservationStores. The outer column splits into a weighted, scrolling list area
 * and a fixed bottom button, with a thin divider between them. The list area switches on the store
 * list state and the button area switches on the button state, so the two change independently as
 * the caller sends new state.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.PrimaryButton
import com.landelin.reusuableui.composables.components.StoreLayerShimmerList
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.noresult.NoResultsView
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

/**
 * Store picker for a product reservation: the list of available stores (several may be picked),
 * or the no-stores view, above the bottom button. Picking or un-picking a store sends
 * OnStoresSelected with every picked store; the row arrow sends OnViewStoreInfo; the button sends
 * OnUpdateSelectedStores, OnLocationPermissionRequested or OnGoBack after its state.
 */
@Composable
fun ReservationStoreListUI(
    storeContentReservationUiState: StoreContentReservationUiState,
    modifier: Modifier = Modifier,
    onEvent: (ReservationStoreListEvent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.fog))
    ) {
        // weight(1f) gives this column all the height left after the divider and the button, so
        // the button stays at the bottom however long the list is; verticalScroll lets the list
        // scroll inside that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Initializing, RetrievingLocation and Loading all show the same shimmer placeholder;
            // only the two result states list stores.
            when (val listState = storeContentReservationUiState.storeListState) {
                is StoreListState.Initializing,
                is StoreListState.RetrievingLocation,
                is StoreListState.Loading -> StoreLayerShimmerList(modifier = Modifier.padding(top = 41.dp))

                is StoreListState.OnStoresReady -> ReservationStores(listState.stores, onEvent)

                is StoreListState.OnNoStoresFound -> {
                    // A no-stores result may still carry items; when it does they are listed
                    // first, and the no-results icon, message and description follow beneath them.
                    if (listState.stores.isNotEmpty()) {
                        ReservationStores(listState.stores, onEvent)
                    }
                    NoResultsView(iconRes = listState.iconResId, textRes = listState.msgResId)
                    Text(
                        text = stringResource(id = listState.descriptionResId),
                        modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = appFonts.bodySmall
                    )
                }
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(colorResource(R.color.light_grey))
        )
        // padding comes before background, so the white fill covers only the area inside the 16 dp
        // margin, and the margin shows the fog colour of the outer column.
        Box(modifier = Modifier.padding(16.dp).background(colorResource(R.color.white))) {
            // Each button state maps to exactly one button, and its label and event follow from
            // the state alone, not from what the list shows.
            when (storeContentReservationUiState.buttonState) {
                SetStoreReservationButtonState.SET_STORE_ENABLED -> PrimaryButton(
                    buttonText = stringResource(id = R.string.set_store_to_reserve),
                    enabled = true
                ) { onEvent(ReservationStoreListEvent.OnUpdateSelectedStores) }

                // Disabled and loading draw the same set-store button with enabled false and an
                // empty click handler, so neither sends an event.
                SetStoreReservationButtonState.SET_STORE_DISABLED,
                SetStoreReservationButtonState.LOADING -> PrimaryButton(
                    buttonText = stringResource(id = R.string.set_store_to_reserve),
                    enabled = false
                ) {}

                SetStoreReservationButtonState.ENABLE_LOCATION -> PrimaryButton(
                    buttonText = stringResource(id = R.string.allow_location),
                    enabled = true
                ) { onEvent(ReservationStoreListEvent.OnLocationPermissionRequested) }

                // The only action here is asking the caller to leave through OnGoBack.
                SetStoreReservationButtonState.GO_BACK -> PrimaryButton(
                    buttonText = stringResource(id = R.string.go_back),
                    enabled = true
                ) { onEvent(ReservationStoreListEvent.OnGoBack) }
            }
        }
    }
}

/**
 * Headers (title and optional subtitle) and store rows with a selection toggle. The picked set
 * starts from the items flagged isSelected and is kept by store key.
 */
@Composable
private fun ReservationStores(
    stores: List<StoreInfoItemModel>,
    onEvent: (ReservationStoreListEvent) -> Unit
) {
    // remember is keyed on stores, so a new list from the caller drops the local picks and starts
    // again from the items flagged isSelected, while an equal list keeps what the user toggled.
    val picked = remember(stores) {
        mutableStateOf(stores.filter { it.isSelected }.map { it.key }.toSet())
    }
    // Items are drawn in list order, so each header appears above the store rows that follow it.
    stores.forEach { store ->
        when (store) {
            is StoreInfoItemModel.Header -> {
                StoreListHeader(modifier = Modifier.padding(top = 16.dp), header = store.title)
                if (store.subtitle.isNotBlank()) {
                    Text(
                        text = store.subtitle,
                        modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                        style = appFonts.bodySmall
                    )
                }
            }

            is StoreInfoItemModel.StoreItem -> StoreInfoWidget(
                item = store,
                isStoreSelected = true,
                isChecked = store.key in picked.value,
                modifier = Modifier.background(colorResource(R.color.white)),
                onStoreSelected = { item ->
                    if (item == null) {
                        // A null item opens this row's store details and leaves the picks
                        // unchanged.
                        onEvent(ReservationStoreListEvent.OnViewStoreInfo(store))
                    } else {
                        // Toggles the tapped key: with {a} picked, tapping b gives {a, b}, and
                        // tapping a after that gives {b}. Assigning a new set to the state value
                        // is what redraws the checked marks.
                        picked.value = if (item.key in picked.value) picked.value - item.key else picked.value + item.key
                        // The event carries the picked items in list order, not tap order, and
                        // carries an empty list once every pick is undone.
                        onEvent(ReservationStoreListEvent.OnStoresSelected(stores.filter { it.key in picked.value }))
                    }
                }
            )
        }
    }
}
