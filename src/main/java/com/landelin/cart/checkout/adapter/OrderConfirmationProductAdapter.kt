/*
 * Binds one product row inside the delivery-method lists of OrderConfirmationDeliveryMethodAdapter
 * and StorePickUpProductAdapter. Each row shows an image, a title, a total price and a pre-order
 * overlay, plus a nested list of attributes driven by a new AttributeListAdapter. The image is
 * reset before any load starts, so a recycled row does not keep the previous product's picture
 * while it has none of its own.
 */
package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.cart.databinding.ItemOrderConfirmationProductListBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.ensureHttps
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.reusuableui.adapter.AttributeListAdapter

class OrderConfirmationProductAdapter :
    BaseListAdapter<CartProductModel, ItemOrderConfirmationProductListBinding>() {
    override fun createBinding(parent: ViewGroup): ItemOrderConfirmationProductListBinding {
        return ItemOrderConfirmationProductListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(binding: ItemOrderConfirmationProductListBinding, item: CartProductModel, position: Int) {
        val itemBinding = binding
        val productModel = item

        // Only the first image is loaded, forced to https. With null or empty images, no load is
        // started and the view is left empty.
        itemBinding.productImage.setImageDrawable(null)
        productModel.images?.firstOrNull()?.let {
            itemBinding.productImage.loadImage(it.ensureHttps())
        }

        // The title goes through toSpanned before display, and a null productTitle clears the
        // text.
        itemBinding.productTitle.text = productModel.productTitle?.toSpanned()
        itemBinding.totalPrice.text = productModel.totalPrice
        // Overlay visibility is taken as-is from the model, which already holds a View visibility
        // value.
        itemBinding.preOrderOverlay.visibility = productModel.preOrderedOverlayVisibility
        val attributes = productModel.attributes
        // A fresh attribute adapter is created for each bind, matching the pattern used for
        // product lists.
        val attributeAdapter = AttributeListAdapter()
        itemBinding.attributeRecyclerView.apply {
            adapter = attributeAdapter
        }
        // toList() copies the attributes into a List for submitList, and null attributes pass null
        // straight through.
        attributeAdapter.submitList(attributes?.toList())
    }
}
