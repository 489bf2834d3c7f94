/*
 * Binds order summary rows, each showing a title, an amount and an optional remove button. When a
 * row has display text, its title is built as a spannable string whose last character can carry a
 * tinted info icon and a click span, and the row type chooses the title and amount styles. Rows
 * are diffed by their display text.
 */
package com.landelin.cart.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.landelin.cart.R
import com.landelin.cart.databinding.OrderSummaryItemBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.nullIfBlank
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

/**
 * Both callbacks are optional, and without removeCallback the remove button stays hidden;
 * sameDayTipOverride replaces the same-day tip title with a fixed string.
 */
class OrderSummaryAdapter(
    val removeCallback: ((model: OrderSummaryModel) -> Unit)? = null,
    val itemClickCallback: ((model: OrderSummaryModel) -> Unit)? = null,
    val sameDayTipOverride: Boolean = false
) :
    BaseListAdapter<OrderSummaryModel, OrderSummaryItemBinding>(OrderSummaryDiffCallback()) {

    override fun createBinding(parent: ViewGroup): OrderSummaryItemBinding {
        return OrderSummaryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bind(binding: OrderSummaryItemBinding, item: OrderSummaryModel, position: Int) {
        val bind = binding
        val model = item

        // This is a dimension resource id; it is turned into pixels only when the info icon is
        // shown.
        val size = R.dimen.global_dimen_ten_dp

        // Rows with null display text skip all title and style setup, so only the remove button
        // and the amount are bound for them.
        model.displayText?.also {

            // Reward rows put the amount first with minus signs and any literal .00 removed; for
            // example, amount -5.00 with text Bonus gives "5 Bonus" followed by two spaces.
            val text = if (model.type == "SCORECARD_REWARD")
                model.displayAmount?.replace("-", "")?.replace(".00", "") + " " + it + "  "
            else
                "$it  "

            val spanText = SpannableString(text)
            // Every title ends in two spaces, and the span covers only the last one; for example,
            // "Tax  " has length 5, so the span covers index 4 to 5.
            val startIndexOfLink = spanText.length - 1
            val endIndexOfLink = spanText.length

            val icon = ContextCompat.getDrawable(
                binding.rootView.context,
                R.drawable.ic_info
            )

            if (model.isInfoVisibility == View.VISIBLE) {
                val iconSize =
                    bind.rootView.resources.getDimensionPixelSize(size)

                val noUnderLineClickableSpan =
                    OrderSummaryAdapterBind1ClickSpan(this, model)

                // If the drawable is missing, the click span is still put on the trailing space,
                // just without an icon.
                icon?.also {
                    // An ImageSpan draws nothing until the drawable has bounds, so it is sized
                    // here as a square.
                    icon.setBounds(0, 0, iconSize, iconSize)

                    val context = bind.rootView.context

                    val tintColor = when (model.type) {
                        "SCORECARD_REWARD" -> {
                            ContextCompat.getColor(context, R.color.tab_indicator)
                        }
                        "ORDER_PROMOTION", "SHIPPING_PROMOTION" -> {
                            ContextCompat.getColor(context, R.color.tab_indicator)
                        }
                        else -> {
                            ContextCompat.getColor(context, R.color.ao_font_regular)
                        }
                    }

                    icon.setTint(tintColor)

                    //** Set an image for the text
                    spanText.setSpan(
                        ImageSpan(it, ImageSpan.ALIGN_BOTTOM),
                        startIndexOfLink,
                        endIndexOfLink,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                //** Set a clickable span for the link text
                spanText.setSpan(
                    noUnderLineClickableSpan,
                    startIndexOfLink,
                    endIndexOfLink,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Without this movement method, the TextView would not route taps to the click
                // span.
                bind.orderSummaryTitle.movementMethod = LinkMovementMethod.getInstance()
            }

            // The override replaces the whole spannable, so that row shows neither the icon nor
            // the click span.
            if (model.type == "SAME_DAY_DELIVERY_TIP" && sameDayTipOverride) {
                bind.orderSummaryTitle.text =
                    bind.orderSummaryTitle.context.getString(R.string.prescription_cart_same_day_tip)
            } else {
                bind.orderSummaryTitle.text = spanText
            }

            // Reward, points and promotion types use the same style for title and amount, while
            // other types pair a regular title with a bold amount.
            val style = when (model.type) {
                "SCORECARD_REWARD" -> R.style.strong_reg_small_ao_accent
                "POINTS_PROMO_DESCRIPTION" -> R.style.medium_reg_small_ao_accent
                "ORDER_PROMOTION", "SHIPPING_PROMOTION" -> R.style.strong_reg_small_red
                else -> R.style.small_reg_small_ao_accent
            }

            bind.orderSummaryTitle.setTextAppearance(style)


            val descStyle = when (model.type) {
                "SCORECARD_REWARD" -> R.style.strong_reg_small_ao_accent
                "POINTS_PROMO_DESCRIPTION" -> R.style.medium_reg_small_ao_accent
                "ORDER_PROMOTION", "SHIPPING_PROMOTION" -> R.style.strong_reg_small_red
                else -> R.style.strong_reg_small_ao_accent_bold
            }

            bind.orderSummaryAmount.setTextAppearance(descStyle)

        }

        // The button is shown only when a callback exists and removable is exactly true; a null
        // value hides it.
        if (removeCallback == null || model.removable != true) {
            bind.removeButton.visibility = View.GONE
        } else {
            bind.removeButton.visibility = View.VISIBLE

        }

        bind.removeButton.setOnClickListener(
            OrderSummaryRemoveClickListener(
                bind,
                this,
                model
            )
        )

        // A null or blank amount is shown as empty text.
        val amount = model.displayAmount.nullIfBlank() ?: ""
        bind.orderSummaryAmount.text = amount
    }

    class OrderSummaryDiffCallback : DiffUtil.ItemCallback<OrderSummaryModel>() {
        override fun areItemsTheSame(
            oldItem: OrderSummaryModel,
            newItem: OrderSummaryModel
        ): Boolean {
            // Item identity rests on display text alone, and two null texts count as the same
            // item.
            return oldItem.displayText == newItem.displayText
        }

        override fun areContentsTheSame(
            oldItem: OrderSummaryModel,
            newItem: OrderSummaryModel
        ): Boolean {
            return oldItem == newItem
        }
    }


}
