/*
 * Inflates the brand badge layout into this ConstraintLayout and lets callers set its text or
 * reach its views directly.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.databinding.BrandPdpBadgeWidgetBinding

class BrandPDPBadgeWidget(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated with this view as its parent, so the badge's views are attached
     * during construction.
     */
    private val binding: BrandPdpBadgeWidgetBinding =
        BrandPdpBadgeWidgetBinding.inflate(LayoutInflater.from(context), this)

    /** The badge's views, for screens that restyle its text. */
    val brandBadgeBinding: BrandPdpBadgeWidgetBinding get() = binding

    fun setBadgeText(badgeText: String) {
        binding.textView.text = badgeText
    }

}
