/*
 * Groups checkout products by delivery method, with one card per DeliveryMethodModel holding a
 * title, a subtitle and a nested product list. storeVisibility decides whether the card reads as a
 * store pickup or as a shipping group. Products are shown through OrderConfirmationProductAdapter,
 * with the same guarded divider as the order-confirmation rows. The resource provider only feeds
 * the cross-channel check for the store label.
 */
package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.landelin.cart.R
import com.landelin.cart.databinding.ItemCheckoutProductGroupBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodModel
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider

class StorePickUpProductAdapter(private val resourceProvider: ResourceProvider) :
    BaseListAdapter<DeliveryMethodModel, ItemCheckoutProductGroupBinding>(ItemDiffCallback()) {

    override fun createBinding(parent: ViewGroup): ItemCheckoutProductGroupBinding {
        return ItemCheckoutProductGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(binding: ItemCheckoutProductGroupBinding, item: DeliveryMethodModel, position: Int) {
        val rowModel = item
        val itemBinding = binding

        // For example, VISIBLE gives the title as the method name and the subtitle as the store
        // label. GONE or INVISIBLE gives the title as the shipping group and the subtitle as the
        // estimate date.
        if (rowModel.storeVisibility == View.VISIBLE) {
            // A cross-channel store shows storeNameWithChain and any other store shows its
            // sanitized name. A null store leaves the subtitle null.
            itemBinding.groupSubtitle.text =
                if (rowModel.store?.isStoreChainCrossChannel(resourceProvider) == true) rowModel.store?.storeNameWithChain
                else rowModel.store?.sanitizedStoreName()
            itemBinding.groupTitle.text = rowModel.name
        } else {
            itemBinding.groupTitle.text = rowModel.shippingGroup
            // A null estimateDate leaves the subtitle empty.
            itemBinding.groupSubtitle.text = rowModel.estimateDate

        }
        val productList = rowModel.productList
        // A new inner adapter is made on each bind, so nested list state is not carried over on
        // recycling.
        val productAdapter = OrderConfirmationProductAdapter()
        itemBinding.productRecyclerView.apply {
            // This guard keeps a reused RecyclerView from piling up dividers across binds.
            if (itemDecorationCount == 0) {
                addItemDecoration(ItemDecoratorWithoutLastDivider(ContextCompat.getDrawable(context, R.drawable.divider_gray)))
            }
            adapter = productAdapter
        }

        productAdapter.submitList(productList)
    }

    /**
     * Both checks use full equality, so DiffUtil only reaches areContentsTheSame for equal models,
     * and there it is always true. A model whose fields change is therefore diffed as one removal
     * plus one insertion, not as an update in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<DeliveryMethodModel>() {
        override fun areItemsTheSame(
            oldItem: DeliveryMethodModel,
            newItem: DeliveryMethodModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DeliveryMethodModel,
            newItem: DeliveryMethodModel
        ): Boolean {
            return oldItem == newItem
        }

    }
}
