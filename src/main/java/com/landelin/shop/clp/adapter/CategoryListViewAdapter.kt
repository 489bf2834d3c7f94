/*
 * Shows sub-category rows through a list adapter: createBinding inflates a row, bind fills it with
 * the category's name and wires the tap, and the diff callback lets the list update rows by
 * category identity.
 */
package com.landelin.shop.clp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.clp.model.Category
import com.landelin.shop.databinding.ItemCategoryListBinding

/**
 * The sub-categories of a category page, one row each with the category's name; a tap hands the
 * category to [onCategoryClick] (the page's [clpListener]).
 */
class CategoryListViewAdapter(
    private val context: Context,
    clpListener: (Category) -> Unit
) : BaseListAdapter<Category, ItemCategoryListBinding>(CategoryDiffCallback()) {

    /**
     * Mutable so the page can swap or clear the handler; while it is null, taps do nothing.
     */
    var onCategoryClick: ((Category) -> Unit)? = clpListener

    /**
     * Passes parent for layout parameters but does not attach, because the RecyclerView adds rows
     * itself.
     */
    override fun createBinding(parent: ViewGroup): ItemCategoryListBinding =
        ItemCategoryListBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(binding: ItemCategoryListBinding, item: Category, position: Int) {
        binding.tvProductName.text = item.name
        // Sub-categories carry no picture.
        binding.categoryImage.visibility = View.GONE
        binding.root.contentDescription = item.name
        // The lambda reads onCategoryClick at tap time, so a handler set after binding still
        // applies to this row.
        binding.root.setOnClickListener { onCategoryClick?.invoke(item) }
    }

    private class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
        /**
         * Rows match by identifier, and a matching row is redrawn only when equals reports a
         * change in the category.
         */
        override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.identifier == newItem.identifier
        override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem
    }
}
