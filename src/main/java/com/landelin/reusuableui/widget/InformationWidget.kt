/*
 * Fills one information row (title, value, link text, arrow, and an optional card icon or
 * order-total summary) from an InformationWidgetData variant, and reports taps as
 * ReservationActionClickState values. The binding is inflated once at construction. Callers can
 * set the listener and bind data in either order, because each click handler reads the listener
 * only when tapped. setInformationWidgetData first resets the views that all variants share, then
 * applies the variant's texts, visibility and click target. Last, it copies the link text into the
 * click area's content description.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.InformationWidgetBinding
import com.landelin.reusuableui.model.InformationWidgetData

class InformationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * This is assigned only in init, so after construction the safe calls below always find it
     * set.
     */
    private var binding: InformationWidgetBinding? = null
    /**
     * Every click lambda reads this at tap time, so replacing it also changes what already
     * attached handlers call. While it is null, taps do nothing.
     */
    internal var onInformationActionClickListener: ((ReservationActionClickState) -> Unit)? = null

    init {
        // Inflates the layout with this view as parent, so the bound views become children of this
        // ConstraintLayout.
        binding = InformationWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setInformationActionClickListener(onInformationActionClickListener: (ReservationActionClickState) -> Unit) {
        this.onInformationActionClickListener = onInformationActionClickListener
    }

    fun setInformationWidgetData(data: InformationWidgetData) {
        // The reset matters when the same view is rebound with another variant. For example, after
        // OrderTotalData has hidden the link text and shown the summary, a later
        // ShippingAddressData bind would otherwise keep that layout.
        binding?.informationSecondaryLabel?.visibility = View.GONE
        binding?.informationTertiaryLabel?.visibility = View.GONE
        binding?.tvOrderTotalSummary?.visibility = View.GONE
        binding?.ivCardType?.visibility = View.GONE
        binding?.informationTextLabel?.visibility = View.VISIBLE
        binding?.informationTextLabel?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.rich_black_300
            )
        )
        when (data) {
            is InformationWidgetData.ShippingAndBillingData -> {
                binding?.informationTitleLabel?.text = data.title
                binding?.informationValueLabel?.text = data.subtitle
                binding?.informationTextLabel?.text = data.informationTextLink
                // actionArrowVisibility goes straight to setVisibility, so it must be a View
                // visibility constant such as View.GONE.
                binding?.arrowImageView?.visibility = data.actionArrowVisibility
                binding?.informationClickArea?.setOnClickListener {
                    onInformationActionClickListener?.invoke(
                        ReservationActionClickState.ShippingAndBillingActionClick
                    )
                }
            }

            is InformationWidgetData.PaymentMethodData -> {
                binding?.informationTitleLabel?.text = data.title
                binding?.informationValueLabel?.text = data.subtitle
                binding?.informationTextLabel?.text = data.informationTextLink
                binding?.arrowImageView?.visibility = data.actionArrowVisibility
                binding?.informationTextLabel?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.rich_black_300
                    )
                )
                binding?.ivCardType?.visibility = View.GONE
                // The card icon shows only when cardRes is non-null. The link text then turns
                // tomato, unless it equals the card_type_card_not_provide_payment_method_ended
                // string, in which case it keeps the neutral colour set just above.
                data.cardRes?.let {
                    if (data.informationTextLink != context.getString(R.string.card_type_card_not_provide_payment_method_ended)) {
                        binding?.informationTextLabel?.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.tomato
                            )
                        )
                    }
                    binding?.ivCardType?.visibility = View.VISIBLE
                    binding?.ivCardType?.setImageResource(it)
                }
                // The choice compares against a string resolved in the current locale, so the link
                // text must come from the same common_remove resource to yield RemovePaymentClick.
                binding?.informationClickArea?.setOnClickListener {
                    onInformationActionClickListener?.invoke(
                        when (data.informationTextLink) {
                            // The link text "Remove" removes the card; any other text adds one.
                            context.getString(R.string.common_remove) -> ReservationActionClickState.RemovePaymentClick
                            else -> ReservationActionClickState.AddPaymentClick
                        }
                    )
                }
            }

            is InformationWidgetData.OrderTotalData -> {
                binding?.informationTitleLabel?.text = data.title
                binding?.informationValueLabel?.text = data.orderTotal
                // This is the only variant that sets a content description on the value label.
                binding?.informationValueLabel?.contentDescription = data.contentDescription
                binding?.informationTextLabel?.visibility = View.GONE
                binding?.arrowImageView?.visibility = View.GONE
                binding?.tvOrderTotalSummary?.visibility = View.VISIBLE
                // Clearing this stops a tap on the click area from firing an action attached by an
                // earlier variant. For this variant the summary view is the only tap target.
                binding?.informationClickArea?.setOnClickListener(null)
                binding?.tvOrderTotalSummary?.setOnClickListener {
                    onInformationActionClickListener?.invoke(
                        ReservationActionClickState.InformationActionClick
                    )
                }
            }

            is InformationWidgetData.ShippingAddressData -> {
                binding?.informationTitleLabel?.text = data.title
                binding?.informationValueLabel?.text = data.subtitle
                binding?.informationTextLabel?.text = data.informationTextLink
                binding?.arrowImageView?.visibility = data.actionArrowVisibility
                binding?.informationClickArea?.setOnClickListener {
                    onInformationActionClickListener?.invoke(
                        ReservationActionClickState.ShippingAddressActionClick
                    )
                }
            }

            is InformationWidgetData.BillingAddressData -> {
                binding?.informationTitleLabel?.text = data.title
                binding?.informationValueLabel?.text = data.subtitle
                binding?.informationTextLabel?.text = data.informationTextLink
                binding?.arrowImageView?.visibility = data.actionArrowVisibility
                // Billing taps report the same ShippingAndBillingActionClick as
                // ShippingAndBillingData, so the listener receives identical events from both
                // variants.
                binding?.informationClickArea?.setOnClickListener {
                    onInformationActionClickListener?.invoke(
                        ReservationActionClickState.ShippingAndBillingActionClick
                    )
                }
            }
        }
        // This runs after every variant, so the click area is announced with the link label's
        // current text. A null text becomes an empty description.
        binding?.informationClickArea?.contentDescription =
            binding?.informationTextLabel?.text?.toString() ?: ""
    }
}
