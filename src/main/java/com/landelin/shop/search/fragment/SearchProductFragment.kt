/*
 * Runs the product search screen: an injected view model supplies recent searches and suggestions
 * for the text typed into the toolbar field, and a Compose view renders them and reports taps back
 * as effects. Injection in onAttach must happen before the view model is first read. The binding
 * lives from onViewCreated to onDestroyView. onResume shows the keyboard either at once or after a
 * shake animation. Three or more trimmed characters request suggestions, and an empty field
 * reloads recent searches. Taps lead to the product list, product details, the barcode scanner
 * graph, or back up with an optional cancel result.
 */
package com.landelin.shop.search.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.addDeviceBackCallback
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.utils.checkModuleAvailability
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.reusuableui.utils.showKeyboard
import com.landelin.shop.R
import com.landelin.shop.bopisonmyway.fragment.FragmentEditorActionListener
import com.landelin.shop.databinding.FragmentSearchProductBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.widget.KeywordInputFilter
import com.landelin.shop.search.SuggestionView
import com.landelin.shop.search.SuggestionViewEffect
import com.landelin.shop.search.viewmodel.SearchProductViewModel
import com.landelin.shop.search.viewmodel.SearchState
import com.landelin.shop.search.viewmodel.SuggestionState
import javax.inject.Inject
import kotlinx.coroutines.launch

