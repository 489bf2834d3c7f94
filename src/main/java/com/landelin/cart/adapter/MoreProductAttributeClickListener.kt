/*
 * Codes 0 and 1 expand or collapse the attributes widget; any other code forwards the click to the
 * widget's optional detail listener.
 */
package com.landelin.cart.adapter

import android.view.View
import com.landelin.reusuableui.widget.MoreProductAttributesWidget

class MoreProductAttributeClickListener(
    private val widget: MoreProductAttributesWidget,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0, 1 -> {
                val binding = widget.moreProductAttributeWidgetBinding
                binding.layoutExpend.apply {
                    toggle()
                    // The state is read after toggle(), so the widget records the direction the
                    // layout is now moving in.
                    widget.setExpanded(isExpanding())
                }
            }
            else -> {
                widget.moreDetailClickListener?.onClick(view)
            }
        }
    }
}
