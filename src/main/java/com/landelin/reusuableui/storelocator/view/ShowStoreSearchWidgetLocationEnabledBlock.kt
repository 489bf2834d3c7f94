/*
 * Shows StoreLayerSearchWidget with GPS enabled, a plain Modifier and the default no-op callback.
 */
package com.landelin.reusuableui.storelocator.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.landelin.reusuableui.enums.GPSState

@Composable
private fun ShowStoreSearchWidgetLocationEnabled() {
    StoreLayerSearchWidget(Modifier, GPSState.ENABLED)
}
