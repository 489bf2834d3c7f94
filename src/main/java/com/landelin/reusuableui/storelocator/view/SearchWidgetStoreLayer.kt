/*
 * Embeds the view-based SearchBarWidget in Compose and turns its input into StoreListEffect
 * callbacks. The factory builds and wires the widget once. The keyboard path and the search button
 * both accept only five-character input: they emit OnSearchRequested, or show an invalid-zip error
 * and move focus to the field. The GPS button requests location permission. The update block
 * pushes gpsState into the widget again whenever that state changes.
 */
package com.landelin.reusuableui.storelocator.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.landelin.reusuableui.R
import com.landelin.reusuableui.enums.GPSState
import com.landelin.reusuableui.storelocator.ui.StoreListEffect
import com.landelin.reusuableui.widget.SearchBarWidget

@Composable
fun StoreLayerSearchWidget(
    modifier: Modifier,
    gpsState: GPSState,
    callback: (StoreListEffect) -> Unit = {},
) {
    // The listeners below read their strings through this composition context, not through the
    // factory's ctx.
    val context = LocalContext.current

    AndroidView<SearchBarWidget>(
        factory = { ctx ->
            SearchBarWidget(ctx).apply {
                setUpSearchBarWidgetForStoreLayer()
                setHint(context.getString(R.string.store_search_hint))
                // Sets the first button visibility, which each OnTextChange effect refreshes
                // later.
                updateButtonVisibility()
                // Done, Search or an Enter key release starts a search, and the listener ignores
                // every other editor action.
                setOnEditorActionListener { actionId, event, searchInput ->

                    val shouldSearch = actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event?.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)

                    // Only the length is checked, so "1234a" passes while "1234" shows the error.
                    val isValidZip = searchInput.length == 5
                    if (shouldSearch) {
                        if (!isValidZip) {
                            setErrorAndFocus(context.getString(R.string.store_zip_invalid))
                        } else {
                            callback(StoreListEffect.OnSearchRequested(searchInput))
                        }
                    }
                }
                onEffectListener = {
                    when (it) {
                        SearchBarWidget.SearchBarWidgetEffect.OnGpsClick -> callback(StoreListEffect.OnLocationPermissionRequested)
                        SearchBarWidget.SearchBarWidgetEffect.OnTextChange -> {
                            updateButtonVisibility()
                        }

                        is SearchBarWidget.SearchBarWidgetEffect.OnSearchClick -> {
                            // This uses the same five-character rule as the keyboard path, so the
                            // button and Enter act the same way.
                            if (it.zipCode.length == 5) {
                                callback(StoreListEffect.OnSearchRequested(it.zipCode))
                            } else {
                                setErrorAndFocus(context.getString(R.string.store_zip_invalid))
                            }
                        }
                    }
                }
            }
        },
        modifier = modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth(),
        update = remember(gpsState) { { view: SearchBarWidget -> view.updateGpsState(gpsState) } }
    )
}
