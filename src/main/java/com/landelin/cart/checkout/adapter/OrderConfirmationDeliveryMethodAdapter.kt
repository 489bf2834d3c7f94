/*
 * Shows each delivery method of a confirmed order as a row with its name, shipping group, store
 * label, an optional estimate date and a nested list of products. The row's store and shipping
 * sections take their visibility straight from the model's values. The estimate section is shown
 * only for a non-empty date. The row's productList is handed to a new
 * OrderConfirmationProductAdapter on the inner RecyclerView. The resource provider is used only to
 * choose which store label to display.
 */
package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.landelin.cart.R
import com.landelin.cart.databinding.ItemOrderConfirmationDeliveryMethodBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodModel
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider

class OrderConfirmationDeliveryMethodAdapter(private val resourceProvider: ResourceProvider) :
    BaseListAdapter<DeliveryMethodModel, ItemOrderConfirmationDeliveryMethodBinding>() {

    override fun createBinding(parent: ViewGroup): ItemOrderConfirmationDeliveryMethodBinding {
        return ItemOrderConfirmationDeliveryMethodBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(binding: ItemOrderConfirmationDeliveryMethodBinding, item: DeliveryMethodModel, position: Int) {
        val rowModel = item
        val itemBinding = binding
        itemBinding.deliveryMethodName.text = rowModel.name
        itemBinding.shippingGroupName.text = rowModel.shippingGroup

        // A cross-channel store shows storeNameWithChain, and any other store shows
        // sanitizedStoreName(). A null store makes the check false and leaves the text null.
        itemBinding.storeName.text =
            if (rowModel.store?.isStoreChainCrossChannel(resourceProvider) == true) rowModel.store?.storeNameWithChain
            else rowModel.store?.sanitizedStoreName()
        // Screen readers get the raw store name rather than the label chosen above, so the spoken
        // and visible text can differ.
        itemBinding.storeName.contentDescription = rowModel.store?.name

        itemBinding.storeInfoGroup.visibility = rowModel.storeVisibility
        itemBinding.shippingInfoGroup.visibility = rowModel.shippingGroupVisibility

        // A null date and "" both count as absent, so an estimateDate of "" hides the group.
        val isEstimateVisible = rowModel.estimateDate?.isNotEmpty() == true
        itemBinding.estimateDateGroup.isVisible = isEstimateVisible
        // When the group is hidden, the text from an earlier bind stays in the view, and only the
        // visibility changes.
        if (isEstimateVisible) {
            itemBinding.estimateDate.apply {
                text = rowModel.estimateDate
                contentDescription = rowModel.estimateDate
            }
        }

        val productList = rowModel.productList
        // A new inner adapter is made on every bind, so the nested list keeps no adapter state
        // across rebinds of a recycled row.
        val productAdapter = OrderConfirmationProductAdapter()
        itemBinding.productRecyclerView.apply {
            // Recycled rows keep their decorations, and this check stops a reused RecyclerView
            // from adding a second divider on each bind.
            if (itemDecorationCount == 0) {
                addItemDecoration(ItemDecoratorWithoutLastDivider(ContextCompat.getDrawable(context, R.drawable.divider_gray)))
            }
            adapter = productAdapter
        }

        productAdapter.submitList(productList)
    }
}
