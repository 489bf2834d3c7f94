/*
 * Inflates its own layout, looks up six child views by ID to build a binding, then runs a
 * collapsible list of key/value attributes. A click on vwClick is passed to
 * moreDetailClickListener, which has to be set before the first click. toggleAttributes toggles
 * the ExpandableLayout first and then calls setExpanded, so the title text and arrow icon match
 * the new state. setAttributes attaches the one adapter instance and gives it the map's entries as
 * pairs.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.landelin.reusuableui.R
import com.landelin.reusuableui.adapter.AttributeListAdapter
import com.landelin.reusuableui.databinding.MoreProductAttributeWidgetBinding
import com.landelin.reusuableui.expandablelayout.ExpandableLayout

/**
 * The AttributeSet is non-null, so the widget is built from XML inflation or from a caller that
 * has real attributes.
 */
class MoreProductAttributesWidget(context: Context, attrs: AttributeSet):ConstraintLayout(context,attrs) {
    private var binding: MoreProductAttributeWidgetBinding
    /** The widget's views, for listeners that toggle the attribute list. */
    internal val moreProductAttributeWidgetBinding: MoreProductAttributeWidgetBinding get() = binding
    /**
     * The widget creates one adapter and reuses it for every setAttributes call.
     */
    private var attributeAdapter:AttributeListAdapter = AttributeListAdapter()

   /**
    * This is lateinit, so a click on vwClick before a listener is set throws
    * UninitializedPropertyAccessException.
    */
   lateinit var moreDetailClickListener :OnClickListener
    init {
        // Inflating with this as the root attaches the layout's children to this widget, which is
        // why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.more_product_attribute_widget, this)
        val __rootView: ConstraintLayout = this
        // Each lookup throws NullPointerException with the missing ID's resource name, so a layout
        // without any of these six IDs fails during construction.
        val ivMoreArrowDirection: AppCompatImageView = ViewBindings.findChildViewById(__rootView, R.id.ivMoreArrowDirection)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.ivMoreArrowDirection)
                )
            )
        val layoutExpend: ExpandableLayout = ViewBindings.findChildViewById(__rootView, R.id.layoutExpend)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.layoutExpend)
                )
            )
        val recyclerAttributeList: RecyclerView = ViewBindings.findChildViewById(__rootView, R.id.recyclerAttributeList)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.recyclerAttributeList)
                )
            )
        val tvMoreDetailTitle: AppCompatTextView = ViewBindings.findChildViewById(__rootView, R.id.tvMoreDetailTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.tvMoreDetailTitle)
                )
            )
        val vwClick: ConstraintLayout = ViewBindings.findChildViewById(__rootView, R.id.vwClick)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.vwClick))
            )
        val vwClickForeground: View = ViewBindings.findChildViewById(__rootView, R.id.vwClickForeground)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.vwClickForeground))
            )
        val __binding: MoreProductAttributeWidgetBinding =
            MoreProductAttributeWidgetBinding(__rootView, ivMoreArrowDirection, layoutExpend,
                recyclerAttributeList, tvMoreDetailTitle, vwClick, vwClickForeground)

        binding = __binding
        // The lambda reads the listener when the click happens, not here, so setting it after
        // construction still works.
        binding.vwClick.setOnClickListener { moreDetailClickListener.onClick(it) }
        // The title starts as the expanded-state text, matching what setExpanded(true) would show.
        binding.tvMoreDetailTitle.text = binding.tvMoreDetailTitle.context.getString(R.string.view_less_details)
    }
    internal fun setExpanded(isExpand:Boolean)
    {
        // The foreground drawable is set again on every call, whichever way isExpand goes.
        binding.vwClick.foreground = ContextCompat.getDrawable(
            binding.vwClick.context,
            R.drawable.allow_selection_background
        )
        // For example, setExpanded(false) shows view_full_details with the drop arrow, and true
        // shows view_less_details with the top arrow.
        if (isExpand) {
            binding.tvMoreDetailTitle.text = binding.tvMoreDetailTitle.context.getString(R.string.view_less_details)
            binding.ivMoreArrowDirection.setImageResource(R.drawable.icon_arrow_circle_top_dark)
        } else {
            binding.tvMoreDetailTitle.text =
                binding.tvMoreDetailTitle.context.getString(R.string.view_full_details)
            binding.ivMoreArrowDirection.setImageResource(R.drawable.icon_arrow_circle_drop_dark)
        }
    }

    internal fun setAttributes(attributes : Map<String, String>?){
        binding.recyclerAttributeList.adapter =  attributeAdapter
        // A null map becomes a null list, and a non-null map becomes its entries as Pair(key,
        // value) in the map's iteration order.
        attributeAdapter.submitList(attributes?.toList())
    }


    fun setMoreDetailClickListener(listener: (View) -> Unit) {
        // The Kotlin lambda is wrapped into a View.OnClickListener, replacing any earlier one.
        moreDetailClickListener = OnClickListener(listener)
    }

    fun setMoreDetailVisibility(visibility : Int)
    {
        // Only the clickable header row changes visibility; the expandable list is left alone.
        binding.vwClick.visibility = visibility
    }

    /** Opens or closes the attribute list; the title and arrow follow. */
    fun toggleAttributes() {
        binding.layoutExpend.toggle()
        // isExpanding is read after toggle, so the title and arrow follow the state that toggle
        // just set.
        setExpanded(binding.layoutExpend.isExpanding())
    }
}
