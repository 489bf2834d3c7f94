/*
 * Runs the product list page for a category or a search keyword. onCreate copies the navigation
 * args into the ViewModel and registers the fragment result listeners. onViewCreated builds the
 * toolbar, the two-column grid and the filter bar listeners, then attaches LiveData observers and
 * starts collectors in the view lifecycle scope. updateProductList is the common reload path, and
 * reloadProducts also empties cachedProducts, the same list the adapter reads for its header.
 * Favourite changes flip the loaded card through the adapter, then go to the ViewModel.
 */
package com.landelin.shop.plp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.GridLayoutManager
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentProductsListBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.plp.adapter.ProductListAdapter
import com.landelin.shop.plp.viewmodel.AppBarInitialState
import com.landelin.shop.plp.viewmodel.AppBarUpdateState
import com.landelin.shop.plp.viewmodel.ProductListViewModel
import com.landelin.shop.taxonomy.viewmodel.ShopCategoryTaxonomyViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Product list page (PLP) of a category or a search term. The work is done by the pieces of this
 * package: the adapter callbacks (the ProductsListFragment click handlers and card-shown handler),
 * the observers and collectors, the result listeners and the store-mode body; this class holds
 * what they share.
 */
class ProductsListFragment : Fragment() {
    /**
     * These fields are filled by the injection call in onAttach. viewModel's factory lambda reads
     * viewModelFactory on first access, so the ViewModel must not be touched before onAttach.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var navigationRouter: NavigationRouterProvider
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var deepLinkNavigation: DeepLinkNavigation
    @Inject lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject lateinit var featureFlagRepository: FeatureFlagRepository
    @Inject lateinit var authenticationRepository: AuthenticationRepository

    /**
     * The args are read lazily from the bundle that ProductsListFragmentNavArgsLambda supplies, on
     * first access.
     */
    val args: ProductsListFragmentArgs by NavArgsLazy(ProductsListFragmentArgs::class, ProductsListFragmentNavArgsLambda(this))
    val viewModel: ProductListViewModel by viewModels { viewModelFactory }
    /**
     * This holds the Lazy itself, not the ViewModel, so callers need .value.
     */
    val shopCategoryTaxonomyViewModel = viewModels<ShopCategoryTaxonomyViewModel> { viewModelFactory }

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProductsListBinding
    lateinit var productListAdapter: ProductListAdapter
    val snackBarHostState = SnackBarCustomHostState()
    /**
     * This same ArrayList is handed to ProductListAdapter as superFamilyCategories. Clearing it
     * here removes the adapter's header row at its next getItemViewType.
     */
    val cachedProducts = arrayListOf<Any>()
    val cartShimmerLambda: @Composable () -> Unit = shimmerLambdaInstance
    var toolbarView: ComposeView? = null
    val toolbarComposeView: ComposeView? get() = toolbarView
    var searchBar: View? = null
    /**
     * A new SearchParams is built from the ViewModel on every read, so it never holds stale
     * values.
     */
    val filterState: SearchParams get() = searchParams()
    val directions = Directions()

    /** The query and category this list shows. */
    data class SearchParams(val query: String, val categoryId: String)

    /** The list's name (for tracking keys) and whether it is an outlet list. */
    data class ListState(val listName: String, val isOutlet: Boolean)

    /** Destinations reached through deep links rather than this screen's own actions. */
    inner class Directions {
        fun favoritesDirections(fromPlp: Boolean) = deepLinkNavigation.favoritesUrl(fromPlp)
    }

    fun searchParams() = SearchParams(viewModel.searchQuery, viewModel.categoryId)

    /**
     * With searchKeyWord "" and categoryId "123", listName is "123". A searchType of exactly
     * "outlet" sets isOutlet.
     */
    fun listState() = ListState(args.searchKeyWord.ifEmpty { args.categoryId }, args.searchType == "outlet")

