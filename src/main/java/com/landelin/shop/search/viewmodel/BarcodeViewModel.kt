/*
 * Turns a scanned barcode into search results and then into product details, each on ioDispatcher.
 * Search results go out through a LiveData of EventWrapper using postValue, because the coroutine
 * runs off the main thread. Product details go out through a SharedFlow. Both error states carry
 * whether store mode is on, read from the first nearby-store state.
 */
package com.landelin.shop.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.pdp.model.ProductDetailState
import com.landelin.repositories.pdp.repository.ProductDetailRepository
import com.landelin.repositories.search.repository.SearchProductRepository
import com.landelin.repositories.store.StoreRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Barcode scanning: the scanned code is searched first ([searchBarcode] → [searchResultLiveData]),
 * then the part number of the first product found is loaded ([searchPartNumber] → [productFlow]).
 */
class BarcodeViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val storeRepository: StoreRepository,
    private val searchProductRepository: SearchProductRepository,
    private val productDetailRepository: ProductDetailRepository,
) : ViewModel() {

    private val searchResultEvent = MutableLiveData<EventWrapper<BarcodeScannedState>>()
    val searchResultLiveData: LiveData<EventWrapper<BarcodeScannedState>> = searchResultEvent

    /**
     * A default MutableSharedFlow has no replay, so a state emitted while nothing collects
     * productFlow is lost. Collection must start before searchPartNumber is called.
     */
    private val productState = MutableSharedFlow<ScannedProductState>()
    val productFlow: SharedFlow<ScannedProductState> = productState

    /** Searches the scanned [barcode]; a failed call or no product is an error. */
    fun searchBarcode(barcode: String) {
        viewModelScope.launch(ioDispatcher) {
            val response = searchProductRepository.searchBarcode(barcode)
            // A null response, a null product list or an empty one each give OnError.
            val state = if (response == null || response.products.isNullOrEmpty()) {
                BarcodeScannedState.OnError(isStoreMode())
            } else {
                BarcodeScannedState.OnDataReady(response)
            }
            searchResultEvent.postValue(EventWrapper(state))
        }
    }

    /** Loads the product [partNumber]; an empty part number or a failed load is an error. */
    fun searchPartNumber(partNumber: String) {
        viewModelScope.launch(ioDispatcher) {
            // An empty part number skips the repository and falls to the else branch below, as
            // does any state other than the two product kinds.
            val state = if (partNumber.isEmpty()) null else productDetailRepository.getProductDetails(partNumber)
            productState.emit(
                when (state) {
                    is ProductDetailState.Product -> ScannedProductState.OnDataReady(state.product)
                    is ProductDetailState.StoreModeProduct -> ScannedProductState.OnDataReady(state.product)
                    else -> ScannedProductState.OnError(isStoreMode())
                }
            )
        }
    }

    /**
     * Suspends until observeNearbyStores emits once, then checks only that first value.
     */
    private suspend fun isStoreMode(): Boolean =
        storeRepository.observeNearbyStores().first() is StoreModeState.StoreModeEnabled
}
