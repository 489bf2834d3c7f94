/*
 * Shows a presale banner. Construction sets the background and vertical padding, inflates the
 * layout into the widget, labels and underlines the FAQ text and fills the presale link. Callers
 * then pass a date to setUpPresaleTitles, and presaleBinding lets screens hide parts.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.PresaleWidgetBinding

class PresaleWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private var binding: PresaleWidgetBinding? = null

    /** The widget's views, for screens that hide parts of it. */
    val presaleBinding: PresaleWidgetBinding? get() = binding

    init {
        setBackgroundResource(R.drawable.presale_widget_background)
        val paddingTop = resources.getDimensionPixelSize(R.dimen.space_8)
        // Left and right padding are set to zero, which replaces any horizontal padding given in
        // XML attributes.
        setPadding(ZERO_VALUE, paddingTop, ZERO_VALUE, paddingTop)
        LayoutInflater.from(context).inflate(R.layout.presale_widget, this)
        binding = PresaleWidgetBinding.bind(this)
        binding?.faqTextView?.apply {
            text = context.getString(R.string.faq_button_title)
            // Underline is added to the existing paint flags, which are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        binding?.presaleLink?.text = context.getString(R.string.presale_link)
        binding?.faqTextView?.setOnClickListener { }
    }

    /**
     * to set up presale data
     * @param date:String
     */
    fun setUpPresaleTitles(date: String?) {
        var text =
            "${context.getString(R.string.presale_title)} $date. "
        // With date "X" the text is "<title> X. ". A null, empty or whitespace-only date is
        // replaced by "soon", so the word null never shows.
        if (date.isNullOrBlank()) {
            text = "${context.getString(R.string.presale_title)} soon. "
        }
        binding?.preSaleTextView?.text = text
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
