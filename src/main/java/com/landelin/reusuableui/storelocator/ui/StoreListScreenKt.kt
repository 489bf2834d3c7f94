/*
 * Renders the store locator's list screen from a StoreContentUiState. StoreListUI chooses between
 * a shimmer, the store list, or the list plus a no-results view according to storeListState, then
 * lays out a divider and a bottom button chosen by setStoreButtonState. StoresList draws headers
 * and store rows, shapes each run of rows between headers into one rounded card, and tracks which
 * single row is checked. Every tap leaves through onStoreClick, where null means the bottom
 * button, and the effects overload of StoreListUI turns those taps into StoreListEffect values.
 * createSampleStore builds the StoreModel that the sample screens put into their rows.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.repositories.model.storelocatormodel.StoreChain
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemType
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreOperationalStatus
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.repositories.model.storelocatormodel.Weekday
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.PrimaryButton
import com.landelin.reusuableui.composables.components.StoreLayerShimmerList
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.noresult.NoResultsView
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentUiState
import com.landelin.reusuableui.storelocator.viewmodel.StoreListState
import java.util.EnumMap

/**
 * Left-aligned, full-width header text with 8dp below it; StoresList adds extra top spacing only
 * for headers past the first two positions.
 */
@Composable
fun StoreListHeader(modifier: Modifier = Modifier, header: String) {
    Text(
        text = header,
        modifier = modifier.padding(bottom = 8.dp).fillMaxWidth(),
        color = colorResource(R.color.charcoal),
        textAlign = TextAlign.Left,
        style = appFonts.listHeaderStyle()
    )
}

/**
 * Lays out the list area, a divider and a bottom button in a ConstraintLayout. The list area spans
 * from the top of the screen down to the divider, so it shrinks to leave room for the button. Both
 * the bottom button and row taps call onStoreClick; the button passes null, which is how callers
 * tell it apart from a store. With showTopPadding true, the whole layout gets 64dp of bottom
 * padding.
 */
