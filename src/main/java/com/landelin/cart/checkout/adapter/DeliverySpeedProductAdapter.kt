/*
 * Binds read-only cart line rows for the delivery speed step: image, name, price, SKU, quantity,
 * pre-order badges and a ship-from line. Rows are diffed by SKU, so a row keeps its identity while
 * its SKU stays the same and is rebound only when the model's equals reports a change.
 */
package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.cart.R
import com.landelin.cart.databinding.ItemDeliverySpeedProductBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.ensureHttps
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.cart.model.CartItemModel

class DeliverySpeedProductAdapter :
    BaseListAdapter<CartItemModel, ItemDeliverySpeedProductBinding>(ItemDiffCallback()) {

    override fun bindItem(binding: ItemDeliverySpeedProductBinding, item: CartItemModel, position: Int) {
        // Only the first image is loaded, forced to https. With no images, the view is cleared.
        val firstImage = item.images?.firstOrNull()
        if (firstImage != null) {
            binding.productImage.loadImage(firstImage.ensureHttps())
        } else {
            binding.productImage.setImageDrawable(null)
        }

        binding.productName.text = item.name?.toSpanned()
        // The raw price is substituted into the items_price format string; no currency formatting
        // happens here.
        binding.productPrice.text = binding.root.context.getString(R.string.items_price, item.price)

        binding.productSku.text = item.sku
        // preOrderedOverlayVisibility is used directly as a View visibility value for both the
        // overlay and the label.
        binding.preOrderOverlay.visibility = item.preOrderedOverlayVisibility
        binding.preOrderLabel.visibility = item.preOrderedOverlayVisibility
        binding.productQuantity.text = item.quantity.toString()

        binding.storeInfo.text =
            binding.storeInfo.context.resources.getString(R.string.shipping_from, item.storeName)
        // The ship-from line is shown only when the procure mode is exactly "BOPIS"; a null
        // procure hides it.
        binding.storeInfo.visibility =
            if (item.procure?.mode == "BOPIS") View.VISIBLE else View.GONE
    }

    override fun inflater(parent: ViewGroup): ItemDeliverySpeedProductBinding =
        ItemDeliverySpeedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)


    class ItemDiffCallback : DiffUtil.ItemCallback<CartItemModel>() {

        override fun areItemsTheSame(oldItem: CartItemModel, newItem: CartItemModel): Boolean {
            return oldItem.sku == newItem.sku
        }

        override fun areContentsTheSame(oldItem: CartItemModel, newItem: CartItemModel): Boolean {
            return oldItem == newItem
        }
    }
}
