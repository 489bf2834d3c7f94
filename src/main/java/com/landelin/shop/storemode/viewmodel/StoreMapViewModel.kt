/*
 * Publishes the store map screen as two state flows: uiState for the map content and
 * toolbarSubtitle for the store name. It also maps UI events to fragment effects. Loading starts
 * in init and can be run again through loadStoreMap. The repository calls run on the IO
 * dispatcher, and the result is posted back from the view model scope.
 */
package com.landelin.shop.storemode.viewmodel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.model.storelocatormodel.StoreMapState
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.storemode.view.StoreMapEffect
import com.landelin.shop.storemode.view.StoreMapUiEvent
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * In-store map: loads the map of the selected store (one page per floor) from the store
 * repository, which caches it, and turns the screen's taps into the fragment's effects.
 */
class StoreMapViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    val resourceProvider: ResourceProvider,
    private val storeRepository: StoreRepository,
    val analytics: AnalyticsManager,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(StoreMapUiState())
    val uiState: StateFlow<StoreMapUiState> = _uiState.asStateFlow()

    /** The toolbar's subtitle: the name of the store whose map is shown. */
    private val _toolbarSubtitle = MutableStateFlow("")
    val toolbarSubtitle: StateFlow<String> = _toolbarSubtitle.asStateFlow()

    init {
        loadStoreMap()
    }

    fun loadStoreMap() {
        // Reset to Loading on every call, so a reload shows Loading until the new result lands. A
        // thrown error goes to the exception handler and leaves the state at Loading.
        _uiState.value = StoreMapUiState(MapContentState.Loading)
        viewModelScope.launch(coroutineExceptionHandler) {
            val content = withContext(ioDispatcher) {
                // first() takes the store selected right now; a later change of selection does not
                // reload the map.
                val store = storeRepository.getSelectedStore().first()
                _toolbarSubtitle.value = store?.sanitizedStoreName().orEmpty()
                val storeId = store?.storeId
                // With no store or no id the value is null, which falls into else and gives
                // MapUnavailable. A map with zero pages is unavailable too; otherwise the pages
                // keep their order, one Uri each.
                when (val map = storeId?.let { storeRepository.getStoreMap(it) }) {
                    is StoreMapState.HasStoreMap ->
                        if (map.pages.isEmpty()) MapContentState.MapUnavailable
                        else MapContentState.MapAvailable(map.pages.map { it.toUri() })
                    else -> MapContentState.MapUnavailable
                }
            }
            _uiState.value = StoreMapUiState(content)
        }
    }

    /** OK leaves the screen; opening the feedback sheet needs nothing from the fragment. */
    fun onEvent(event: StoreMapUiEvent?): StoreMapEffect? = when (event) {
        StoreMapUiEvent.OnOKClicked -> StoreMapEffect.OnNavigateBack
        StoreMapUiEvent.ShowBottomSheet -> {
            analytics.trackEvent("StoreMode_StoreMap_Feedback")
            null
        }
        null -> null
    }

    /**
     * A string such as /maps/floor1.png becomes a file Uri; anything not starting with a slash is
     * parsed as a Uri as it stands.
     */
    private fun Any.toUri(): Uri = when (this) {
        is Uri -> this
        is File -> Uri.fromFile(this)
        else -> toString().let { if (it.startsWith("/")) Uri.fromFile(File(it)) else Uri.parse(it) }
    }
}