@Composable
fun StoreListUI(
    storeUiState: StoreContentUiState,
    setStoreCtaLabel: String,
    showTopPadding: Boolean = false,
    onStoreInfoClick: ((StoreInfoItemModel.StoreItem) -> Unit)? = null,
    onStoreClick: (StoreInfoItemModel.StoreItem?) -> Unit = {})
{
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = if (showTopPadding) 64.dp else 0.dp)
            .background(colorResource(id = R.color.fog))
    ) {
        val context = LocalContext.current
        // Four refs are created and the second is unused. The list branches constrain against
        // divider and the divider against setStore, so all of them exist even when the list area
        // draws nothing.
        val (storesList, _, divider, setStore) = createRefs()
        // Created outside the when, so OnStoresReady and OnNoStoresFound share one scroll position
        // and switching between them keeps the offset.
        val scroll = rememberScrollState()
        //show shimmer effect while we are loading the layer into view
        when (val listState = storeUiState.storeListState) {
            is StoreListState.Loading,
            is StoreListState.RetrievingLocation,
            is StoreListState.Initializing -> {
                // Unlike the two list branches, the shimmer column has no verticalScroll.
                Column(
                    modifier = Modifier
                        .constrainAs(storesList) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(divider.top)
                            width = Dimension.fillToConstraints
                        }
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    StoreLayerShimmerList(
                        modifier = Modifier
                            .padding(top = 41.dp)
                            .background(colorResource(id = R.color.fog))
                    )
                }
            }
            is StoreListState.OnStoresReady -> {
                Column(
                    modifier = Modifier
                        .constrainAs(storesList) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(divider.top)
                            width = Dimension.fillToConstraints
                        }
                        .padding(horizontal = 16.dp)
                        .verticalScroll(scroll),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    StoresList(listState.stores, onStoreInfoClick = onStoreInfoClick, onStoreClick = onStoreClick)
                }
            }
            is StoreListState.OnNoStoresFound -> {
                Column(
                    modifier = Modifier
                        .constrainAs(storesList) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(divider.top)
                            width = Dimension.fillToConstraints
                        }
                        .padding(horizontal = 16.dp)
                        .verticalScroll(scroll),
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    // OnNoStoresFound can still carry stores, for example a header and the user's
                    // store, which are drawn above the no-results message; with an empty list only
                    // the message shows.
                    if (listState.stores.isNotEmpty()) {
                        StoresList(listState.stores, onStoreInfoClick = onStoreInfoClick, onStoreClick = onStoreClick)
                    }
                    NoResultsView(textRes = listState.message, iconRes = listState.errorImageResId)
                }
            }
            else -> {}
        }
        // The divider sits directly above the button box, or at the bottom of the screen when the
        // state is SET_STORE_HIDDEN; the list area ends at the divider in both cases.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(colorResource(R.color.light_grey))
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(
                        if (storeUiState.setStoreButtonState == SetStoreButtonState.SET_STORE_HIDDEN) parent.bottom else setStore.top
                    )
                },
        )
        // The box is always anchored to the bottom, but for SET_STORE_HIDDEN or any state not
        // matched below it has no content. The background comes after the padding, so the white
        // fill sits inside the 16dp margin.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(setStore) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .background(colorResource(R.color.white)),
        )
        {
            when (storeUiState.setStoreButtonState) {
                // Enabled and disabled buttons both show setStoreCtaLabel; only the enabled one
                // reports its tap, as onStoreClick(null).
                SetStoreButtonState.SET_STORE_ENABLED -> PrimaryButton(
                    buttonText = setStoreCtaLabel,
                    enabled = true,
                ) { onStoreClick(null) }

                SetStoreButtonState.SET_STORE_DISABLED -> PrimaryButton(
                    buttonText = setStoreCtaLabel,
                    enabled = false
                ) {}

                // ENABLE_LOCATION ignores setStoreCtaLabel and shows the enable_location string.
                // It reports its tap exactly like SET_STORE_ENABLED, so a caller must check
                // setStoreButtonState to tell the two apart.
                SetStoreButtonState.ENABLE_LOCATION -> PrimaryButton(
                    buttonText = context.getString(R.string.enable_location),
                    enabled = true
                ) { onStoreClick(null) }

                else -> {}
            }


        }
    }
}

/**
 * Store locator list driven by effects: a tapped store sends OnStoreSelected, its arrow OnViewStoreInfo, the bottom button
 * sends OnUpdateStoreSelection when a store can be set, or OnLocationPermissionRequested when it
 * asks to enable location. The search query and its state stay with the caller's search bar.
 */
@Composable
@JvmName("StoreListUIWithEffects")
fun StoreListUI(
    state: StoreContentUiState,
    searchQuery: String,
    isSearchActive: Boolean,
    onEffect: (StoreListEffect) -> Unit = {}
) {
    val context = LocalContext.current
    // Routes the inner taps. A non-null store means a row tap; null means the bottom button, split
    // by the setStoreButtonState captured in this composition. For example, the button yields
    // OnLocationPermissionRequested under ENABLE_LOCATION and OnUpdateStoreSelection under
    // SET_STORE_ENABLED. SET_STORE_DISABLED never produces an effect, because its button does
    // nothing. The set_my_store label shows only for the enabled and disabled states.
    StoreListUI(
        storeUiState = state,
        setStoreCtaLabel = context.getString(R.string.set_my_store),
        onStoreInfoClick = { store -> onEffect(StoreListEffect.OnViewStoreInfo(store)) },
        onStoreClick = { store ->
            if (store != null) {
                onEffect(StoreListEffect.OnStoreSelected(store))
            } else if (state.setStoreButtonState == SetStoreButtonState.ENABLE_LOCATION) {
                onEffect(StoreListEffect.OnLocationPermissionRequested)
            } else {
                onEffect(StoreListEffect.OnUpdateStoreSelection)
            }
        }
    )
}

/**
 * Displays the given stores: headers and store items.
 */
