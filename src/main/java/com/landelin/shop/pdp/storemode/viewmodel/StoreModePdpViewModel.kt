/*
 * Works out in-store stock and store details for a product page, and posts each result as a
 * one-shot EventWrapper effect on LiveData. Callers set skuState and storeModels, then call
 * postAvailabilityEffect. On success, loadStoreInfo reads the store-mode state once, fetches that
 * store's details and records the storeId that the availability check matches against.
 */
package com.landelin.shop.pdp.storemode.viewmodel

import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductSkusModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.store.StoreRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

class StoreModePdpViewModel(
        ioDispatcher: CoroutineDispatcher,
        private val storeRepository: StoreRepository,
        private val featureFlagRepository: FeatureFlagRepository
) : BaseViewModel() {

    var skuState: ProductSkuState? = null
    var productData: ProductDataModel? = null
    var storeModels: List<StoreModel>? = null
    var storeId: String? = null
    var loaded = false
    private val effectEvents = MutableLiveData<EventWrapper<StoreModePdpEffect>>()
    /**
     * This exposes the same MutableLiveData instance as effectEvents.
     */
    val effectEventsView = effectEvents
    var currentPage = 1

    fun postAvailabilityEffect() {
        // Any other state, including null, stops here and posts SkuNotResolved.
        if (skuState !is ProductSkuState.SkuResolved) {
            effectEvents.postValue(EventWrapper(StoreModePdpEffect.SkuNotResolved))
            return
        }
        // Finds the current store by storeId, then its inventory entry for the resolved SKU. A
        // missing list, store or entry gives 0. For example, a quantity of 3 posts
        // AvailableInStore(3).
        val quantityAvailableForInStore = storeModels?.find {
            it.storeId == storeId
        }?.storeProductInventoryInfo?.find {
            it.sku == getResolvedSku()?.id
        }?.quantityAvailableForInStore ?: 0

        //sku inventory info at current store
        when {
            quantityAvailableForInStore > 0 -> {
                effectEvents.postValue(EventWrapper(StoreModePdpEffect.AvailableInStore(quantityAvailableForInStore)))
            }
            else -> {
                val sku = getResolvedSku()?.id ?: ""
                // Counts the entries in every store that have this SKU and positive stock. For
                // example, two stores holding stock give 2, which posts AvailableNearBy, while 0
                // posts NotAvailableInStore.
                val isNearBy = storeModels?.sumBy { it.storeProductInventoryInfo?.count { it.sku == sku && it.quantityAvailableForInStore > 0 } ?: 0 } ?: 0
                if (isNearBy > 0) effectEvents.postValue(EventWrapper(StoreModePdpEffect.AvailableNearBy))
                else effectEvents.postValue(EventWrapper(StoreModePdpEffect.NotAvailableInStore))
            }
        }
    }

    fun getResolvedSku() : ProductSkusModel? {
        return (skuState as? ProductSkuState.SkuResolved)?.let { res -> res.sku  }
    }

    suspend fun loadStoreInfo() {
        // first() suspends until the flow emits, then uses only that value.
        val storeModeState = storeRepository.observeNearbyStores().first()

        if (storeModeState !is StoreModeState.StoreModeEnabled) {
            effectEvents.postValue(EventWrapper(StoreModePdpEffect.StoreInfoUnknown))
            return
        }

        // storeId is set only when details come back. On failure it keeps its earlier value.
        val detailState = storeRepository.fetchStoreDetails(storeModeState.storeNumber)
        if (detailState is StoreDetailState.StoreDetail) {
            this.storeId = storeModeState.storeNumber
            effectEvents.postValue(EventWrapper(StoreModePdpEffect.StoreData(detailState.storeModel)))
        } else {
            effectEvents.postValue(EventWrapper(StoreModePdpEffect.StoreInfoUnknown))
        }
    }
}
