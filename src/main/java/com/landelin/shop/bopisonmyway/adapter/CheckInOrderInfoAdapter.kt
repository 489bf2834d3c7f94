/*
 * A list adapter that shows one cart product per row, filling the row's secondProductInfo view
 * through bindSimpleProductInfo. CartItemDiffCallback drives updates by treating items with the
 * same sku as one row and comparing them by equality for content changes.
 */
package com.landelin.shop.bopisonmyway.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.shop.databinding.CheckInOrderInfoItemBinding

class CheckInOrderInfoAdapter :
    BaseListAdapter<CartProductInformationModel, CheckInOrderInfoItemBinding>(CartItemDiffCallback()) {

    override fun createBinding(parent: ViewGroup): CheckInOrderInfoItemBinding {
            // attachToParent is false because the RecyclerView adds the row view itself.
            val inflater = LayoutInflater.from(parent.context)
        return CheckInOrderInfoItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: CheckInOrderInfoItemBinding,
        item: CartProductInformationModel,
        position: Int
    ) {
        binding.secondProductInfo.bindSimpleProductInfo(item)
    }

    class CartItemDiffCallback : DiffUtil.ItemCallback<CartProductInformationModel>() {
        override fun areContentsTheSame(
            oldItem: CartProductInformationModel,
            newItem: CartProductInformationModel
        ): Boolean = oldItem == newItem

        /**
         * Identity rests on sku alone, so an item whose price changes but keeps its sku is rebound
         * in place rather than removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: CartProductInformationModel,
            newItem: CartProductInformationModel
        ): Boolean = oldItem.sku == newItem.sku
    }
}
