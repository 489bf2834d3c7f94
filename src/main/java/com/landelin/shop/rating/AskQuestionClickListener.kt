/*
 * Handles clicks on the ask-question screen. Action 0 pops the fragment off the navigation back
 * stack. Any other action hides the keyboard, shows the loading view, and passes the eCode
 * argument and the question, display name and email inputs from the fragment's binding to its view
 * model.
 */
package com.landelin.shop.rating

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.reusuableui.utils.hideKeyboard

class AskQuestionClickListener(private val fragment: AskQuestionFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // 0 closes the screen, any other action submits the question
        when (action) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            else -> {
                hideKeyboard(view)
                // The loading view stays visible after this call, because nothing in this listener
                // hides it again.
                fragment.binding!!.loadingView.visibility = View.VISIBLE
                fragment.viewModel.submitQuestion(
                    fragment.args.eCode,
                    fragment.binding!!.questionInput.inputText,
                    fragment.binding!!.displayNameInput.inputText,
                    fragment.binding!!.emailInput.inputText
                )
            }
        }
    }
}
