/*
 * Supplies a rounded-rectangle outline covering the view's full width and height. The corner
 * radius comes from a dimension resource, corner_small unless another is given. Clipping is
 * switched on so content is cut to those corners.
 */
package com.landelin.reusuableui.widget

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes
import com.landelin.reusuableui.R

class RoundedOutlineProviderWidget(
    private val resources: Resources,
    @DimenRes private val cornerRadiusId: Int = R.dimen.corner_small
) :
    ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline) {
        // A null view is ignored and leaves the outline unset.
        view?.let { outlinedView ->
            outline.setRoundRect(
                0, 0, outlinedView.width, outlinedView.height,
                resources.getDimension(cornerRadiusId)
            )
            outlinedView.clipToOutline = true
        }
    }
}
