/*
 * Shows a review-screen toolbar with a left icon, an action text, a subtitle and a standard title,
 * all inflated into itself by its only constructor. Taps on the icon and the action text call the
 * matching callback property, which is read at tap time. Callbacks can therefore be set after
 * construction, and a null callback makes the tap do nothing.
 */
package com.landelin.shop.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.shop.databinding.ToolbarReviewBinding

class ToolbarReview : ConstraintLayout {

    lateinit var toolbarReviewBinding: ToolbarReviewBinding

    var iconClickCallback: (() -> Unit)? = null

    var actionClickCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        toolbarReviewBinding = ToolbarReviewBinding.inflate(LayoutInflater.from(context), this)

        toolbarReviewBinding.ivLeftIcon.setOnClickListener {
            iconClickCallback?.invoke()
        }

        toolbarReviewBinding.tvActionText.setOnClickListener {
            actionClickCallback?.invoke()
        }
    }

    //region public methods

    fun setSubTitle(subTitle: String) {
        toolbarReviewBinding.tvSubtitle.visibility = View.VISIBLE
        toolbarReviewBinding.tvSubtitle.text = subTitle
        toolbarReviewBinding.tvSubtitle.contentDescription = subTitle
    }

    /**
     * The color is applied before delegating, so the subtitle already has it when it becomes
     * visible.
     */
    fun setSubTitleWithColor(resourceId: Int, contentText: String) {
        toolbarReviewBinding.tvSubtitle.setTextColor(ContextCompat.getColor(context, resourceId))
        setSubTitle(contentText)
    }

    fun setActionTextVisibility(visibility: Int) {
        toolbarReviewBinding.tvActionText.visibility = visibility
    }

    /**
     * Only the text changes; whether the action is shown stays as setActionTextVisibility left it.
     */
    fun setActionText(actionText: String) {
        toolbarReviewBinding.tvActionText.text = actionText
    }

    fun setStandardToolbar(title: String) {
        toolbarReviewBinding.tvStandardTitle.text = title
        toolbarReviewBinding.tvStandardTitle.contentDescription = title
    }

    //endregion
}
