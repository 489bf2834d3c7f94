/*
 * Creates a new StoreLayerViewModel on each get call, using the store repository its provider
 * returns. The selected-store flow is wired when the view model is constructed.
 */
package com.landelin.account.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.store.StoreRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import dagger.internal.Factory
import javax.inject.Provider

class StoreLayerViewModel_Factory(
    private val storeRepositoryProvider: Provider<out StoreRepository>
) : Factory<StoreLayerViewModel> {
    override fun get(): StoreLayerViewModel = StoreLayerViewModel(storeRepositoryProvider.get())
}
