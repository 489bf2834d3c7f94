/*
 * Wraps a search text field with a close button and passes edits on to an optional
 * SearchTextWatcher. Every text change first updates the close button's visibility, then reports
 * either a cleared search or the new text. The close button clears the field, which runs the same
 * path. The watcher must be set through setSearchTextWatcher before edits are reported, since
 * changes made while it is null go nowhere.
 */
package com.landelin.shop.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.shop.databinding.ReviewSearchWidgetBinding

class ReviewSearchWidget : ConstraintLayout {

    private lateinit var reviewSearchBinding: ReviewSearchWidgetBinding
    private var searchTextWatcher: SearchTextWatcher? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        reviewSearchBinding = ReviewSearchWidgetBinding.inflate(LayoutInflater.from(getContext()), this)

        configureSearchViewListeners()
    }

    private fun configureSearchViewListeners() {
        // set up listeners
        reviewSearchBinding.reviewsSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button shows for any non-empty text, whitespace included.
                val visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
                reviewSearchBinding.reviewSearchCloseButton.visibility = visibility

                // Whitespace-only input such as "  " counts as cleared, so the close button is
                // visible while onSearchCleared fires.
                if (s?.trim()?.isEmpty() == true) {
                    searchTextWatcher?.onSearchCleared()
                } else {
                    searchTextWatcher?.onSearchTextChanged(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // No-op
            }
        })

        // Clear text when close button is clicked
        reviewSearchBinding.reviewSearchCloseButton.setOnClickListener {
            // Clearing triggers onTextChanged with empty text, which hides this button and calls
            // onSearchCleared.
            reviewSearchBinding.reviewsSearchEditText.text?.clear()
        }
    }

    fun setSearchHintText(searchHint: String) {
        reviewSearchBinding.reviewsSearchEditText.hint = searchHint
    }

    fun setSearchTextWatcher(searchTextWatcher: SearchTextWatcher) {
        this.searchTextWatcher = searchTextWatcher
    }

    interface SearchTextWatcher {
        fun onSearchTextChanged(text: CharSequence?)
        fun onSearchCleared()
    }
}
