/*
 * Builds a review-page toolbar: each constructor inflates the toolbar_review layout into this
 * ConstraintLayout, fails at once if any of the four required views is missing, and keeps them in
 * a ToolbarReviewBinding. The back arrow and the action text each get a ToolbarReviewClickListener
 * built with this widget and its own integer during setup. The caller's handlers are plain Kotlin
 * functions kept in internal fields that setClickListener replaces together. The other setters
 * change the title, subtitle and action text, and they depend on setup having already run.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.landelin.shop.R
import com.landelin.shop.databinding.ToolbarReviewBinding

class ToolbarReviewWidget : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * This is assigned only in initViews, which every constructor calls, so the setters can use it
     * safely.
     */
    private lateinit var toolbarReviewBinding: ToolbarReviewBinding

    /**
     * These are internal function types rather than OnClickListener, so they take no View
     * argument; null means nothing is called for that control.
     */
    internal var actionTextClickListener: (() -> Unit)? = null
    internal var backButtonClickListener: (() -> Unit)? = null

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.toolbar_review, this)

        // Every view of the layout is required.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // A missing view throws during construction with its resource name, rather than failing
        // later in a setter.
        val actionText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.toolbar_review_actionText)
            ?: throw missingView(R.id.toolbar_review_actionText)
        val backArrow = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.toolbar_review_iv_back_arrow)
            ?: throw missingView(R.id.toolbar_review_iv_back_arrow)
        val subtitleContentText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.toolbar_review_subtitleText)
            ?: throw missingView(R.id.toolbar_review_subtitleText)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.toolbar_review_tv_title)
            ?: throw missingView(R.id.toolbar_review_tv_title)

        // The arguments are positional, so their order must match the binding's constructor
        // parameters, with the widget itself as the root.
        toolbarReviewBinding = ToolbarReviewBinding(
            this,
            actionText,
            backArrow,
            subtitleContentText,
            titleText
        )

        // Set click action to back arrow button.
        backArrow.setOnClickListener(
            ToolbarReviewClickListener(
                this,
                0
            )
        )

        // Set click action to action text.
        toolbarReviewBinding.toolbarReviewActionText.setOnClickListener(
            ToolbarReviewClickListener(
                this,
                1
            )
        )
    }

    // Set action text.
    fun setActionText(actionText: String) {
        toolbarReviewBinding.toolbarReviewActionText.text = actionText
    }

    // Set visibility of action text.
    fun setActionTextVisibility(visibility: Int) {
        // Callers pass one of the View visibility constants, such as View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        toolbarReviewBinding.toolbarReviewActionText.visibility = visibility
    }

    // Set click listeners to buttons
    fun setClickListener(
        onBackButtonClickListener: (() -> Unit)? = null,
        onActionTextClickListener: (() -> Unit)? = null
    ) {
        // Both fields are overwritten on every call, and an omitted argument defaults to null, so
        // setting only the back handler clears the action handler.
        this.backButtonClickListener = onBackButtonClickListener
        this.actionTextClickListener = onActionTextClickListener
    }

    // Set toolbar title.
    fun setStandardToolbar(title: String) {
        // The title is also used as its content description; its visibility is left unchanged
        // here.
        toolbarReviewBinding.toolbarReviewTvTitle.text = title
        toolbarReviewBinding.toolbarReviewTvTitle.contentDescription = title
    }

    // Set sub-title.
    fun setSubTitle(subTitle: String) {
        // Setting any subtitle makes it visible, and nothing in this class hides it again.
        toolbarReviewBinding.toolbarReviewSubtitleText.visibility = View.VISIBLE
        toolbarReviewBinding.toolbarReviewSubtitleText.text = subTitle
        toolbarReviewBinding.toolbarReviewSubtitleText.contentDescription = subTitle
    }

    // Set toolbar content and color.
    fun setToolbarContentText(contentText: String, colorId: Int) {
        // colorId is a color resource ID that ContextCompat resolves against this view's context;
        // the color stays on the view, so later setSubTitle calls keep it.
        toolbarReviewBinding.toolbarReviewSubtitleText.setTextColor(ContextCompat.getColor(context, colorId))
        setSubTitle(contentText)
    }
}
