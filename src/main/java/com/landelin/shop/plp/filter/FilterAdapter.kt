/*
 * Renders the filter groups as expandable rows. Each row shows the group title and its selected
 * child title, and sends header and collapse taps to separate click listeners. The model's
 * isExpanded flag sets the arrow icon, the arrow tag and the child list's visibility. Each bind
 * builds a fresh FilterChildAdapter whose selection events reach FilterChildSelectionListener
 * along with the row's position.
 */
package com.landelin.shop.plp.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.ClickDispatcher
import com.landelin.core.base.BaseListAdapter
import com.landelin.shop.R
import com.landelin.shop.databinding.FilterItemBinding
import com.landelin.shop.model.filter.FilterChildModel
import com.landelin.shop.model.filter.FilterModel
import app.listeners.MultiAdapterClickListener

class FilterAdapter(
    val onHeaderClick: (FilterModel) -> Unit,
    val onClearClick: (position: Int, filter: FilterModel) -> Unit,
    val onChildChanged: (parentPosition: Int, childPosition: Int, child: FilterChildModel) -> Unit
) : BaseListAdapter<FilterModel, FilterItemBinding>(FilterListDiffUtil()) {

    override fun createBinding(parent: ViewGroup): FilterItemBinding =
        FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(binding: FilterItemBinding, item: FilterModel, position: Int) {

        binding.filterName.text = item.title

        binding.filterLayout.setOnClickListener(ClickDispatcher(23, this, item))

        binding.collapsLayout.setOnClickListener(MultiAdapterClickListener(this, position, item, 7))

        if(item.isExpanded) {
            binding.arrowImg.tag = true
            binding.arrowImg.setImageResource(R.drawable.ic_arrow_up)
            binding.rvItemsChild.visibility = View.VISIBLE
            // The child list becomes visible at once, and ChildListRevealRunnable runs on it 500
            // ms later.
            binding.rvItemsChild.postDelayed(ChildListRevealRunnable(binding), 500L)
        }
        else {
            binding.arrowImg.tag = false
            binding.arrowImg.setImageResource(R.drawable.ic_arrow_back)
            binding.rvItemsChild.visibility = View.GONE
        }
        binding.selectedFilter.text = item.selectedChildTitle

        item.childItemList?.let { childItemList ->
            val filterChildAdapter = FilterChildAdapter(item, item.isMultiSelect,
                FilterChildSelectionListener(this,position))
            binding.rvItemsChild.adapter = filterChildAdapter
            filterChildAdapter.submitList(childItemList)
        } ?: binding.rvItemsChild.setVisibility(View.GONE)
    }

    /**
     * Every position gets its own view type, so a row's view holder is only reused for that same
     * position.
     */
    override fun getItemViewType(position: Int) = position
}
