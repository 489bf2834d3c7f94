/*
 * Binds each RatingRowData to a row that shows its rating on a rating bar and its total rating
 * count in a formatted string.
 */
package com.landelin.shop.pdp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.rating.model.RatingRowData
import com.landelin.shop.R
import com.landelin.shop.databinding.ItemRatingViewBinding

class ProductRatingAdapter : BaseListAdapter<RatingRowData, ItemRatingViewBinding>() {

    override fun bindItem(binding: ItemRatingViewBinding, item: RatingRowData, position: Int) {
        binding.ratingBar.setRating(item.rating.toFloat())
        // The count is formatted into the product_rating_user_count resource using the row view's
        // own context, so it follows that view's locale and configuration.
        binding.ratingCount.text = binding.ratingCount.context.getString(
            R.string.product_rating_user_count,
            item.totalRatingCount
        )
    }

    override fun createBinding(parent: ViewGroup): ItemRatingViewBinding {
        return ItemRatingViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
