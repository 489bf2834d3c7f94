/*
 * A view that inflates the spinner layout into itself and switches its visibility on and off. Both
 * show and hide leave the layout's label hidden. The init order matters: bindView must set the
 * lateinit binding before hideProgress runs, or that call fails. The widget then starts hidden and
 * consumes clicks.
 */
package com.landelin.reusuableui.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SpinnerProgressBinding

class ProgressbarWidget(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    private lateinit var spinnerProgressBinding: SpinnerProgressBinding

    fun showProgress() {
        spinnerProgressBinding.root.visibility = View.VISIBLE
        spinnerProgressBinding.label.visibility = View.GONE
    }

    fun hideProgress(){
        spinnerProgressBinding.root.visibility= View.GONE
        // Clears any label text so that a later showProgress starts with an empty label.
        spinnerProgressBinding.label.text = ""
        spinnerProgressBinding.label.visibility = View.GONE
    }

    /** Shows the spinner while [showProgress] holds, hides it otherwise. */
    fun bindState(showProgress: Boolean) {
        if (showProgress) showProgress() else hideProgress()
    }

    init {
        bindView()
        // Consume clicks so they do not reach the views underneath
        setOnClickListener { }
        hideProgress()
    }

    private fun bindView() {
        LayoutInflater.from(context).inflate(R.layout.spinner_progress, this)
        // The layout was attached to this view by inflate just above, so binding against this
        // finds its child views.
        spinnerProgressBinding = SpinnerProgressBinding.bind(this)
    }
}
