/*
 * Collects the content repository's discover content flow on the injected IO dispatcher and
 * republishes each emitted state through the discoverContent LiveData. The coroutine scope
 * combines that dispatcher with viewModelJob from BaseViewModel. Each call to getDiscoverResponse
 * starts a separate collection, so two calls leave two collectors posting values.
 */
package com.landelin.shop.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.model.DiscoverContentState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscoverViewModel
@Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val contentRepository: ContentRepository
) : BaseViewModel() {

    private val scope = CoroutineScope(ioDispatcher+viewModelJob)

    val discoverContent = MutableLiveData<DiscoverContentState>()

    fun getDiscoverResponse() {
        scope.launch {
            // postValue is used because collection runs on the IO dispatcher rather than the main
            // thread. A HasContent state is rewrapped with the same content, and any other state
            // is posted as NoContent.
            contentRepository.getDiscoverContentFlow().collect {state ->
                if(state is DiscoverContentState.HasContent){
                    discoverContent.postValue(DiscoverContentState.HasContent(state.content))
                }else
                    discoverContent.postValue(DiscoverContentState.NoContent)

            }
        }
    }
}
