/*
 * A constraint layout that inflates a fixed banner layout into itself and shows a message, read
 * from an XML attribute when built or set later via setMessage; every constructor funnels into the
 * same inflation step that fills the binding.
 */
package com.landelin.reusuableui.infobanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.InfoBannerBinding

class InfoBannerWidget : ConstraintLayout {
    /**
     * Stays null until initViews runs; the safe calls below turn a missing binding into a no-op.
     */
    var binding: InfoBannerBinding? = null

    /**
     * Constructor
     */
    constructor(context: Context) : super(context) {
        initViews(null)
    }

    /**
     * Constructor
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs)
    }

    /**
     * Constructor
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(attrs)
    }

    /**
     * Intitialize views with the XML component
     */
    private fun initViews(attrs: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.info_banner, this)
        binding =
            InfoBannerBinding.bind(view)
        // Setup Attrs
        attrs?.let { set ->
            val ta = context.obtainStyledAttributes(set, R.styleable.InfoBannerWidget)
            try {
                // A missing messageText attribute gives null, so the layout's own default text is
                // kept.
                ta.getString(R.styleable.InfoBannerWidget_messageText)?.let {
                    binding?.messageTextView?.text = it
                }
            } finally {
                // Runs even if reading throws, returning the typed array for reuse.
                ta.recycle()
            }
        }
    }

    fun setMessage(message: String?) {
        binding?.messageTextView?.text = message
    }
}
