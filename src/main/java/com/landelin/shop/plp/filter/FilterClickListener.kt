/*
 * Handles the filter screen's footer buttons, choosing by the action code: close pops the
 * navigation back stack, clear-all resets the selection and reapplies the filters, and any other
 * code returns the filter result.
 */
package com.landelin.shop.plp.filter

import android.view.View
import androidx.navigation.fragment.findNavController
import com.landelin.shop.model.filter.FilterModel

class FilterClickListener(
    private val fragment: FilterFragment,
    private val action: Int // 0: Close, 1: Clear All, 2: Apply All
) : View.OnClickListener {

    override fun onClick(view: View)  {
        when (action) {
            0 -> {
                fragment.findNavController()
                    .popBackStack()
            }
            1 -> {
                fragment.viewModel.selectedModel = null
                fragment.viewModel.selectedChild = null
                fragment.viewModel.query = null
                fragment.selectedSort = null
                // Keeps only the groups whose title matches selectedTitle, ignoring case; for
                // example, titles Size and Color with selectedTitle size leave just Size. Matches
                // are collected first and removed after the loop, rather than during iteration.
                fragment.viewModel.filterModels?.let { models ->
                    val itemsToDelete = arrayListOf<FilterModel>()
                    models.forEach { item ->
                        if (!item.title.equals(fragment.viewModel.selectedTitle, true)) {
                            itemsToDelete.add(item)
                        }
                    }
                    models.removeAll(itemsToDelete.toSet())
                }
                fragment.pendingChipItems = arrayListOf()
                fragment.binding?.chipGroup?.removeAllViews()
                fragment.binding?.clearChipsText?.visibility = View.GONE
                fragment.applyFilterRequest(fragment.buildFilterRequest())
            }
            else -> {
                fragment.returnFilterResult()
            }
        }
    }

}
