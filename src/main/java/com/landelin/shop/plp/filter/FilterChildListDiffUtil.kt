package com.landelin.shop.plp.filter

import androidx.recyclerview.widget.DiffUtil
import com.landelin.shop.model.filter.FilterChildModel

/** Filter values are the same row when their keys match; contents compare all fields. */
class FilterChildListDiffUtil : DiffUtil.ItemCallback<FilterChildModel>() {
    override fun areItemsTheSame(oldItem: FilterChildModel, newItem: FilterChildModel): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: FilterChildModel, newItem: FilterChildModel): Boolean =
        oldItem == newItem
}