    override fun onAttach(context: Context) {
        // Injection happens here, before onCreate, which already reads viewModel and args.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().injectProductsListFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, so it is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, ProductsListBackPressedCallback(this))
        // Each request key gets one handler. Results that other screens post under these keys are
        // delivered once this fragment is at least started.
        setFragmentResultListener("bundle_plp_search_result", OnCreateLambda(this))
        setFragmentResultListener("bundle_filter_fragment_request") { key, bundle -> onFilterFragmentResult(key, bundle) }
        setFragmentResultListener("On_Guest_Favorite_Login") { key, bundle -> onGuestFavoriteResult(key, bundle) }
        setFragmentResultListener("QuickViewResult", ProductsListFragmentQuickViewResultListener(this))
        // These must be set before onViewCreated calls updateProductList, which loads with
        // whatever query, category, sort and filters the ViewModel holds.
        with(viewModel) {
            searchQuery = args.searchKeyWord
            categoryId = args.categoryId
            searchType = args.searchType
            sortMethod = args.selectedSort
            setBrandSelected(args.isBrandSelected)
            setFilters(args.filterFacets)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setProductAdapter must run before anything calls updateFavorite or reloadProducts paths
        // that use productListAdapter, because it is lateinit.
        setProductListToolBar()
        setProductAdapter()
        setProductFilterWidgetClickListeners()
        OnViewCreatedComposeLambda(this).invoke(binding.snackBarView)
        // The retry button hands the error state it showed back to onErrorStateRefresh.
        binding.errorContainer.actionListener = { onErrorStateRefresh(it) }

        // These observers are bound to the view lifecycle. They are removed when the view is
        // destroyed and added again with the next view.
        viewModel.errorLiveData.observe(viewLifecycleOwner, ErrorStateObserver(this))
        viewModel.selectedFacetCountLiveData.observe(viewLifecycleOwner, FilterCountObserver(this))
        viewModel.productsLiveData.observe(viewLifecycleOwner, ProductCountObserver(this))
        navigationRouter.navigationEvents().observe(viewLifecycleOwner, NavigationEventObserver(this))
        // The event is cast without a type check; anything that is not an EventWrapper becomes
        // null through as? and is ignored.
        viewModel.storeChangedEvent.observe(viewLifecycleOwner) { event ->
            @Suppress("UNCHECKED_CAST")
            (event as? EventWrapper<Boolean?>)?.let(ReloadProductListObserver(this))
        }
        // A null event passes null to the lambda instead of being skipped.
        viewModel.storeNameLiveData.observe(viewLifecycleOwner) { ObserveSelectedStoreLambda(this).invoke(it?.contentIfNotHandled) }
        viewModel.favoritesLiveData.observe(viewLifecycleOwner, RefreshFavoriteProductLambda(this))
        viewModel.superFamilyCategories.observe(viewLifecycleOwner, ObserveSuperFamilyCategoryListLambda(this))

        // Each launch is its own coroutine, and all of them are cancelled when the view lifecycle
        // is destroyed.
        with(viewLifecycleOwner.lifecycleScope) {
            launch { onViewCreatedBody() }
            launch { ProductListCollector(this@ProductsListFragment).collectProductList() }
            launch { ProductListEffectCollector(this@ProductsListFragment).collectProductListEffects() }
            launch { refreshProductListData() }
            launch { observeFilterSelection() }
            launch { viewModel.favoritesEffectsFlow.collect(FavoritesActionEffectObserver(this@ProductsListFragment)::invoke) }
        }
        // The first load is started on every view creation, including when the page comes back
        // from the back stack.
        updateProductList()
    }

    private fun setProductListToolBar() {
        // The toolbar is set up in a coroutine in the view scope, so it stops if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { ProductsListFragmentToolbarSetup(this@ProductsListFragment).invoke(this) }
    }

    private fun setProductAdapter() {
        productListAdapter = ProductListAdapter(
            ProductsListFragmentFavoriteClickHandler(this),
            ProductsListFragmentCategoryClickHandler(this),
            ProductsListFragmentProductClickHandler(this),
            ProductsListFragmentQuickViewClickHandler(this),
            ProductsListFragmentCardShownHandler(this),
            ProductsListFragmentPinnedCardClickHandler(this),
            cachedProducts
        )
        // Two columns. The span lookup decides how many columns each row takes.
        binding.productsList.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = SuperFamilySpanSizeLookup()
        }
        binding.productsList.adapter = productListAdapter
    }

    private fun setProductFilterWidgetClickListeners() {
        with(binding.filterBar) {
            // One listener class serves all five controls; the number 0 to 4 is the only thing
            // that tells them apart.
            inStoreClickListener = ProductsListClickListener(this@ProductsListFragment, 0)
            pickupClickListener = ProductsListClickListener(this@ProductsListFragment, 1)
            shipToMeClickListener = ProductsListClickListener(this@ProductsListFragment, 2)
            setOnClickListener(ProductsListClickListener(this@ProductsListFragment, 3))
            storeInfoClickListener = ProductsListClickListener(this@ProductsListFragment, 4)
            filterChangeCallback = ProductsListFragmentFilterChangeCallback(this@ProductsListFragment)
        }
    }

