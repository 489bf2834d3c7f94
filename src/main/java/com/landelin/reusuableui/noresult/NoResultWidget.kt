/*
 * A ConstraintLayout that inflates the no-result layout into itself, starts hidden, and becomes
 * visible when showEmptyState fills in its image and description. Clicks on the search tile go
 * through the clickListener field. Because the click handler reads that field only at click time,
 * setClickListeners can be called at any point after construction and still take effect.
 */
package com.landelin.reusuableui.noresult

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.WidgetNoResultBinding

class NoResultWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    @JvmField
    var binding: WidgetNoResultBinding? = null
    @JvmField
    var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_no_result, this)
        // Binds the child views by hand; the id of the first missing view goes into the error.
        var missingId = R.id.noResultDescription
        val descriptionView = ViewBindings.findChildViewById<View>(this, R.id.noResultDescription) as AppCompatTextView?
        val imageView = if (descriptionView != null) {
            missingId = R.id.noResultImage
            ViewBindings.findChildViewById<View>(this, R.id.noResultImage) as AppCompatImageView?
        } else {
            null
        }
        val searchTileView = if (imageView != null) {
            missingId = R.id.searchTile
            ViewBindings.findChildViewById<View>(this, R.id.searchTile) as AppCompatTextView?
        } else {
            null
        }
        // The binding is built only after all three views exist, so later binding?.x calls see
        // non-null children.
        if (descriptionView == null || imageView == null || searchTileView == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = WidgetNoResultBinding(this, descriptionView, imageView, searchTileView)
        this.background = ColorDrawable(ContextCompat.getColor(context, R.color.list_background))
        // Hidden until showEmptyState makes it visible.
        visibility = View.GONE
        val padding = resources.getDimensionPixelSize(R.dimen.margin_large)
        // Only the top and bottom padding are replaced. The left and right padding from the XML or
        // style stay as they are.
        setPadding(paddingLeft, padding, paddingRight, padding)
        // If clickListener is null, a tap on the tile does nothing.
        binding?.searchTile?.setOnClickListener { clickListener?.onClick(it) }
    }

    /**
     * Nothing in this class sets the widget back to GONE after this call.
     */
    fun showEmptyState(resId: Int, emptyDescription: String){
        visibility = View.VISIBLE
        binding?.noResultImage?.setImageResource(resId)
        binding?.noResultDescription?.text = emptyDescription
    }



    fun setClickListeners(onSearchTileClickListener: View.OnClickListener?){
        clickListener = onSearchTileClickListener
    }
}
