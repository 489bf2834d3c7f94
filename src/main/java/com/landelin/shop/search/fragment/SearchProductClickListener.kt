/*
 * Routes clicks from search-screen views to the owning fragment, choosing the action by an integer
 * code fixed when the listener is built, so one class can serve several views.
 */
package com.landelin.shop.search.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.reusuableui.utils.showKeyboard
import kotlinx.coroutines.launch

/**
 * Click listener shared by views of [SearchProductFragment]; [clickType] selects the action.
 */
class SearchProductClickListener(private val fragment: SearchProductFragment,
                                 private val clickType: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when(clickType){
            // Code 0 hides the keyboard first and then hands off to the fragment's cancel path.
            0 -> {
                view.hideKeyboard()
                fragment.cancelSearch()
            }
            1 -> {
                view.hideKeyboard()
                // Runs in the fragment's lifecycleScope, so the work is cancelled once that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.configureViewListenersStage()
                }
            }
            2 ->{
                // Every step here uses safe calls, so a null binding skips the step silently
                // instead of throwing.
                fragment.binding?.scanIcon?.let { it.hideKeyboard() }
                fragment.binding?.rec?.visibility = View.VISIBLE
                // Clears the query and then focuses the field by showing the keyboard, ready for
                // fresh typing.
                fragment.binding?.productToolbar?.mSearchEdit?.setText("")
                fragment.binding?.productToolbar?.mSearchEdit?.let { it.showKeyboard() }

            }
            else -> {
                // Any code other than 0, 1 or 2 only reveals the rec view.
                fragment.binding?.rec?.visibility = View.VISIBLE
            }
        }
    }
}