class SearchProductFragment : Fragment(R.layout.fragment_search_product) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so listeners and animation callbacks that
     * fire without a view go through safe calls and do nothing.
     */
    var binding: FragmentSearchProductBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs: SearchProductFragmentArgs by navArgs()

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Lazy so the provider is built only on first access, after onAttach has filled
     * viewModelFactory; reading viewModel before injection would hit an uninitialized lateinit and
     * throw.
     */
    private val viewModelLazy =
        lazy { ViewModelProvider(this, viewModelFactory).get(SearchProductViewModel::class.java) }

    val viewModel by viewModelLazy

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The application object must implement ShopComponentProvider, otherwise this cast throws
        // ClassCastException.
        val component = (requireActivity().application as ShopComponentProvider).provideShopComponent()
        component.injectSearchProductFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Resize the window to make room for the keyboard
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Undoes the toolbar height of 8 that onResume applies while this screen is showing.
     */
    override fun onDestroy() {
        (activity as BaseActivity?)?.setToolbarHeight(0)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Hides the keyboard before the fragment leaves the foreground so it does not stay open
        // over the next screen.
        binding?.rootLayout?.let { hideKeyboard(it) }
        super.onPause()
    }

    override fun onResume() {
        (activity as BaseActivity?)?.setToolbarHeight(8)
        // With the nav argument set, the keyboard opens immediately. Otherwise the toolbar shakes
        // first and the keyboard opens only when the animation ends.
        if (navArgs.preventToolbarAnimation) {
            binding?.searchToolbar?.searchEditText?.let { showKeyboard(it) }
        } else {
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            shake.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    binding?.searchToolbar?.searchEditText?.let { showKeyboard(it) }
                }

                override fun onAnimationRepeat(animation: Animation?) = Unit

                override fun onAnimationStart(animation: Animation?) = Unit

            })
            binding?.searchToolbar?.root?.startAnimation(shake)
        }
        // The safe cast makes this a no-op when the host activity is not a BaseActivity.
        activity.apply { (this as? BaseActivity)?.onToolbarShown() }

        super.onResume()
    }

    private fun clearEditText() {
        binding?.searchToolbar?.searchEditText?.text?.clear()
    }

    fun cancelSearch() {
        // A caller that wants to hear about cancellation passes a result key under this argument
        // name, and the listener receives search_cancel = true. Without the argument, the fragment
        // only navigates up.
        arguments?.getString("notifySearchCancelResultName")
            ?.let { resultKey ->
                setFragmentResult(resultKey, bundleOf("search_cancel" to true))
            }
        findNavController().navigateUp()
    }

    fun navigateToSearchResults(
        text: String?,
        categoryId: String = "",
        isBrandSearch: Boolean = false,
        searchType: String = ""
    ) {
        binding?.rootLayout?.let { hideKeyboard(it) }
        // A null term still hides the keyboard but does not navigate.
        text?.apply {
            Logger.log("Search Term: $this")
            // Collapses every run of whitespace into one space, e.g. "red \t  shoes" becomes "red
            // shoes". A single leading or trailing space survives unless the caller trimmed it.
            // Filter facets and sort always start empty.
            val keyword = this.replace("\\s+".toRegex(), " ")
            navigateSafely(
                SearchProductFragmentDirections.actionFragmentSearchToFragmentProductList(
                    searchKeyWord = keyword,
                    categoryId = categoryId,
                    searchType = searchType,
                    filterFacets = "",
                    selectedSort = "",
                    isBrandSearch = isBrandSearch
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // simpleName can be null for anonymous classes, hence the empty-string fallback.
        performanceMonitor.setSessionLabel(this::class.simpleName ?: "", "Search Product")

        binding = FragmentSearchProductBinding.bind(view)
        // The non-null assertion holds here because binding was assigned on the line above.
        with(binding!!) {
            searchToolbar.root.background =
                ColorDrawable(ContextCompat.getColor(requireContext(), R.color.white))
            viewModel.apply {
                // The suggestion config is read from remote config before any search runs. It
                // stays null if no shop config values are available.
                saytConfig = remoteConfigManager.getShopRemoteConfigValues()?.saytConfig
            }
            // Besides the keyword filter, input is capped at 75 characters.
            searchToolbar.searchEditText.filters = arrayOf(
                KeywordInputFilter(this@SearchProductFragment, 1),
                InputFilter.LengthFilter(75)
            )
            searchToolbar.searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Decisions use the trimmed text. For example, "ab" hides the search state and the
                // suggestions, "abc" calls search("abc"), and an empty field reloads recent
                // searches and hides the clear button.
                override fun afterTextChanged(e: Editable?) {
                    val enteredText = e.toString().trim()
                    if (enteredText.isEmpty()) viewModel.getRecentSearchList()
                    else {
                        viewModel.searchState.value = SearchState.OnHide
                    }
                    binding?.searchToolbar?.clearButton?.isVisible = enteredText.isNotEmpty()
                    // Suggestions are requested from three characters on
                    if (enteredText.length >= 3) {
                        // The loading view is hidden whenever a suggestion request is made.
                        binding?.loadingView?.isVisible = false
                        viewModel.search(enteredText)
                    } else viewModel.suggestionState.value = SuggestionState.OnHide
                }
            }
            )

            searchToolbar.cancelButton.setOnClickListener {
                cancelSearch()
            }
            loadingView.setOnClickListener {
                // checkModuleAvailability runs in lifecycleScope, so the coroutine is cancelled
                // with the fragment's lifecycle. If the module is unavailable, a toast is shown
                // instead of navigating.
                lifecycleScope.launch {
                    val isModuleAvailable = checkModuleAvailability(requireContext())
                    if (isModuleAvailable) {
                        navigateSafely(ActionOnlyNavDirections(R.id.action_fragment_search_to_barcode_scanner_graph))
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.camera_access_coming_soon),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            searchToolbar.clearButton.setOnClickListener {
                clearEditText()
            }
            // Any scroll of the suggestion area dismisses the keyboard.
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                binding?.rootLayout?.let { hideKeyboard(it) }
            })
            // Intercepts clicks on the container
            contentLayout.setOnClickListener { }
            searchToolbar.searchEditText.setOnEditorActionListener(
                FragmentEditorActionListener(this@SearchProductFragment, 1)
            )
            // Tapping the field always moves the cursor to the end of the current text.
            searchToolbar.searchEditText.setOnClickListener {
                (it as EditText).setSelection(it.text.length)
            }
            // Initial load of recent searches, because the TextWatcher fires only when the text
            // changes, not for the empty starting field.
            viewModel.getRecentSearchList()
            //Focus the search field and announce it for accessibility
            searchToolbar.searchEditText.let {
                it.isFocusable = true
                it.requestFocus()
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            // The states are read through .value inside the composable, and the text length is
            // read at composition time. isEnoughCharEntered mirrors the three-character threshold
            // used by the TextWatcher.
            composeView.setContent {
                val uiState = viewModel.searchStateView.value
                val suggestionState = viewModel.suggestionStateView.value
                val text = binding?.searchToolbar?.searchEditText?.text.toString().trim()
                SuggestionView(
                    uiState,
                    suggestionState,
                    isEnoughCharEntered = (text.length >= 3)
                ) { event ->
                    when (event) {
                        is SuggestionViewEffect.OnSearchItemClick -> {
                            // History items navigate without being inserted again as a recent
                            // search.
                            navigateToSearchResults(
                                event.data.displayTitle,
                                searchType = "Suggested History"
                            )
                        }
                        is SuggestionViewEffect.OnSuggestionItemClick -> {
                            // The suggestion is stored as a recent search before leaving the
                            // screen.
                            viewModel.insertRecentSearch(event.data.suggestion)
                            navigateToSearchResults(
                                event.data.suggestion,
                                searchType = "Suggested Keyword"
                            )
                        }
                        is SuggestionViewEffect.OnCategoriesItemClick -> {
                            // A missing category id becomes an empty string, the same as the
                            // navigateToSearchResults default.
                            navigateToSearchResults(
                                event.data.displayTitle,
                                event.data.id.orEmpty(),
                                searchType = "Suggested Category"
                            )
                        }
                        is SuggestionViewEffect.OnBrandsItemClick -> {
                            // Brand taps set isBrandSearch so the product list treats the title as
                            // a brand.
                            navigateToSearchResults(
                                event.data.displayTitle,
                                isBrandSearch = true,
                                searchType = "Suggested Brand"
                            )
                        }
                        is SuggestionViewEffect.OnTypeAHeadClick -> {
                            val text = event.data
                            // setText fires the TextWatcher, so the suggestions refresh for the
                            // completed text. The cursor is then moved to the end of the text.
                            binding?.searchToolbar?.searchEditText?.setText(text)
                            binding?.searchToolbar?.searchEditText?.let { it.setSelection(it.text?.length ?: 0) }
                        }
                        is SuggestionViewEffect.OnTopProductClick -> {
                            val productId = event.data.eCode
                            binding?.rootLayout?.let { hideKeyboard(it) }
                            // Goes straight to product details by eCode and skips the product
                            // list. The swatch color and the remaining arguments are left empty,
                            // null or false.
                            navigateSafely(
                                SearchProductFragmentDirections.actionSearchProductFragmentToProductDetailsFragment(
                                    eCode = productId,
                                    selectedSwatchColor = "",
                                    "",
                                    null,
                                    false
                                ),
                            )
                        }
                        is SuggestionViewEffect.OnViewAllClick -> {
                            // Uses the field's current trimmed text rather than any suggestion. It
                            // is saved as a recent search and searched with type "Keyword".
                            val searchText = binding?.searchToolbar?.searchEditText?.text.toString().trim()
                            viewModel.insertRecentSearch(searchText)
                            navigateToSearchResults(
                                searchText,
                                searchType = "Keyword"
                            )
                        }
                    }
                }
            }
            // The device back button behaves like the cancel button, so the cancel result is
            // posted here too.
            addDeviceBackCallback { cancelSearch() }
        }
    }
}
