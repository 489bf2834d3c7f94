/*
 * Composite view with a text-updates switch, a title, a legal text whose terms and privacy words
 * are clickable, and a tappable phone label. Every tap is reported as one TextUpdateWidgetEffect
 * to the single lambda set by setItemClickListener, and taps before that lambda is set are
 * dropped. The constructor inflates the layout and reads the title and legal text from XML
 * attributes. setPhoneNumberDetail, called directly or through bindOptStatus and bindPhoneNumber,
 * then fills the phone label and the switch state. A null or empty phone disables the whole
 * widget, which also greys the terms and privacy links through getSpannableTextColor.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.core.utils.formatPhoneNumber
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.TextUpdateWidgetBinding

class TextUpdateWidget : ConstraintLayout {

    private lateinit var binding: TextUpdateWidgetBinding
    /**
     * Single receiver for all effects; it stays null until setItemClickListener is called.
     */
    private var itemClickListener: ((TextUpdateWidgetEffect) -> Unit)? = null

    /**
     * Closed set of events the widget emits, so a when over them in the host needs no else branch.
     */
    sealed interface TextUpdateWidgetEffect {

        data class OnToggleStatusChange(
            val isChecked: Boolean,
            val phone: String
        ) : TextUpdateWidgetEffect

        object OnTermsClick : TextUpdateWidgetEffect
        object OnPrivacyClick : TextUpdateWidgetEffect
        object OnPhoneNumberClick : TextUpdateWidgetEffect
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating with this widget as root attaches the layout directly, so the returned view is
        // this widget and bind finds the children inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.text_update_widget, this)
        binding = TextUpdateWidgetBinding.bind(view)

        // isChecked is read inside the click handler, after the switch has already toggled, so the
        // effect carries the new state.
        binding.switchTextUpdate.setOnClickListener {
            val checked = binding.switchTextUpdate.isChecked
            // Keep only the digits of the displayed phone number
            val phone = binding.tvPhoneNumber.text.toString().replace(Regex("[^0-9]"), "")
            // The digit filter turns "(555) 123-4567" into "5551234567"; it runs on the whole
            // label text of tvPhoneNumber.
            itemClickListener?.invoke(TextUpdateWidgetEffect.OnToggleStatusChange(checked, phone))
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextUpdateWidget)
        // Styleable entries are read by position, index 1 for the title and index 0 for the legal
        // text, so both depend on the index order of R.styleable.TextUpdateWidget.
        val widgetTitle = typedArray.getString(1)
        binding.tvTitle.text = widgetTitle

        // A missing legal-text attribute becomes an empty string before the spans are set.
        val legalText = typedArray.getString(0) ?: ""
        setLegalText(legalText)
        // The TypedArray is recycled only after both values have been read.
        typedArray.recycle()
    }

    /**
     * Builds the legal text with two clickable spans; the LinkMovementMethod set at the end is
     * what lets the spans receive taps.
     */
    private fun setLegalText(legalText: String) {
        val spannableText = SpannableStringBuilder()

        val termsSpannable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                itemClickListener?.invoke(TextUpdateWidgetEffect.OnTermsClick)
            }

            // This runs on each draw, so the link color follows the current enabled state of
            // tvLegalText rather than the state when the span was created.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getSpannableTextColor()
                ds.typeface = resources.getFont(R.font.franklin_medium)
            }
        }

        val privacySpannable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                itemClickListener?.invoke(TextUpdateWidgetEffect.OnPrivacyClick)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getSpannableTextColor()
                ds.typeface = resources.getFont(R.font.franklin_medium)
            }
        }

        // Each span starts at the first occurrence of its word. The terms span covers 5 characters
        // and the privacy span 14, so with "Terms" at index 10 the terms span runs from 10 to 15.
        val termsIndex = legalText.indexOf("Terms")
        val privacyIndex = legalText.indexOf("Privacy")

        spannableText.append(legalText)
        spannableText.setSpan(termsSpannable, termsIndex, termsIndex + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableText.setSpan(
            privacySpannable, privacyIndex, privacyIndex + 14, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        binding.tvLegalText.apply {
            text = spannableText
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @ColorInt
    private fun getSpannableTextColor() = if (binding.tvLegalText.isEnabled) {
        ContextCompat.getColor(context, R.color.text_secondary_color)
    } else {
        ContextCompat.getColor(context, R.color.row_item_ripple_color)
    }

    fun setChecked(isChecked: Boolean) {
        binding.switchTextUpdate.isChecked = isChecked
    }

    /**
     * With a null or empty phone, this disables and unchecks the switch, disables the texts and
     * hides the phone label, while the old label text stays in place. Otherwise it enables
     * everything, shows the formatted phone inside the label string and sets the switch from
     * status.
     */
    fun setPhoneNumberDetail(status: Int, phone: String?) {
        if (phone.isNullOrEmpty()) {
            binding.switchTextUpdate.isEnabled = false
            binding.switchTextUpdate.isChecked = false
            binding.tvTitle.isEnabled = false
            binding.tvLegalText.isEnabled = false
            binding.tvPhoneNumber.isEnabled = false
            binding.tvPhoneNumber.visibility = GONE
        } else {
            binding.switchTextUpdate.isEnabled = true
            binding.tvTitle.isEnabled = true
            binding.tvPhoneNumber.isEnabled = true
            binding.tvLegalText.isEnabled = true
            binding.tvPhoneNumber.visibility = VISIBLE

            val formattedPhone = phone.formatPhoneNumber()
            val updateSMSLabel = context.getString(R.string.text_updates_phone_label, formattedPhone)
            val phoneNumberSpannable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.invoke(TextUpdateWidgetEffect.OnPhoneNumberClick)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Unlike the legal links, the phone link keeps a fixed color whatever the
                    // enabled state.
                    ds.color = ContextCompat.getColor(context, R.color.text_secondary_color)
                    ds.typeface = resources.getFont(R.font.franklin_medium)
                }
            }

            // The span covers exactly the formatted phone inside the label, located by its first
            // occurrence.
            val phoneNumberIndex = updateSMSLabel.indexOf(formattedPhone)
            val labelSpannableText = SpannableStringBuilder()

            labelSpannableText.append(updateSMSLabel)
            labelSpannableText.setSpan(
                phoneNumberSpannable,
                phoneNumberIndex,
                phoneNumberIndex + formattedPhone.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            binding.tvPhoneNumber.apply {
                text = labelSpannableText
                movementMethod = LinkMovementMethod.getInstance()
            }

            // Only status 1 checks the switch; 0, 2 or any other value leaves it unchecked.
            binding.switchTextUpdate.isChecked = status == 1
        }
    }

    /** The text-order opt status the back end holds ([optStatus] 1 = opted in) for [phone]. */
    fun bindOptStatus(optStatus: Int?, phone: String) = setPhoneNumberDetail(optStatus ?: 0, phone)

    /** The contact [phone] with the opt [status] to show until the back end holds one. */
    fun bindPhoneNumber(phone: String?, status: Int) = setPhoneNumberDetail(status, phone)

    /**
     * Replaces any earlier listener, because only one receiver is kept.
     */
    fun setItemClickListener(clickListener: (TextUpdateWidgetEffect) -> Unit) {
        itemClickListener = clickListener
    }
}
