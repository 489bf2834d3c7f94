/*
 * Lists promo codes by name, each with an action button. Tapping the button sends that row's
 * PromoCodeModel to clickListener, which is typed as Any?. ItemDiffCallback treats codes with the
 * same name as one item and uses full model equality to detect changed content.
 */
package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.cart.databinding.ItemPromoCodeBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.checkout.model.domain.PromoCodeModel

class PromoCodeAdapter(val clickListener: ((Any?) -> Unit)?) :
    BaseListAdapter<PromoCodeModel, ItemPromoCodeBinding>(ItemDiffCallback()) {

    override fun createBinding(parent: ViewGroup): ItemPromoCodeBinding {
        return ItemPromoCodeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    }

    override fun bindItem(binding: ItemPromoCodeBinding, item: PromoCodeModel, position: Int) {
        val itemBinding = binding
        val rowModel = item
        itemBinding.promoCodeName.text = rowModel.name
        // The listener is reset on every bind, so a recycled view reports the model it currently
        // shows. With a null clickListener, a tap does nothing.
        itemBinding.promoCodeAction.setOnClickListener { clickListener?.invoke(rowModel) }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<PromoCodeModel>() {
        override fun areItemsTheSame(oldItem: PromoCodeModel, newItem: PromoCodeModel): Boolean {
            // The name is the identity key, so the diff treats two codes with the same name as one
            // item.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: PromoCodeModel, newItem: PromoCodeModel): Boolean {
            // Relies on PromoCodeModel's equals for detecting content changes.
            return oldItem == newItem
        }
    }
}
