/*
 * Wraps a single image view in a frame. The constructor inflates the layout into itself, then
 * builds the binding by hand from the image view it finds. show and hide toggle only that image,
 * while setImageDrawable sets the frame's own background.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.CircleCheckboxWidgetBinding

@StabilityInferred(parameters = 0)
class CircularCheckBoxWidget constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private lateinit var binding: CircleCheckboxWidgetBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.circle_checkbox_widget, this)
        // Fails at construction, naming the resource, if the inflated layout has no image_view
        // child, because the binding needs it.
        val imageView: ImageView =
            ViewBindings.findChildViewById<ImageView>(this, R.id.image_view) ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(R.id.image_view)}"
            )
        binding = CircleCheckboxWidgetBinding(this, imageView)
    }

    fun hide() {
        binding.imageView.visibility = View.GONE
    }

    fun show() {
        binding.imageView.visibility = View.VISIBLE
    }


    fun setImageDrawable(drawable: Drawable?) {
        // Sets this frame's background, not the image view's drawable, so hide and show do not
        // affect it.
        background = drawable
    }
}
