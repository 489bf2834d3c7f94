package com.landelin.shop.storemode.viewmodel

import android.net.Uri

/** What the store map screen shows. */
data class StoreMapUiState(
    val mapContentState: MapContentState = MapContentState.Loading,
)

sealed class MapContentState {
    object Loading : MapContentState()
    object MapUnavailable : MapContentState()
    /** One image per floor, in floor order. */
    data class MapAvailable(val floors: List<Uri>) : MapContentState()
}
