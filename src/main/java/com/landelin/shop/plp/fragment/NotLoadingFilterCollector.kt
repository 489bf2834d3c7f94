/*
 * Wraps another collector and forwards only the emissions whose refresh state is NotLoading;
 * emissions where refresh is Loading or Error are dropped silently.
 */
package com.landelin.shop.plp.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterCollector(private val collector: FlowCollector<CombinedLoadStates>) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading)
            collector.emit(value)
    }
}
