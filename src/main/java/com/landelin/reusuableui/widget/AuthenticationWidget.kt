/*
 * Custom layout that inflates an authentication view as its child, shows an optional label read
 * from its XML attributes and forwards clicks on that child to a listener supplied later.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.AuthenticationViewBinding

class AuthenticationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    var binding: AuthenticationViewBinding? = null

    init {
        val authenticationView =
            LayoutInflater.from(context).inflate(R.layout.authentication_view, this, false)
        addView(authenticationView)
        binding = AuthenticationViewBinding.bind(authenticationView)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuthenticationWidget)
        var authText: String?

        authText = typedArray.getString(0)
        typedArray.recycle()

        // A missing or empty attribute hides the label instead of showing blank text.
        if (!authText.isNullOrEmpty()) {
            binding?.textView?.text = authText
            binding?.textView?.isVisible = true
        } else {
            binding?.textView?.isVisible = false
        }

        // The lambda reads clickListener only when a click happens, so a listener set after
        // construction still gets the event; with none set, clicks do nothing.
        binding?.root?.setOnClickListener { clickListener?.onClick(it) }
    }

    private var clickListener: OnClickListener? = null
    fun setClickListener(signInClickListener: OnClickListener?) {
        clickListener = signInClickListener
    }
}
