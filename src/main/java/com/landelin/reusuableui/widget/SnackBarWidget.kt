/*
 * A CoordinatorLayout that reads two values from its XML attributes once, at construction, and
 * keeps them in public mutable fields.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.landelin.reusuableui.R

class SnackBarWidget(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs) {

    var resourceId: Int = 0
    var text: String? = null

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.SnackBarWidget)

        // Attribute index 0 holds a resource id, index 1 a text value
        resourceId = arr.getResourceId(0, 0)
        text = arr.getString(1)

        // Both values are copied out before the typed array is recycled.
        arr.recycle()
    }
}
