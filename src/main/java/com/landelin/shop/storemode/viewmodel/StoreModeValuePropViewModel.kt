package com.landelin.shop.storemode.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One row of the store-mode value-prop list: its text and, if any, an icon URL. */
data class ValuePropItemModel(
    val label: String,
    val icon: String? = null,
)

/** What the value-prop screen asks of its fragment. */
sealed class StoreModeValuePropEffect {
    /** Continue was tapped: the screen needs the location permission (or has it). */
    object RequestLocation : StoreModeValuePropEffect()
    /** Done with the screen (store mode set up, or skipped). */
    object Close : StoreModeValuePropEffect()
}

/**
 * The store-mode value-prop carousel: what store mode offers, then the location step. Once the
 * location is granted, the nearest store is looked up so store mode can start in it.
 */
class StoreModeValuePropViewModel @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val storeRepository: StoreRepository,
    private val resourceProvider: ResourceProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    val valueProps: List<ValuePropItemModel> = listOf(
        R.string.store_mode_value_prop_stock,
        R.string.store_mode_value_prop_map,
        R.string.store_mode_value_prop_scan,
        R.string.store_mode_value_prop_rewards,
    ).map { ValuePropItemModel(resourceProvider.getString(it)) }

    /** The promo title of the store-mode config, when remote config has one. */
    val title: String? get() = remoteConfigManager.storeModeConfig?.promoConfig?.title

    private val _effects = MutableLiveData<EventWrapper<StoreModeValuePropEffect>>()
    val effects: LiveData<EventWrapper<StoreModeValuePropEffect>> = _effects

    /** The value-prop variant last asked for (ClickDispatcher 27), null until one is loaded. */
    var valuePropVariant: String? = null
        private set

    private val _content = MutableLiveData<Pair<String?, List<ValuePropItemModel>>>()
    /** The screen's title (remote config) and rows, published again on each [refresh]. */
    val content: LiveData<Pair<String?, List<ValuePropItemModel>>> = _content

    fun loadValueProp(variant: String) {
        valuePropVariant = variant
    }

    /** Re-reads the remote-config title and publishes it with the value-prop rows. */
    fun refresh() {
        _content.value = title to valueProps
    }

    fun onContinueClick() {
        _effects.value = EventWrapper(StoreModeValuePropEffect.RequestLocation)
    }

    fun onSkipClick() {
        _effects.value = EventWrapper(StoreModeValuePropEffect.Close)
    }

    /** Location granted: find the nearest store, then close. */
    fun onLocationGranted() {
        viewModelScope.launch(coroutineExceptionHandler) {
            withContext(ioDispatcher) { storeRepository.getNearestStore() }
            _effects.value = EventWrapper(StoreModeValuePropEffect.Close)
        }
    }
}
