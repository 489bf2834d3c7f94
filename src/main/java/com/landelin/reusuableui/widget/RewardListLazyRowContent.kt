/*
 * Works as lazy-list content: invoking it with a LazyListScope adds one item per reward list
 * entry, each drawn by RewardListItem with the shared model and click handler.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.landelin.reusuableui.model.RewardAndOffersModel

private class RewardListLazyRowContent(
    private val model: RewardAndOffersModel,
    private val onClick: (RewardAndOfferEvent) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(model.rewardList) { item ->
            RewardListItem(item, model, onClick)
        }
    }
}
