/*
 * Shows an error message with an icon and an optional action button, and hands the button tap to
 * actionListener along with the current state. applyState, or the companion showError, fills in
 * the views and stores the state that the click reads. A state must be applied and the listener
 * set before the button is tapped.
 */
package com.landelin.reusuableui.error

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.WidgetErrorBinding

class ErrorWidget : ConstraintLayout {

    /**
     * Bound in initViews, which both constructors call, so it is ready before any other method
     * runs.
     */
    private lateinit var widgetErrorBinding: WidgetErrorBinding

    /**
     * Stays null until applyState runs, and the button click reads it with !!.
     */
    private var state: ErrorState? = null

    lateinit var actionListener: ((ErrorState) -> Unit)

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        // Inflated with this as parent so the view gets matching layout params, but not attached;
        // it is added by hand so the binding wraps that child view.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_error, this, false)
        addView(view)
        widgetErrorBinding = WidgetErrorBinding.bind(view)
        widgetErrorBinding.btnRetry.setOnClickListener {
            actionListener.invoke(state!!)
        }
    }

    fun applyState(
        errorState: ErrorState,
        @DrawableRes iconId: Int,
        errorMsg: String,
        buttonText: String?,
        @ColorRes textColor: Int? = null,
        @ColorRes iconTint: Int? = null
    ) {
        // Only NETWORK shows the background view, and every other state hides it.
        when (errorState) {
            ErrorState.NETWORK -> widgetErrorBinding.viewBackground.visibility = View.VISIBLE
            else -> widgetErrorBinding.viewBackground.visibility = View.GONE
        }
        state = errorState
        widgetErrorBinding.ivIcon.setImageResource(iconId)
        widgetErrorBinding.ivIcon.contentDescription = errorMsg
        widgetErrorBinding.tvErrorMessage.text = errorMsg
        // A null label hides the button, while a non-null one only replaces its text and leaves
        // visibility unchanged.
        buttonText?.let { widgetErrorBinding.btnRetry.text = it } ?: run { widgetErrorBinding.btnRetry.visibility = View.GONE }
        textColor?.let { widgetErrorBinding.tvErrorMessage.setTextColor(ContextCompat.getColor(context, it)) }

        iconTint?.let {
            // Resolves the color resource and tints the icon's drawn pixels with it. A null tint
            // leaves any earlier filter in place.
            widgetErrorBinding.ivIcon.setColorFilter(
                ContextCompat.getColor(context, it),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    companion object {
        /**
         * Shows [state] on [binding]: the icon, the title with the description below it, and the
         * button for its action listener: Retry for a network error, Go Back for any other.
         */
        fun showError(
            binding: ErrorWidget,
            state: ErrorState,
            @DrawableRes errorIcon: Int,
            titleText: String,
            descriptionText: String,
        ) {
            // Title and description become one line-broken message, which is also the icon's
            // content description.
            binding.applyState(state, errorIcon, "$titleText\n$descriptionText", binding.resources.getString(state.actionLabel()))
            binding.visibility = View.VISIBLE
        }
    }
}

/** The error button's label for what its action does in this state: Retry for a network error, Go Back for any other. */
@StringRes
internal fun ErrorState.actionLabel(): Int = if (this == ErrorState.NETWORK) R.string.retry else R.string.go_back
