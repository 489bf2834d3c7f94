package com.landelin.moderncart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landelin.cart.R
import com.landelin.cart.databinding.CartItemBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.base.BaseViewHolder
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.ensureHttps
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.toSpanned
import com.landelin.moderncart.viewmodel.RecommendedProductsResult
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.adapter.AttributeListAdapter
import com.landelin.reusuableui.widget.SwipeWidget

/**
 * The modern cart's lines. Each row reports a tap as a key ("QUANTITY_BUTTON", "DELETE_BUTTON",
 * "CHANGE_BUTTON", "PRODUCT_IMAGE_CLICK", "FAVORITE_BUTTON", "DELETE_ON_SWIPE_BUTTON",
 * "ON_SWIPE_OPEN", "CART_LAUNCHED_FIRST_TIME") with its line to [eventListener].
 */
class ModernCartAdapter(
    private val eventListener: (String, CartItemModel) -> Unit
) : BaseListAdapter<CartItemModel, CartItemBinding>(CartLineDiffCallback()) {

    private var deliveryMethodState: DeliveryMethodState = DeliveryMethodState.Loading

    /** The cart's messages of the last load (shown above the lines by the screen). */
    var messages: List<String> = emptyList()
        private set

    /** The delivery texts of the last load by base SKU (a list submitted after them still shows them). */
    private var deliveryTexts: Map<String, String> = emptyMap()

    /** The recommendations of the last load. */
    var recommendedProducts: RecommendedProductsResult? = null
        private set

    override fun createBinding(parent: ViewGroup): CartItemBinding =
        CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(binding: CartItemBinding, item: CartItemModel, position: Int) {
        binding.productImage.loadImage(item.images?.firstOrNull()?.ensureHttps() ?: "")
        // The first three attributes are listed; more go behind the details toggle.
        val attributes = item.sortedAttributes?.toList()
        val attributeListAdapter = AttributeListAdapter()
        binding.attributesList.adapter = attributeListAdapter
        if (item.moreAttributes.isNullOrEmpty()) {
            binding.moreAttributesWidget.setMoreDetailVisibility(View.GONE)
            attributeListAdapter.submitList(attributes)
        } else {
            binding.moreAttributesWidget.setMoreDetailVisibility(View.VISIBLE)
            binding.moreAttributesWidget.setAttributes(item.moreAttributes?.mapValues { it.value.orEmpty() })
            binding.moreAttributesWidget.setMoreDetailClickListener { binding.moreAttributesWidget.toggleAttributes() }
            attributeListAdapter.submitList(attributes?.take(3))
        }
        binding.productName.text = item.name?.toSpanned()
        binding.productPrice.text = item.price
        binding.quantityText.text = (item.quantity ?: 0).toString()
        binding.changeStoreButton.visibility = item.changeStoreVisibility
        binding.changeStoreButton.setOnClickListener { eventListener("CHANGE_BUTTON", item) }
        binding.swipeWidget.setSwipeListener(object : SwipeWidget.SwipeActionsListener {
            override fun onSwipeOpen() {
                eventListener("ON_SWIPE_OPEN", item)
            }

            override fun onSwipeClose() {}
        })
        binding.removeButton.setOnClickListener {
            // The swipe's own remove button deletes at once; the row menu asks first.
            if (binding.swipeWidget.closeIfOpen()) {
                eventListener("DELETE_ON_SWIPE_BUTTON", item)
            } else {
                eventListener("DELETE_BUTTON", item)
            }
        }
        binding.preOrderIcon.visibility = item.preOrderedOverlayVisibility
        binding.preOrderMessage.visibility = item.preOrderedOverlayVisibility
        binding.favoriteButton.setOnClickListener {
            if (!binding.swipeWidget.closeIfOpen()) eventListener("FAVORITE_BUTTON", item)
        }
        binding.favoriteButton.setImageResource(
            if (item.isFavorite) R.drawable.ic_button_favorite else R.drawable.ic_button_favorite_inactive
        )
        binding.quantityLayout.setOnClickListener { eventListener("QUANTITY_BUTTON", item) }
        binding.productImage.setOnClickListener { eventListener("PRODUCT_IMAGE_CLICK", item) }
        binding.deliveryMethodText.text = deliveryTexts[item.skuBase] ?: item.deliveryMethodText
        if (item.isAutoSwipeEnabled) {
            // Reported once: the flag is cleared so rebinding does not repeat the hint.
            item.isAutoSwipeEnabled = false
            eventListener("CART_LAUNCHED_FIRST_TIME", item)
        }
        val ready = deliveryMethodState == DeliveryMethodState.Ready
        binding.deliveryMethodGroup.visibility = if (ready) View.VISIBLE else View.GONE
        binding.deliveryMethodShimmer.shimmerGroup.visibility = if (ready) View.GONE else View.VISIBLE
        binding.boplIndicator.visibility = if (ready && item.procure?.mode == "BOPL") View.VISIBLE else View.GONE
    }

    /** Delivery details replace the row shimmer once [DeliveryMethodState.Ready]. */
    fun setDeliveryMethodState(state: DeliveryMethodState) {
        deliveryMethodState = state
        notifyItemRangeChanged(0, itemCount)
    }

    fun setMessages(event: EventWrapper<List<String>>?) {
        messages = event?.peekContent() ?: emptyList()
    }

    /** Delivery texts by base SKU; lines not in the map keep their text. */
    fun setDeliveryText(event: EventWrapper<Map<String, String>>?) {
        val texts = event?.getContentIfNotHandled() ?: return
        deliveryTexts = texts
        currentList.forEachIndexed { index, item ->
            texts[item.skuBase]?.let { text ->
                item.deliveryMethodText = text
                notifyItemChanged(index)
            }
        }
    }

    fun setRecommendedProducts(event: EventWrapper<RecommendedProductsResult>?) {
        recommendedProducts = event?.peekContent()
    }

    /**
     * Puts [oldItem]'s favorite flag on the line with its SKU and redraws that row's heart.
     */
    fun updateItem(oldItem: CartItemModel, recyclerView: RecyclerView?) {
        val index = currentList.indexOfFirst { it.sku == oldItem.sku }.takeIf { it >= 0 } ?: return
        currentList[index].isFavorite = oldItem.isFavorite
        val binding = (recyclerView?.findViewHolderForAdapterPosition(index) as? BaseViewHolder<*>)?.binding
        if (binding is CartItemBinding) {
            binding.favoriteButton.setImageResource(
                if (oldItem.isFavorite) R.drawable.ic_button_favorite else R.drawable.ic_button_favorite_inactive
            )
        } else {
            notifyItemChanged(index)
        }
    }

    /** Lines are the same row when their SKU is. */
    class CartLineDiffCallback : DiffUtil.ItemCallback<CartItemModel>() {
        override fun areItemsTheSame(oldItem: CartItemModel, newItem: CartItemModel): Boolean =
            oldItem.sku == newItem.sku

        override fun areContentsTheSame(oldItem: CartItemModel, newItem: CartItemModel): Boolean =
            oldItem == newItem && oldItem.isFavorite == newItem.isFavorite &&
                oldItem.deliveryMethodText == newItem.deliveryMethodText
    }
}
