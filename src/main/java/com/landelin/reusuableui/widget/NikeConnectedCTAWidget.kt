/*
 * Inflates a call-to-action layout into itself and, at construction, makes sure four child views
 * are present. Only the title and description go into the binding; the two divider lookups just
 * make construction fail early if they are missing. The setters and hide use safe calls on the
 * nullable binding, so they do nothing if binding has been set to null.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.BrandConnectViewWidgetBinding

class NikeConnectedCTAWidget(context: Context, attrs:AttributeSet):ConstraintLayout(context,attrs) {
    /**
     * This is public and mutable; init assigns it, so it is non-null after construction unless a
     * caller replaces it.
     */
    var binding: BrandConnectViewWidgetBinding? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.brand_connect_view_widget, this)
        val __rootView: ConstraintLayout = this
        // The dividers are looked up only so that a missing one throws; they are not kept.
        val vwDividerLeft: AppCompatImageView = ViewBindings.findChildViewById(__rootView, R.id.vwDividerLeft)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.vwDividerLeft)))
        val vwDividerRight: AppCompatImageView = ViewBindings.findChildViewById(__rootView, R.id.vwDividerRight)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.vwDividerRight)))
        val tvDescription: AppCompatTextView = ViewBindings.findChildViewById(__rootView, R.id.tvDescription) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvDescription)))
        val tvTitle: AppCompatTextView = ViewBindings.findChildViewById(__rootView, R.id.tvTitle) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tvTitle)))
        // The root passed in is this widget, so binding.root refers to the whole view.
        val __binding: BrandConnectViewWidgetBinding =
            BrandConnectViewWidgetBinding(__rootView, tvDescription, tvTitle)

        binding = __binding
    }

    fun setTitleText(titleText: String) {
        binding?.tvTitle?.text = titleText
    }

    fun setSubtitleText(subtitleText: String) {
        binding?.tvDescription?.text = subtitleText
    }

    fun setClickListener(onClick: () -> Unit) {
        // Clicks anywhere on the widget call onClick, and each call replaces the previous
        // listener.
        binding?.root?.setOnClickListener { onClick.invoke() }
    }

    fun hide() {
        // GONE also gives up the widget's layout space, not just its drawing.
        binding?.root?.visibility = GONE
    }
}
