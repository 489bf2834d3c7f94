/*
 * Maps combined paging load states to the refresh state alone, so append and prepend progress
 * never affects the result.
 */
package com.landelin.shop.plp.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object LoadStateSelector : (CombinedLoadStates) -> LoadState {
    override fun invoke(states: CombinedLoadStates): LoadState = states.refresh
}
