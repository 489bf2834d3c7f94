package com.landelin.moderncart.adapter

import android.widget.TextView
import com.landelin.cart.databinding.OrderSummaryItemBinding

// order_summary_item.xml is shared with the classic cart; the modern summary rows name its views so.
internal val OrderSummaryItemBinding.orderSummaryItemTitleTextView: TextView get() = orderSummaryTitle
internal val OrderSummaryItemBinding.orderSummaryItemValueTextView: TextView get() = orderSummaryAmount
internal val OrderSummaryItemBinding.orderSummaryItemRemoveButton: TextView get() = removeButton
