/*
 * Handles keyboard editor actions for three different fragments, chosen by mode, and casts the
 * held fragment to the type that mode expects. Mode 0 closes the keyboard on Done for the curbside
 * tab. Mode 1 runs a product search on the Search action. Any other mode sends the caption on
 * Send. The returned Boolean tells the text view whether the action was consumed.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.shop.search.fragment.SearchProductFragment
import com.evdedex.infra.messaging_ui.fragment.CaptionPreviewFragment

class FragmentEditorActionListener(
    val fragment: Fragment,
    val mode: Int
): TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, action: Int, event: KeyEvent?): Boolean {
        return when (mode) {
            0 -> {
                val curbsideTabFragment = fragment as CurbsideTabFragment
                if (action == EditorInfo.IME_ACTION_DONE) {
                    curbsideTabFragment.dismissKeyboard()
                    true
                } else {
                    false
                }
            }
            1 -> {
                val searchProductFragment = fragment as SearchProductFragment
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed, so input made only of whitespace becomes empty and no
                    // search runs.
                    val query = searchProductFragment.binding?.searchToolbar?.searchEditText?.text.toString().trim()
                    if (query.isNotEmpty()) {
                        searchProductFragment.binding?.rootLayout?.hideKeyboard()
                        // The query is saved as a recent search before navigating, and the results
                        // screen is opened with the keyword search type.
                        searchProductFragment.viewModel.insertRecentSearch(query)
                        searchProductFragment.navigateToSearchResults(query, searchType = "Keyword")
                    }
                }
                // Mode 1 reports every editor action as handled, whether or not it was Search and
                // whether or not a search ran.
                true
            }
            else -> {
                val captionPreviewFragment = fragment as CaptionPreviewFragment
                if (action == EditorInfo.IME_ACTION_SEND) {
                    captionPreviewFragment.sendCaption()
                    true
                } else {
                    false
                }
            }
        }
    }
}
