/*
 * Loads a selected store's details and its scheduler service families in parallel on a coroutine
 * scope bound to the injected IO dispatcher, and publishes the combined outcome as a
 * SchedulerStoreState through read-only LiveData. Set selectedStore before calling
 * getStoreServicesAndDetails, since both fetches read its store id. Afterwards, getStoreModel
 * reads the ready state and overlays the selected store's coordinates and distance onto the
 * fetched model.
 */
package com.landelin.scheduler.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.scheduler.SchedulerRepository
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesState
import com.landelin.repositories.store.StoreRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StoreServiceViewModel @Inject constructor(
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        private val schedulerRepository : SchedulerRepository,
        private val storeRepository : StoreRepository) : BaseViewModel() {

    private val scope = CoroutineScope(ioDispatcher + createJob())
    private val mutableState = MutableLiveData<SchedulerStoreState>()
    val state : LiveData<SchedulerStoreState> = mutableState

    /**
     * Read by both the fetch and getStoreModel, so changing it between the two calls makes the
     * overlaid location differ from the store that was loaded.
     */
    var selectedStore : StoreInfoItemModel.StoreItem? = null


    fun getStoreModel() :StoreModel? {
        // Returns null unless the current state is StoreServiceReady with a non-null storeModel.
        // With no selected store, latitude and longitude become 0f and the distance becomes null.
        return when(val value = state.value) {
            is SchedulerStoreState.StoreServiceReady -> {
                val storeModel = value.storeModel
                storeModel?.copy(latitude = selectedStore?.store?.latitude ?: 0f,
                        longitude = selectedStore?.store?.longitude ?: 0f,
                        distanceToStoreInMiles = selectedStore?.distance)
            }
            else -> null
        }
    }

    fun getStoreServicesAndDetails() {
        scope.launch {
            // Runs on the IO dispatcher, so state updates are posted to the main thread
            mutableState.postValue(SchedulerStoreState.Loading)
            // Both requests start before either is awaited, so they run concurrently. A missing
            // store id is sent as an empty string.
            val storeDetailsDeferred = async {
                return@async storeRepository.fetchStoreDetails(selectedStore?.store?.storeId ?: "")
            }
            val storeServicesDeferred = async {
                return@async schedulerRepository.getServiceFamilies(selectedStore?.store?.storeId ?: "")
            }

            val storeDetailsState = storeDetailsDeferred.await()
            val storeServiceState = storeServicesDeferred.await()

            // Any non-success result casts to null here, and the branches below then decide which
            // failure to post.
            val storeDetail = storeDetailsState as? StoreDetailState.StoreDetail
            val storeServices = storeServiceState as? SchedulerStoreServicesState.StoreServicesData
            // A detail failure takes precedence over any service result. If details succeed,
            // NoStoreServiceAvailable still carries the store model. Any other result without
            // service data posts StoreServiceFailure.
            when {
                storeDetail == null -> mutableState.postValue(SchedulerStoreState.StoreDetailFailure)
                storeServiceState is SchedulerStoreServicesState.NoStoreServiceAvailable ->
                    mutableState.postValue(SchedulerStoreState.NoStoreServiceAvailable(storeDetail.storeModel))
                else -> {
                    mutableState.postValue(storeServices?.let { SchedulerStoreState.StoreServiceReady(storeDetail.storeModel, it.services) } ?: SchedulerStoreState.StoreServiceFailure)
               }
            }
        }
    }

}
