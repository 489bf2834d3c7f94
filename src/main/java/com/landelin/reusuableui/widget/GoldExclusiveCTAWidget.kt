/*
 * Inflates a call-to-action layout into this ConstraintLayout and binds it. It exposes setters for
 * the title, subtitle and action text, a click handler, and a way to hide the action row.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.GoldExclusiveCtaWidgetBinding

class GoldExclusiveCTAWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    internal var binding: GoldExclusiveCtaWidgetBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.gold_exclusive_cta_widget, this)
        // bind is given this view, so binding.root is the widget itself, and setClickListener
        // makes the whole widget clickable.
        binding = GoldExclusiveCtaWidgetBinding.bind(this)
    }

    fun hideActions() {
        // GONE rather than INVISIBLE, so the hidden action text and icon give up their space.
        binding?.actionText?.visibility = View.GONE
        binding?.actionIcon?.visibility = View.GONE
    }

    fun setActionText(actionText: String) {
        binding?.actionText?.text = actionText
    }

    fun setClickListener(onClick: () -> Unit) {
        binding?.root?.setOnClickListener { onClick.invoke() }
    }

    fun setSubtitleText(subtitleText: String) {
        binding?.subtitleText?.text = subtitleText
    }

    fun setTitleText(titleText: String) {
        binding?.titleText?.text = titleText
    }
}
