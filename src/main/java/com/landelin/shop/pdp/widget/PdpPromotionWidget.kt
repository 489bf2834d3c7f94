/*
 * Shows a promotion title followed by a localized "learn more" phrase in one text view, with only
 * that trailing phrase coloured and clickable. A caller registers a callback with
 * setOnLearnMoreClickListener and then calls setPromotion. The click span looks the listener up at
 * tap time, so a callback set after setPromotion still receives the promotion's description.
 */
package com.landelin.shop.pdp.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.landelin.repositories.pdp.model.ProductPromoState
import com.landelin.shop.R

class PdpPromotionWidget(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    /**
     * Stays null until set, and taps on the phrase do nothing while it is null; the callback's
     * argument is the promotion's desc, which may be null.
     */
    private var learnMoreClickListener: ((String?) -> Unit)? = null

    fun setOnLearnMoreClickListener(onLearnMoreClickListener: (String?) -> Unit) {
        learnMoreClickListener = onLearnMoreClickListener
    }

    fun setPromotion(productPromotion: ProductPromoState.PromoInfo) {
        val learnMore = context.getString(R.string.learn_more)
        val text =
            "${productPromotion.title} ${context.getString(R.string.learn_more)}"
        val spannableString = SpannableString(text)
        // The phrase fills the tail of the text, so startIndex is the title length plus one for
        // the space. For example, an 8-character title gives startIndex 9, and both spans run from
        // 9 to the end.
        val startIndex = text.length - learnMore.length
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                learnMoreClickListener?.invoke(productPromotion.desc)
            }
        }
        if (startIndex > 0) {
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)),
                startIndex,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.linksClickable = true
            setText(spannableString, TextView.BufferType.SPANNABLE)
            // Taps reach the ClickableSpan only through LinkMovementMethod; with linksClickable
            // alone, onClick is never called.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
