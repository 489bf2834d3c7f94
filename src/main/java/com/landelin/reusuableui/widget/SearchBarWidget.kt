/*
 * Provides a zip code search bar that inflates its layout at construction, wires its buttons and
 * text field, and reports search, GPS and text-change events through onEffectListener. Each search
 * passes through submitSearch, which calls collapseSearchBar only for five-character input and
 * otherwise keeps the keyboard open. Several paths switch button visibility and backgrounds: the
 * text watcher, the keyboard dismiss listener, collapseSearchBar and updateButtonVisibility.
 * Whichever of these runs last decides what is shown. The companion functions repeat the clear,
 * search and hint-colour listener actions for a given widget.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.core.extensions.dpToPx
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SearchBarBinding
import com.landelin.reusuableui.enums.GPSState
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.reusuableui.utils.showKeyboard

class SearchBarWidget : ConstraintLayout {

    /**
     * While this is null, search, GPS and text-change events are dropped.
     */
    var onEffectListener: ((SearchBarWidgetEffect) -> Unit)? = null
    private lateinit var binding: SearchBarBinding

    val searchText: String
        get() = binding.zipcodeInput.text.toString()

    /**
     * A plain interface rather than a sealed one, so a when over these effects needs an else
     * branch.
     */
    interface SearchBarWidgetEffect {
        data class OnSearchClick(val zipCode: String) : SearchBarWidgetEffect
        object OnGpsClick : SearchBarWidgetEffect
        object OnTextChange : SearchBarWidgetEffect
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * With no primary constructor, this block runs after either secondary constructor's super
     * call, so both inflate the layout.
     */
    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.search_bar_widget, this)
        binding = SearchBarBinding.bind(this)
        // The text watcher is attached further down, so this reset emits no OnTextChange.
        binding.zipcodeInput.setText("", TextView.BufferType.EDITABLE)
        binding.clearButton.setOnClickListener {
            binding.zipcodeInput.setError(null)
            // Setting the text fires the watcher, which hides the clear button and emits
            // OnTextChange.
            binding.zipcodeInput.setText("")
            binding.zipcodeInput.showKeyboard()
        }

        binding.cancelButton.setOnClickListener { collapseSearchBar(true) }
        binding.zipcodeInput.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            binding.zipcodeInput.setHintTextColor(
                if (hasFocus) {
                    ContextCompat.getColor(context, R.color.close_by_stores_search_bar_hint_color)
                } else {
                    ContextCompat.getColor(context, R.color.close_by_stores_hint_text_color)
                }
            )
        }
        // After the keyboard closes, non-empty text keeps the focused background and the cancel
        // button. Empty text restores the default background and hides cancel.
        binding.zipcodeInput.setOnKeyboardDismissListener {
            binding.zipcodeInput.clearFocus()
            if (!binding.zipcodeInput.text.isNullOrEmpty()) {
                binding.searchBarLayout.background =
                    AppCompatResources.getDrawable(context, R.color.close_by_stores_search_focus_background_color)
                binding.cancelButton.visibility = View.VISIBLE
            } else {
                binding.searchBarLayout.background =
                    AppCompatResources.getDrawable(context, R.color.search_bar_default_background_color)
                binding.cancelButton.visibility = View.GONE
            }
        }
        // The listener receives the text first; submitSearch(false) never clears it, only
        // collapses the bar or reopens the keyboard.
        binding.searchButton.setOnClickListener {
            onEffectListener?.invoke(
                SearchBarWidgetEffect.OnSearchClick(
                    binding.zipcodeInput.text.toString()
                )
            )
            submitSearch(false)
        }
        binding.gpsButton.setOnClickListener {
            onEffectListener?.invoke(SearchBarWidgetEffect.OnGpsClick)
        }
        binding.zipcodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, typing "1" shows the clear button, and deleting back to "" hides it
                // again.
                binding.clearButton.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                onEffectListener?.invoke(SearchBarWidgetEffect.OnTextChange)
            }
        })
    }

    /**
     * With resetText true, the input is emptied, and the watcher then hides the clear button. With
     * false, the text stays, the GPS button shows and clear hides. In both cases the error is
     * removed last.
     */
    fun collapseSearchBar(resetText: Boolean) {
        with(binding) {
            zipcodeInput.clearFocus()
            searchButton.visibility = View.VISIBLE
            searchBarLayout.background =
                AppCompatResources.getDrawable(context, R.color.close_by_stores_search_background_color)
            cancelButton.visibility = View.GONE
            root.hideKeyboard()
        }
        if (resetText) {
            binding.zipcodeInput.setText("")
        } else {
            binding.gpsButton.visibility = View.VISIBLE
            binding.clearButton.visibility = View.GONE
        }
        binding.zipcodeInput.setError(null)
    }

    fun setErrorAndFocus(errorMessage: String?) {
        binding.zipcodeInput.error = errorMessage
        // Gaining focus runs the focus listener, which switches to the focused hint colour.
        binding.zipcodeInput.requestFocus()
        binding.zipcodeInput.showKeyboard()
    }

    fun setHint(hint: String) {
        binding.zipcodeInput.hint = hint
    }
    
    fun setOnEditorActionListener(editorActionListener: (Int, KeyEvent?, String) -> Unit) {
        // The callback receives the action id, a possibly null event and the current text. Every
        // editor action is then submitted with submitSearch(false) and marked consumed by
        // returning true.
        binding.zipcodeInput.setOnEditorActionListener { _, actionId, event ->
            editorActionListener.invoke(actionId, event, binding.zipcodeInput.text.toString())
            submitSearch(false)
            true
        }
    }

    fun setUpSearchBarWidgetForStoreLayer() {
        with(binding) {
            cancelButton.visibility = View.GONE
            clearButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_icon))
            // Converts 32 dp to pixels; because the layout params are changed in place, the new
            // size applies on the next layout pass.
            clearButton.layoutParams.height = 32.dpToPx(context)
            clearButton.layoutParams.width = 32.dpToPx(context)
            zipcodeInput.setTextColor(ContextCompat.getColor(context,
                R.color.close_by_stores_hint_text_color))
            zipcodeInput.setOnKeyboardDismissListener {
                // Keyboard dismissal is ignored in the store layer
            }
            searchBarLayout.background = AppCompatResources.getDrawable(context,
                R.color.close_by_stores_search_background_color)
        }
    }

    fun updateButtonVisibility() {
        // For example, "" shows GPS and hides clear, while "123" does the reverse.
        val showLocationButton = searchText.isEmpty()
        binding.gpsButton.visibility = if (showLocationButton) View.VISIBLE else View.GONE
        binding.clearButton.visibility = if (!showLocationButton) View.VISIBLE else View.GONE
    }

    fun updateGpsState(gpsState: GPSState) {
        // Visibility is refreshed from the current text before the icon is swapped, so a hidden
        // GPS button still receives the new icon.
        updateButtonVisibility()
        binding.gpsButton.setImageDrawable(ContextCompat.getDrawable(context, gpsState.iconRes))
    }

    // A complete five-digit zip code collapses the bar; otherwise the keyboard stays open
    fun submitSearch(resetText: Boolean) {
        // Only the length is checked: "12345" and "abcde" both collapse the bar, while "1234"
        // keeps the keyboard up.
        if (searchText.length == 5) {
            collapseSearchBar(resetText)
        } else {
            binding.zipcodeInput.showKeyboard()
        }
    }

    companion object {
        /** The clear button's action: the error and the text are cleared and the keyboard reopens. */
        fun clearZipCode(widget: SearchBarWidget) {
            // A companion object may read the class's private binding, so these helpers act on any
            // widget passed in.
            widget.binding.zipcodeInput.setError(null)
            widget.binding.zipcodeInput.setText("")
            widget.binding.zipcodeInput.showKeyboard()
        }

        /** The search button's action: the typed text is reported, then the search is submitted. */
        fun handleSearchClick(widget: SearchBarWidget) {
            widget.onEffectListener?.invoke(SearchBarWidgetEffect.OnSearchClick(widget.searchText))
            widget.submitSearch(false)
        }

        /** Focused search bars take the focused hint colour, others the resting one. */
        fun updateHintColor(widget: SearchBarWidget, hasFocus: Boolean) {
            widget.binding.zipcodeInput.setHintTextColor(
                ContextCompat.getColor(
                    widget.context,
                    if (hasFocus) R.color.close_by_stores_search_bar_hint_color else R.color.close_by_stores_hint_text_color
                )
            )
        }
    }
}

/** The GPS button's icon for each location state. */
private val GPSState.iconRes: Int
    get() = when (this) {
        // ENABLED and DISABLED each get their own icon; every other GPSState falls to the
        // allow-GPS icon.
        GPSState.ENABLED -> R.drawable.ic_location
        GPSState.DISABLED -> R.drawable.ic_disabled_location
        else -> R.drawable.ic_allow_gps
    }