    @Composable
    fun AppBar(appBarInitialState: AppBarInitialState, updateList: AppBarUpdateState) {
        ProductListTopAppBar(initialState = appBarInitialState, updateState = updateList)
    }

    @Composable
    fun ProductListTopAppBar(initialState: AppBarInitialState, updateState: AppBarUpdateState) {
        // Back and cart are always shown. Title and badge come from the initial state, while
        // subtitle and error come from the update state.
        com.landelin.reusuableui.widget.AppBar(
            title = initialState.title,
            subtitle = updateState.subTitle,
            subtitleError = updateState.displayError,
            showBack = true,
            showCart = true,
            badgeCount = initialState.badgeValue,
            rightActionIcon = R.drawable.ic_search,
            onEvent = ProductListTopAppBarEventHandler(this)
        )
    }

    /** Loads the list again from the first page with the current query, filters and sort. */
    fun updateProductList() {
        // The progress view is shown before the request, and the ViewModel then refreshes both the
        // list and the toolbar details.
        setProgressVisibility(View.VISIBLE)
        viewModel.getProductsListData()
        viewModel.getToolBarDetails()
    }

    fun reloadProducts() {
        // Emptying the shared list drops the bubble header before the reload starts.
        cachedProducts.clear()
        updateProductList()
    }

    fun refreshToolbar() = viewModel.getToolBarDetails()

    fun setupStoreMode() = updateStoreMode()

    /** Store mode shows the store's info row in place of the fulfilment toggles. */
    fun updateStoreMode() {
        // Shows the store info row and passes false to the filter bar's setFilterItems, then
        // refreshes the toolbar.
        binding.storeModeStoreInfo.setStoreModeStoreInfoVisibility(true)
        binding.filterBar.setFilterItems(false)
        refreshToolbar()
    }

    fun selectFulfillmentOption(option: String) = toggleFilter(option)

    fun toggleFilter(facet: String) {
        // Toggling a facet restarts loading from scratch through reloadProducts, so the bubble
        // header is cleared as well.
        viewModel.toggleFilterKey(facet)
        reloadProducts()
    }

    fun setProgressVisibility(visibility: Int) {
        binding.progressView.visibility = visibility
    }

    /**
     * Sets the progress view and the loading view to the same visibility.
     */
    fun updateViewVisibility(visibility: Int) {
        setProgressVisibility(visibility)
        binding.loadingView.visibility = visibility
    }

    fun setSuperFamilyVisible(visible: Boolean) {
        // The list is made visible in both cases; only false also empties cachedProducts, which
        // removes the header row.
        binding.productsList.isVisible = true
        if (!visible) cachedProducts.clear()
    }

    fun showStoreChangeDialog() {
        // The notice dialog is shown without waiting for OK, and the reload starts at once.
        AlertDialogUtil.showNoticeDialog(
            requireContext(),
            getString(R.string.store_changed_body), getString(R.string.store_changed_title), getString(R.string.ok)
        )
        reloadProducts()
    }

    fun recommendedClick(product: ProductItem) {
        navigateSafely(
            ProductsListFragmentDirections.actionFragmentProductListToProductDetailsFragment(
                product.eCode, "", "", product.url, true
            )
        )
    }

    fun onFavoriteChanged(product: ProductCardModel, isFavorite: Boolean, forwardToPdp: Boolean) {
        // isFavorite is the card's current state, so false adds the product and true removes it.
        handleFavoriteAction(product, isAddingFavorite = !isFavorite, isUndo = false)
    }

    fun handleFavoriteAction(product: ProductCardModel?, isAddingFavorite: Boolean, isUndo: Boolean) {
        // An add from a user tap passes true as the second argument; an undo passes false.
        if (isAddingFavorite) viewModel.addProductToFavorite(product, !isUndo) else viewModel.removeProductFromFavorite(product)
    }

    fun updateFavorite(product: ProductCardModel?, isFavorite: Boolean, updateAllAdapters: Boolean) {
        // Example: product.isFavorite is true and isFavorite is false. The card is flipped to
        // false and redrawn, then removeProductFromFavorite runs as an undo. If the flags already
        // match and updateAllAdapters is false, the card is left unchanged but the ViewModel call
        // still runs.
        if (product == null) return
        if (product.isFavorite != isFavorite || updateAllAdapters) productListAdapter.toggleFavorite(product)
        handleFavoriteAction(product, isAddingFavorite = isFavorite, isUndo = true)
    }
}
