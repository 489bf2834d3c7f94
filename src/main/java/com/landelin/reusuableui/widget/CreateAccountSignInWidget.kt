/*
 * A ConstraintLayout that inflates the create-account/sign-in layout as its own child when it is
 * built and keeps an AccountActionListener supplied by the host through setClickListener.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.databinding.WidgetCreateAccountSignInBinding

class CreateAccountSignInWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var accountListener: AccountActionListener? = null

    /**
     * The binding is inflated with attachToRoot set to true, so the layout's views are added to
     * this widget as it is created.
     */
    private var _binding: WidgetCreateAccountSignInBinding? =
        WidgetCreateAccountSignInBinding.inflate(LayoutInflater.from(context), this, true)

    private val binding get() = _binding!!

    fun setClickListener(accountActionListener: AccountActionListener) {
        accountListener = accountActionListener
        binding
    }
}
