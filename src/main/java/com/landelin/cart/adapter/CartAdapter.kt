/*
 * Renders cart line items into rows and reports every tap and swipe through the single
 * eventListener as a string event name plus the row's item. bind fills each row from its
 * CartItemModel, and the delivery area also depends on the adapter-wide deliveryMethodState.
 * updateDeliveryMethodState changes that state and then rebinds every row. updateFavoriteState
 * patches a stored item and the visible row's icon without submitting a new list.
 * CartItemDiffCallback matches rows by sku and compares their contents by equality.
 */
package com.landelin.cart.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landelin.cart.R
import com.landelin.cart.databinding.CartItemBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.base.BaseViewHolder
import com.landelin.core.extensions.ensureHttps
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.adapter.AttributeListAdapter
import com.landelin.reusuableui.widget.SwipeWidget

class CartAdapter(
    internal val eventListener: ((String, CartItemModel) -> Unit)?
) : BaseListAdapter<CartItemModel, CartItemBinding>(CartItemDiffCallback()) {

    /**
     * Shared by all rows and starts as Loading, so every row shows the shimmer until
     * updateDeliveryMethodState is called with Ready.
     */
    private var deliveryMethodState: DeliveryMethodState = DeliveryMethodState.Loading

    override fun createBinding(parent: ViewGroup): CartItemBinding {
        return CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(
        binding: CartItemBinding,
        item: CartItemModel,
        position: Int
    ) {
        // Only the first image is used; with a null or empty image list, an empty string is passed
        // to loadImage.
        binding.productImage.loadImage(
            item.images?.firstOrNull()?.ensureHttps() ?: ""
        )

        // With no extra attributes, the whole sorted list is shown inline and the expander is
        // hidden. Otherwise the expander holds moreAttributes, with null values turned into empty
        // strings.
        if (item.moreAttributes.isNullOrEmpty()) {
            binding.moreAttributesWidget.setMoreDetailVisibility(View.GONE)
            val list = item.sortedAttributes?.toList()
            // A new AttributeListAdapter is attached on every bind, so a recycled row starts from
            // an empty adapter instead of reusing the previous item's list.
            val attributeListAdapter = AttributeListAdapter()
            binding.attributesList.adapter = attributeListAdapter
            attributeListAdapter.submitList(list)
        } else {
            binding.moreAttributesWidget.setMoreDetailVisibility(View.VISIBLE)

            binding.moreAttributesWidget.setAttributes(item.moreAttributes?.mapValues { it.value.orEmpty() })
            binding.moreAttributesWidget.setMoreDetailClickListener {
                binding.moreAttributesWidget.toggleAttributes()
            }
            // Only the first three attributes are listed inline
            val list = item.sortedAttributes?.toList()?.take(3)?.toMap()
            val attributeListAdapter = AttributeListAdapter()
            binding.attributesList.adapter = attributeListAdapter
            attributeListAdapter.submitList(list?.toList())
        }

        binding.productName.text = item.name?.toSpanned()
        binding.productPrice.text = item.price
        binding.quantityText.text = item.quantity.toString()
        binding.changeStoreButton.visibility = item.changeStoreVisibility
        // Every listener is set again on each bind, which replaces the one left from the row's
        // previous item, so each closure uses the current item.
        binding.changeStoreButton.setOnClickListener(CartItemClickListener(this, item, 0))
        binding.infoButton.setOnClickListener {
            eventListener?.invoke("SHOW_ATTRIBUTES", item)
        }
        binding.swipeWidget.setSwipeListener(object : SwipeWidget.SwipeActionsListener {
            override fun onSwipeOpen() {
                eventListener?.invoke("ON_SWIPE_OPEN", item)
            }

            override fun onSwipeClose() {}
        })
        binding.removeButton.setOnClickListener(CartSwipeClickListener(binding, this, item, 0))
        binding.swipeFavoriteButton.setOnClickListener(CartSwipeClickListener(binding, this, item, 1))
        binding.preOrderIcon.visibility = if (item.isPreOrder) View.VISIBLE else View.GONE
        binding.preOrderMessage.text =
            binding.root.context.getString(R.string.plp_delivery_dates_pre_order_title_message)
        binding.preOrderMessage.visibility = if (item.isPreOrder) View.VISIBLE else View.GONE

        binding.favoriteButton.setOnClickListener {
            // If closeIfOpen returns true, the tap is used up and FAVORITE_BUTTON is not sent.
            if (!binding.swipeWidget.closeIfOpen()) {
                eventListener?.invoke("FAVORITE_BUTTON", item)
            }
        }
        binding.quantityLayout.setOnClickListener {
            eventListener?.invoke("QUANTITY_BUTTON", item)
        }
        binding.productImage.setOnClickListener(CartItemClickListener(this, item, 3))
        binding.deliveryMethodText.text = item.deliveryMethodText
        binding.favoriteButton.setImageResource(
            if (item.isFavorite) {
                R.drawable.ic_button_favorite
            } else {
                R.drawable.ic_button_favorite_inactive
            }
        )

        // Hint animation: the dragged view slides 700 px left over 600 ms, waits 600 ms, then
        // slides back over 600 ms, about 1.8 s in all. It runs again on every bind while the
        // item's flag stays true.
        if (item.isAutoSwipeEnabled) {
            eventListener?.invoke("CART_LAUNCHED_FIRST_TIME", item)

            val swipeAnimatorOut = ObjectAnimator
                .ofFloat(binding.swipeWidget.draggedView, View.TRANSLATION_X, 0f, -700f)
                .setDuration(600)

            val swipeAnimatorIn = ObjectAnimator
                .ofFloat(binding.swipeWidget.draggedView, View.TRANSLATION_X, -700f, 0f)
                .setDuration(600)
                .apply { startDelay = 600 }

            AnimatorSet()
                .apply {
                    playSequentially(swipeAnimatorOut, swipeAnimatorIn)
                    start()
                }
        }

        val group = binding.deliveryMethodGroup
        val shimmerView = binding.deliveryMethodShimmer.shimmerGroup
        val bopIcon = binding.boplIndicator

        // Loading hides the delivery group and the indicator and shows the shimmer. Ready shows
        // the group and shows the indicator only when procure.mode equals "BOPL"; a null procure
        // hides it.
        when (deliveryMethodState) {
            DeliveryMethodState.Loading -> {
                group.setVisibility(View.GONE)
                shimmerView.visibility = View.VISIBLE
                bopIcon.visibility = View.GONE
            }

            DeliveryMethodState.Ready -> {
                group.setVisibility(View.VISIBLE)
                shimmerView.visibility = View.GONE
                bopIcon.visibility =
                    if (item.procure?.mode == "BOPL") View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Calls notifyItemChanged for each index of the current list, so every row is bound again with
     * the new state. An empty list triggers no calls.
     */
    fun updateDeliveryMethodState(state: DeliveryMethodState) {
        deliveryMethodState = state
        currentList.forEachIndexed { index, item ->
            notifyItemChanged(index)
        }
    }

    /**
     * Returns without changes when no stored item equals cartModel. Because the stored item is
     * changed in place, no diff runs. The icon is updated directly only when the row is laid out
     * and its holder is a BaseViewHolder with a CartItemBinding. Other rows show the new flag on
     * their next bind.
     */
    fun updateFavoriteState(cartModel: CartItemModel, recyclerView: RecyclerView?) {
        val index = currentList.indexOfFirst { cartModel == it }
            .takeIf { it != -1 } ?: return

        // Update the stored item in place
        currentList[index].isFavorite = cartModel.isFavorite

        // Refresh the favorite icon of the visible row directly
        recyclerView?.findViewHolderForAdapterPosition(index)
            ?.let {
                val viewBinding = (it as? BaseViewHolder<*>)?.binding
                (viewBinding as? CartItemBinding)?.favoriteButton
            }
            ?.let { favoriteButton ->
                favoriteButton.setImageResource(
                    if (cartModel.isFavorite) R.drawable.ic_button_favorite
                    else R.drawable.ic_button_favorite_inactive
                )
            }
    }

    class CartItemDiffCallback : DiffUtil.ItemCallback<CartItemModel>() {
        override fun areItemsTheSame(oldItem: CartItemModel, newItem: CartItemModel): Boolean {
            // Two items with the same sku count as the same row, while any difference found by
            // equals counts as changed content.
            return oldItem.sku == newItem.sku
        }

        override fun areContentsTheSame(oldItem: CartItemModel, newItem: CartItemModel): Boolean {
            return oldItem == newItem
        }
    }
}
