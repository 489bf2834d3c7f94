/*
 * Binds cart order-summary rows (label, amount, optional info icon and remove button) for a
 * RecyclerView list adapter built on BaseListAdapter with a DiffUtil callback. setSummary feeds
 * the list from a ready order-summary state, DiffUtil matches rows by their display text, and bind
 * styles each row by its type string. A title tap and the remove button report back through the
 * two callbacks given at construction. The showSameDayTip flag swaps in a fixed label for same-day
 * delivery tip rows.
 */
package com.landelin.moderncart.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.landelin.cart.R
import com.landelin.cart.databinding.OrderSummaryItemBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.dpToPx
import com.landelin.core.extensions.toDisplayAmount
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.core.event.EventWrapper
import com.landelin.moderncart.viewmodel.ModernCartOrderSummaryState

/**
 * onItemRemove is called when a title marked for the info icon is tapped, while onPromoClick is
 * what the remove button calls; a null onPromoClick hides every remove button.
 */
class ModernOrderSummaryAdapter(
    private val onPromoClick: ((ModernOrderSummaryModel) -> Unit)? = null,
    private val onItemRemove: (ModernOrderSummaryModel) -> Unit,
    private val showSameDayTip: Boolean = false,
) : BaseListAdapter<ModernOrderSummaryModel, OrderSummaryItemBinding>(
    OrderSummaryDiffCallback()
) {

    /** The cart's summary list: [listener] gets the info taps; [isSlimmer] marks the cart's compact list. */
    constructor(listener: (ModernOrderSummaryModel) -> Unit, isSlimmer: Boolean) : this(onItemRemove = listener) {
        // The primary constructor has already run with onPromoClick null and showSameDayTip false,
        // so rows built this way never show the remove button or the fixed tip label.
        this.isSlimmer = isSlimmer
    }

    /**
     * Stays false unless the secondary constructor sets it.
     */
    var isSlimmer: Boolean = false
        private set

    /**
     * Rows count as the same item when their displayText matches, so two rows sharing a label are
     * diffed as one identity, and changed content is judged by the model's equals.
     */
    class OrderSummaryDiffCallback : DiffUtil.ItemCallback<ModernOrderSummaryModel>() {
        override fun areItemsTheSame(
            oldItem: ModernOrderSummaryModel,
            newItem: ModernOrderSummaryModel
        ): Boolean =
            oldItem.displayText == newItem.displayText

        override fun areContentsTheSame(
            oldItem: ModernOrderSummaryModel,
            newItem: ModernOrderSummaryModel
        ): Boolean =
            oldItem == newItem
    }

    /**
     * Builds the title as a span with a trailing icon slot, then picks tint and text styles from
     * item.type, and finally sets the remove button and the value text; rows without displayText
     * skip all title and style work.
     */
    override fun bind(
        binding: OrderSummaryItemBinding,
        item: ModernOrderSummaryModel,
        position: Int
    ) {
        val infoBinding = binding as OrderSummaryItemBinding
        val text = item.displayText
        val amount = item.displayAmount

        if (text != null) {
            // Build complete text with amount if it's a scorecard reward
            val headText = if (item.type == "SCORECARD_REWARD") {
                // For example, an amount of "-5.00" with text "Reward" gives the title "5 Reward
                // ".
                val cleanedAmount = amount?.replace("-", "")?.replace(".00", "")
                "$cleanedAmount $text  "
            } else { text + "  " }

            // The two trailing spaces leave one space as a gap and one final character that the
            // icon span replaces.
            val spannableString = SpannableString(headText)
            
            val infoIcon = ContextCompat.getDrawable(infoBinding.root.context, R.drawable.ic_info)
            val isInfoVisibility = item.isInfoVisibility
            
            val text1 = infoBinding.orderSummaryItemTitleTextView
            // Clears any listener left from the row this recycled view showed before.
            text1.setOnClickListener(null)
            // Only a value of exactly 0 adds the tap action and icon; null or any other value
            // leaves plain text.
            if (isInfoVisibility != null && isInfoVisibility == 0) {
                text1.setOnClickListener {
                    onItemRemove.invoke(item)
                }
                // Covers just the last character, the second trailing space.
                val start = spannableString.length - 1
                val end = spannableString.length
                // The icon is drawn as a 16dp square.
                val baseline =
                    16.dpToPx(infoBinding.root.context)

                if (infoIcon != null) {
                    infoIcon.setBounds(
                        0,
                        0,
                        baseline,
                        baseline
                    )

                    // Set the color based on type
                    val iconColor = when (item.type) {
                        "ORDER_PROMOTION", "SHIPPING_PROMOTION" -> {
                            ContextCompat.getColor(
                                infoBinding.root.context,
                                R.color.azul
                            )
                        }
                        "SCORECARD_REWARD" -> {
                            ContextCompat.getColor(
                                infoBinding.root.context,
                                R.color.azul
                            )
                        }
                        else -> ContextCompat.getColor(
                            infoBinding.root.context,
                            R.color.red
                        )
                    }
                    infoIcon.setTint(iconColor)
                    val imageSpan = ImageSpan(infoIcon, ImageSpan.ALIGN_BOTTOM)

                    spannableString.setSpan(
                        imageSpan,
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                
                // Set so that the title's spans can react to touch.
                text1.movementMethod =
                    LinkMovementMethod.getInstance()
            }

            // For SAME_DAY_DELIVERY_TIP, use customer-facing label instead of raw text
            val isSameDayTip = item.type == "SAME_DAY_DELIVERY_TIP"
            // The fixed string replaces the spannable, so this row shows no icon even when one was
            // set up above.
            if (isSameDayTip && showSameDayTip) {
                text1.text = text1.context.getString(R.string.same_delivery_tip_recored)

            } else {
                text1.text = spannableString
            }

            // Set text appearance based on type
            val textAppearanceRes =
                when (item.type) {
                    "ORDER_PROMOTION", "SHIPPING_PROMOTION" -> R.style.TextAppearance_ModernOrderSummary_Promotion
                    "SCORECARD_REWARD" -> R.style.TextAppearance_ModernOrderSummary_Reward
                    "POINTS_PROMO_DESCRIPTION" -> R.style.TextAppearance_ModernOrderSummary_PromoDescription
                    else -> R.style.TextAppearance_ModernOrderSummary_Default
                }
            // Unlisted types use the Default style for the title but the SubSummary style for the
            // value below.
            text1.setTextAppearance(textAppearanceRes)
            
            // Set value text appearance based on type
            val textAppearanceSubRes = when (item.type) {
                "ORDER_PROMOTION", "SHIPPING_PROMOTION" -> R.style.TextAppearance_ModernOrderSummary_Promotion
                "SCORECARD_REWARD" -> R.style.TextAppearance_ModernOrderSummary_Reward
                "POINTS_PROMO_DESCRIPTION" -> R.style.TextAppearance_ModernOrderSummary_PromoDescription
                else -> R.style.TextAppearance_ModernOrderSubSummary
            }

            val textView = infoBinding.orderSummaryItemValueTextView
            textView.setTextAppearance(textAppearanceSubRes)
        }

        // Set visibility and click listener based on promo click and removable state
        if (onPromoClick != null) {
            // A null removable counts as not removable.
            if (item.removable == true) {
                infoBinding.orderSummaryItemRemoveButton.visibility =
                    android.view.View.VISIBLE
            } else {
                infoBinding.orderSummaryItemRemoveButton.visibility =
                    android.view.View.GONE
            }
        } else {
            infoBinding.orderSummaryItemRemoveButton.visibility =
                android.view.View.GONE
        }


        // Set on every bind; while the button is hidden or onPromoClick is null a tap does
        // nothing.
        infoBinding.orderSummaryItemRemoveButton.setOnClickListener {
            onPromoClick?.invoke(item)
        }

        // Falls back to empty text when the extension yields null.
        val value = amount.toDisplayAmount() ?: ""

        infoBinding.orderSummaryItemValueTextView.text = value
    }

    /** Shows the rows of a ready cart summary; other states leave the list as it is. */
    fun setSummary(summary: EventWrapper<ModernCartOrderSummaryState>) {
        (summary.peekContent() as? ModernCartOrderSummaryState.OrderSummaryInfoReady)?.let { submitList(it.orderSummaryItems) }
    }

    /**
     * Inflated without attaching to the parent, since the RecyclerView attaches item views itself.
     */
    override fun createViewBinding(parent: ViewGroup): ViewBinding {

        val inflater = LayoutInflater.from(parent.context)
        val binding: OrderSummaryItemBinding =
            OrderSummaryItemBinding.inflate(inflater, parent, false)
        return binding
    }
}
