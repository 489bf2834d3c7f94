package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.store.StoreRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * State of the product quick view (a product opened in a sheet from a list or a set): the shopper's
 * store, whose availability the sheet shows, and the error raised when add to cart finds no SKU
 * for the chosen attributes.
 */
class ProductQuickViewViewModel @Inject constructor(
    storeRepository: StoreRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /** The store the shopper picked, read on the IO dispatcher. */
    val selectedStore: LiveData<StoreModel?> =
        storeRepository.getCurrentSelectedStore().asLiveData(ioDispatcher)

    private val _skuResolveError = MutableLiveData<EventWrapper<String>>()

    /** Fires once per failed resolution, with the name of the first attribute left unselected. */
    val skuResolveError: LiveData<EventWrapper<String>> = _skuResolveError

    fun onSkuUnresolved(missingAttributeName: String) {
        _skuResolveError.value = EventWrapper(missingAttributeName)
    }

    /** Forgets a pending error, e.g. when the page turns into the in-store page. */
    fun reset() {
        _skuResolveError.value?.getContentIfNotHandled()
    }
}
