package com.landelin.shop.plp.filter

import androidx.recyclerview.widget.DiffUtil
import com.landelin.shop.model.filter.FilterModel

/** Filter groups are the same row when their titles match; contents compare all fields. */
class FilterListDiffUtil : DiffUtil.ItemCallback<FilterModel>() {
    override fun areItemsTheSame(oldItem: FilterModel, newItem: FilterModel): Boolean =
        oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: FilterModel, newItem: FilterModel): Boolean =
        oldItem == newItem
}
