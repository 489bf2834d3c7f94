/*
 * Shows each gift card's number in a list, with every character except the last four replaced by
 * an asterisk. The items are passed in once at construction.
 */
package com.landelin.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landelin.cart.databinding.OrderConfirmationGiftCardViewBinding
import com.landelin.repositories.checkout.model.domain.GiftCardModel

class GiftCardAdapter(
    private val items: List<Any?>
) : RecyclerView.Adapter<GiftCardAdapter.ViewHolder>() {
    // Matches every character except the last four
    private val regex = Regex(".(?=.{4})")

    class ViewHolder(val binding: OrderConfirmationGiftCardViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OrderConfirmationGiftCardViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Every entry must be a GiftCardModel, and any other value, null included, fails the cast.
        // A null card number shows as empty text.
        val item = items[position] as GiftCardModel

        holder.binding.apply {
            giftCardText.text = item.getCardNumber()?.replace(regex, "*") ?: ""
        }
    }
}