@Composable
fun StoresList(
    stores: List<StoreInfoItemModel>,
    selectable: Boolean = true,
    onStoreInfoClick: ((StoreInfoItemModel.StoreItem) -> Unit)? = null,
    onStoreClick: (StoreInfoItemModel.StoreItem?) -> Unit = {},
) {
    // Starts at the first item flagged isSelected; -1 selects nothing. remember is keyed on the
    // stores list, so a new list starts again from its own flagged item.
    val selectedIndex = remember(stores) {
        mutableStateOf(stores.indexOfFirst { it.isSelected })
    }
    // The type field, not the Kotlin class, picks the branch, so a HEADER-typed item must be a
    // Header and an item of any other type must be a StoreItem.
    stores.onEachIndexed { index, store ->
        when (store.type) {
            StoreInfoItemType.HEADER -> {
                // Headers at index 0 or 1 get no extra spacing; later headers add 16dp above to
                // separate groups.
                StoreListHeader(
                    modifier = if (index > 1) Modifier.padding(
                        top = 16.dp,
                        bottom = 8.dp
                    ) else Modifier,
                    header = (store as StoreInfoItemModel.Header).title
                )
            }

            else -> {
                // Rounded corners make each run of rows between headers look like one card.
                // Example with [Header, A, B, Header, C]: A gets 8dp top and 0dp bottom, B gets
                // 0dp top and 8dp bottom, and C gets 8dp on both. A row at index 0 has nothing
                // before it, so its top corners stay square.
                val topCorners = if (stores.getOrNull(index - 1)?.type == StoreInfoItemType.HEADER) {
                    8.dp
                } else {
                    0.dp
                }

                // The last row always rounds its bottom; any other row rounds it only when a
                // header follows.
                val bottomCorners = if (index != stores.size - 1) {
                    if (stores.getOrNull(index + 1)?.type != StoreInfoItemType.HEADER) {
                        0.dp
                    } else {
                        8.dp
                    }
                } else {
                    8.dp
                }

                val modifier = Modifier
                    .clip(RoundedCornerShape(topCorners, topCorners, bottomCorners, bottomCorners))
                    .background(colorResource(R.color.white))

                // Only one row is checked at a time, since the check compares a single stored
                // index with each position.
                val selected = selectedIndex.value == index
                // Every non-header item must be a StoreItem, or the cast throws.
                val enabled = (store as StoreInfoItemModel.StoreItem).type != StoreInfoItemType.USER_STORE
                        && store.type != StoreInfoItemType.SESSION_STORE
                        && store.type != StoreInfoItemType.CURRENT_STORE
                // The widget receives the item through copy(enabled = enabled), so user, session
                // and current stores are drawn with enabled false; the callbacks below still hand
                // back the item from stores.
                StoreInfoWidget(
                    modifier = modifier,
                    item = store.copy(enabled = enabled),
                    isChecked = selected,
                    isStoreSelected = selectable,
                    onStoreSelected = { picked ->
                        // The row's arrow hands null: it opens the store's details where the caller shows them.
                        if (picked == null && onStoreInfoClick != null) onStoreInfoClick(store) else {
                            // Without an onStoreInfoClick, an arrow tap falls through to here and
                            // selects the row like a normal tap. onStoreClick receives the item
                            // from stores, not the one with enabled overridden.
                            selectedIndex.value = index
                            onStoreClick(store)
                        }
                    }
                )
            }
        }
    }
    // Leaves 16dp after the last item, at the end of the scrolling column.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Builds a new StoreModel with fixed sample values on every call, including fresh empty
 * Weekday-keyed EnumMaps, StoreType.USER_STORE, StoreOperationalStatus.Unknown and an empty list;
 * the sample screens pass it into their StoreItem rows.
 */
fun createSampleStore(): StoreModel {
    return StoreModel(
        "123",
        "Sample Store",
        "100 example st",
        null,
        "23122313",
        "Springfield",
        "PA",
        "00000",
        0.0f,
        0.0f,
        EnumMap(Weekday::class.java),
        EnumMap(Weekday::class.java),
        "100",
        StoreType.USER_STORE,
        StoreOperationalStatus.Unknown,
        emptyList(),
        StoreChain.GolfGalaxy
    )
}
