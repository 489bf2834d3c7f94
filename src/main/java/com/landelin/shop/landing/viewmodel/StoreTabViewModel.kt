package com.landelin.shop.landing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.store.StoreRepository
import javax.inject.Inject

/** What the home screen's store tab shows: the user's store, or the "pick a store" screen. */
sealed class StoreTabEvent {
    object NoStoreSet : StoreTabEvent()
    data class UserHasStore(val store: StoreModel) : StoreTabEvent()
}

/** Follows the user's store in the store repository; each change is one event for the tab. */
class StoreTabViewModel @Inject constructor(
    private val storeRepository: StoreRepository,
) : BaseViewModel() {

    val storeTabEvents: LiveData<EventWrapper<StoreTabEvent>> =
        storeRepository.getUserStore().asLiveData().map { store ->
            EventWrapper(if (store == null) StoreTabEvent.NoStoreSet else StoreTabEvent.UserHasStore(store))
        }
}
