/*
 * Builds an expandable card whose text views carry a tappable phrase, and reports taps on those
 * phrases to a single listener as a GoldExclusiveClickActionEnum value. The constructor inflates
 * the layout into the view itself, wraps the found children in a binding, fills four text views
 * through setSpannableText, and then wires the header click. Every tap reads linkClickListener at
 * click time, so a listener set after construction still receives it, while taps made before any
 * listener is set are dropped. Tapping the header flips the expandable section and restyles the
 * header and arrow to match.
 */
package com.landelin.shop.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.landelin.reusuableui.expandablelayout.ExpandableLayout
import com.landelin.shop.R
import com.landelin.shop.databinding.GoldExclusiveRequirementWidgetBinding

class GoldExclusiveRequirementWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: GoldExclusiveRequirementWidgetBinding

    init {
        // Passing this as the root attaches the inflated children directly to the widget, which is
        // where findRequiredView searches for them.
        LayoutInflater.from(context).inflate(R.layout.gold_exclusive_requirement_widget, this)

        // Must run after the inflate above and before any use of binding, because binding is
        // lateinit and the lookups only find children once they are attached.
        bindingInflate()
        binding.spendDescription.setSpannableText(R.string.gold_exclusive_spend_description, R.string.gold_exclusive_link_text,
            GoldExclusiveClickActionEnum.LINK)

        binding.scoreRewardsHeader.setSpannableText(R.string.gold_exclusive_score_rewards_header, R.string.gold_exclusive_score_rewards_header_link,
            GoldExclusiveClickActionEnum.INFO, isUnderlineRemoved = true)

        binding.scoreRewardsDescription.setSpannableText(R.string.gold_exclusive_score_rewards_details, R.string.gold_exclusive_link_text,
            GoldExclusiveClickActionEnum.LINK)

        // The whole string doubles as the link text, so indexOf returns 0 and the span covers
        // every character: with a 20-character string the span runs from 0 to 20, and any tap on
        // the text reports SYPI.
        binding.cardHolderText.setSpannableText(R.string.gold_exclusive_card_holder_text, R.string.gold_exclusive_card_holder_text,
            GoldExclusiveClickActionEnum.SYPI, isUnderlineRemoved = false)

        initListeners()
    }

    private fun initListeners() {
        binding.headerLayout.setOnClickListener { toggleExpandState() }
    }

    /**
     * Sets this text view to the stringId string with a ClickableSpan over the first occurrence of
     * the spannableTextId string; if that phrase is not found, the text is still shown but nothing
     * in it is tappable.
     */
    private fun AppCompatTextView.setSpannableText(
        @StringRes stringId: Int,
        @StringRes spannableTextId: Int,
        linkActionEnum: GoldExclusiveClickActionEnum,
        isUnderlineRemoved: Boolean = false
    ) {
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Null-safe call: with no listener registered, the tap does nothing.
                linkClickListener?.invoke(linkActionEnum)
            }
        }
        val str = SpannableString(context.getString(stringId))
        // An empty resolved string hides the view instead of leaving a blank row.
        this.visibility = if(str.isEmpty()) GONE else VISIBLE
        val substringToClick = context.getString(spannableTextId)
        // Only the first match is made clickable; a second occurrence of the phrase stays plain
        // text.
        val index = str.indexOf(substringToClick)
        if (index != -1) {
            str.setSpan(
                clickSpan, index,
                index + substringToClick.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (isUnderlineRemoved) {
              // ClickableSpan underlines its range by default; this extra span over the same range
              // clears that flag, so the phrase keeps its click behaviour without the underline.
              str.setSpan(object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, index,index+substringToClick.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        this.text = str
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
        // the phrase would look linked but never fire.
        this.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Looks up a child by ID and throws with the resource name when it is absent, so a layout
     * missing any required view fails during construction rather than later.
     */
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun bindingInflate() {
        val cardHolderText = findRequiredView<AppCompatTextView>(R.id.cardHolderText)
        val expandArrowIcon = findRequiredView<AppCompatImageView>(R.id.expandArrowIcon)
        val expandableLayout = findRequiredView<ExpandableLayout>(R.id.expandableLayout)
        // Required by the layout, but not kept by the binding
        findRequiredView<AppCompatTextView>(R.id.expandableText)
        val expandableTopDivider = findRequiredView<View>(R.id.expandableTopDivider)
        val headerLayout = findRequiredView<ConstraintLayout>(R.id.headerLayout)
        val scoreRewardsDescription = findRequiredView<AppCompatTextView>(R.id.scoreRewardsDescription)
        val scoreRewardsHeader = findRequiredView<AppCompatTextView>(R.id.scoreRewardsHeader)
        val spendDescription = findRequiredView<AppCompatTextView>(R.id.spendDescription)
        // Required by the layout, but not kept by the binding
        findRequiredView<AppCompatTextView>(R.id.spendTitle)
        binding = GoldExclusiveRequirementWidgetBinding(
            this,
            cardHolderText,
            expandArrowIcon,
            expandableLayout,
            expandableTopDivider,
            headerLayout,
            scoreRewardsDescription,
            scoreRewardsHeader,
            spendDescription,
        )
    }

    private fun toggleExpandState() {
        // When isExpanding() returns true, the header turns white, the arrow points down and the
        // section collapses; otherwise the header gets the tinted background, the arrow points up
        // and the section expands.
        if (binding.expandableLayout.isExpanding()) {
            binding.headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.expandArrowIcon.setImageResource(R.drawable.ic_group_down)
            binding.expandableLayout.animateExpansion(false, true)
        } else {
            binding.headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f7f8))
            binding.expandArrowIcon.setImageResource(R.drawable.ic_group_up)
            binding.expandableLayout.expandWithCallback()
        }
    }

    /**
     * Declared after the init block, so its null initializer runs after init; a listener assigned
     * during construction would be wiped, so set it only after the widget is built.
     */
    private var linkClickListener: ((eventType: GoldExclusiveClickActionEnum) -> Unit)? = null

    fun setOnLinkClickListener(onLinkClickListener: (eventType: GoldExclusiveClickActionEnum) -> Unit) {
        this.linkClickListener = onLinkClickListener
    }

}
