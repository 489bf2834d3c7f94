package com.landelin.reusuableui.widget

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes

/**
 * A [ViewOutlineProvider] that creates a view with a rounded outline.
 *
 * @property resources The resources to fetch the corner radius from.
 * @param cornerRadiusRes The dimension resource ID for the corner radius.
 */
class RoundedOutlineProvider @JvmOverloads constructor(
    private val resources: Resources,
    @DimenRes private val cornerRadiusRes: Int = com.landelin.reusuableui.R.dimen.corner_radius_16_dp,
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline) {
        view?.let {
            // The radius is read in pixels on every outline request, and the outline covers the
            // view's full bounds.
            outline.setRoundRect(0, 0, it.width, it.height, resources.getDimension(cornerRadiusRes))
            // Clipping is switched on here, so content is clipped to the rounded outline; a null
            // view is ignored.
            it.clipToOutline = true
        }
    }
}
