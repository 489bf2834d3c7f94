package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelin.cart.databinding.ItemDeliverySpeedProductBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.ensureHttps
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.EddState

/**
 * Read-only product rows of one delivery group on the modern delivery-speed sheet: image, name,
 * total price, the sku line, and the estimated delivery date of the selected speed when known.
 */
class DeliveryProductListAdapter :
    BaseListAdapter<CartProductModel, ItemDeliverySpeedProductBinding>(ItemDiffCallback()) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    override fun bindItem(binding: ItemDeliverySpeedProductBinding, item: CartProductModel, position: Int) {
        // Only the first image is loaded, forced to https.
        binding.productImage.setImageDrawable(null)
        item.images?.firstOrNull()?.let {
            binding.productImage.loadImage(it.ensureHttps())
        }
        binding.productName.text = item.productTitle?.toSpanned()
        binding.productPrice.text = item.totalPrice
        binding.productSku.text = item.title
        binding.preOrderOverlay.visibility = item.preOrderedOverlayVisibility
        binding.preOrderLabel.visibility = item.preOrderedOverlayVisibility
        binding.productQuantity.visibility = View.GONE
        // The estimate line is shown only when the selected speed has a date for this product.
        when (val eddState = item.eddState) {
            is EddState.HasEdd -> {
                binding.storeInfo.text = eddState.estimateDeliveryDate
                binding.storeInfo.visibility = View.VISIBLE
            }
            else -> binding.storeInfo.visibility = View.GONE
        }
    }

    override fun inflater(parent: ViewGroup): ItemDeliverySpeedProductBinding =
        ItemDeliverySpeedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    class ItemDiffCallback : DiffUtil.ItemCallback<CartProductModel>() {
        override fun areItemsTheSame(oldItem: CartProductModel, newItem: CartProductModel): Boolean =
            oldItem.title == newItem.title && oldItem.eCode == newItem.eCode

        override fun areContentsTheSame(oldItem: CartProductModel, newItem: CartProductModel): Boolean =
            oldItem == newItem
    }
}
