/*
 * Turns the content repository's partner-brand content stream into NikeTabState values, each
 * wrapped in a UiStateWrapper and posted to result. getData starts the collection, and every
 * emission replaces the LiveData value; the wrapper lets an observer take each state only once,
 * while peek still reads it.
 */
package com.landelin.shop.landing.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.model.ContentDetail
import com.landelin.repositories.content.model.DiscoverContentState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** Content of the partner-brand tab. */
sealed class NikeTabState {
    data class OnDataReady(val list: List<ContentDetail>) : NikeTabState()
    object NoContent : NikeTabState()
}

/** Hands a state to the first reader only, so a recreated view does not replay it. */
class UiStateWrapper<T>(private val state: T) {
    private var handled = false

    /**
     * Synchronized so two readers on different threads cannot both receive the state; the first
     * call returns it and marks it handled, later calls return null.
     */
    @Synchronized
    fun getIfNotHandled(): T? = if (handled) null else state.also { handled = true }

    fun peek(): T = state
}

/** Loads the partner-brand tab's editorial products from the content repository. */
class NikeTabViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val contentRepository: ContentRepository,
    val analyticsManager: AnalyticsManager,
    val navigationRouter: NavigationRouterProvider,
) : BaseViewModel() {

    private val _result = MutableLiveData<UiStateWrapper<NikeTabState>>()
    val result: LiveData<UiStateWrapper<NikeTabState>> = _result

    fun getData() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // The repository flow runs on the IO dispatcher while collection stays on
            // viewModelScope's main dispatcher, where setting a LiveData value is allowed;
            // HasContent with an empty list maps to NoContent.
            contentRepository.getNikeContent().flowOn(ioDispatcher).collect { state ->
                _result.value = UiStateWrapper(
                    if (state is DiscoverContentState.HasContent && state.content.isNotEmpty()) {
                        NikeTabState.OnDataReady(state.content)
                    } else {
                        NikeTabState.NoContent
                    }
                )
            }
        }
    }
}
