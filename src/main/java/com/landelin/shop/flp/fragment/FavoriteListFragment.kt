/*
 * Hosts the favorites list as a Compose screen and turns its user actions into navigation,
 * analytics and view-model calls. onAttach injects the dependencies that the lazily built view
 * models need, so nothing may touch those view models before attach. onViewCreated starts
 * coroutines tied to the view lifecycle: a one-time intro check, a refresh-and-collect loop that
 * restarts on every resume, and a toolbar-height choice. It also listens for the guest-login
 * dialog's result. Every event raised by the screen and the top bar goes through handleAction,
 * which mostly builds deep-link URIs and hands them to the NavController.
 */
package com.landelin.shop.flp.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.router.RouterUtils
import com.landelin.core.router.model.ShopNavigationModel
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.RecommendedItemEvent
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.R
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.flp.ui.FavoritesListScreen
import com.landelin.shop.flp.ui.FavoritesScreenAction
import com.landelin.shop.flp.ui.FavoritesTopAppBar
import com.landelin.shop.flp.viewmodel.ContentState
import com.landelin.shop.flp.viewmodel.FavoriteListViewModel
import com.landelin.shop.taxonomy.viewmodel.ShopCategoryTaxonomyViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FavoriteListFragment : Fragment() {

    @Inject
    lateinit var navigationRouter: NavigationRouterProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var contentRepository: ContentRepository

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Supplies backButtonVisibility, which onViewCreated copies into the app bar state as
     * showUpButton.
     */
    private val navArgs: FavoriteListFragmentArgs by navArgs()

    /**
     * Lazy, so the provider is built on first use, after onAttach has injected viewModelFactory;
     * scoped to this fragment rather than to its view.
     */
    val favoriteListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoriteListViewModel::class.java]
    }
    val shopCategoryTaxonomyViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ShopCategoryTaxonomyViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The screen receives both view models and handleAction, so every action from the Compose
        // UI comes back into this fragment.
        return ComposeView(requireContext()).apply {
            setContent {
                FavoritesListScreen(
                    favoriteListViewModel,
                    shopCategoryTaxonomyViewModel,
                    ::handleAction,
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs right after super.onAttach so the lateinit fields are set before
        // onCreateView; the cast throws if the application does not implement
        // ShopComponentProvider.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider)
            .provideShopComponent().inject(this)
    }

    @SuppressLint("ResourceType")
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The transit, enter and nextAnim arguments are not consulted, so the same zoom animation
        // is returned for both entering and leaving.
        return AnimationUtils.loadAnimation(activity, R.anim.zoom_out_anim)
    }

    override fun onStart() {
        // Installs the top bar in the host activity on each start, wiring its actions to the same
        // handleAction as the screen; nothing happens if the host is not a BaseActivity.
        super.onStart()
        (activity as? BaseActivity)?.setToolbarContent {
            FavoritesTopAppBar(
                appBarInfoState = favoriteListViewModel.appBarState.value,
                actionListener = { handleAction(it) }
            )
        }
    }

    override fun onStop() {
        // Hands the toolbar back to the activity when this fragment stops showing.
        super.onStop()
        (activity as? BaseActivity)?.onToolbarShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            FavoriteListFragment::class.simpleName.orEmpty(),
            "Favorite List"
        )
        // copy keeps every other app bar field and replaces only showUpButton with the navigation
        // argument.
        favoriteListViewModel.appBarUiState.value =
            favoriteListViewModel.appBarUiState.value.copy(showUpButton = navArgs.backButtonVisibility)
        favoriteListViewModel.favoritesTrackState()
        (activity as? BaseActivity)?.setToolbarSticky(false)
        favoriteListViewModel.getStoreModeState()

        viewLifecycleOwner.lifecycleScope.launch {
            // On the xclFavoriteFragment destination the intro opens as a dialog, and on
            // xclFavoriteListFragment as a full fragment. Any other destination navigates nowhere,
            // but the intro is still marked as viewed.
            if (favoriteListViewModel.shouldShowFavoriteIntro()) {
                when (findNavController().currentDestination?.id) {
                    R.id.xclFavoriteFragment ->
                        findNavController().navigate(R.id.previewFavoritesDialog)

                    R.id.xclFavoriteListFragment ->
                        findNavController().navigate(R.id.previewFavoritesFragment)
                }
                favoriteListViewModel.viewedNewFavoritesScreen()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block below restarts on every resume and is cancelled on pause. Each time, the
            // state is set to Loading, the favorites are refreshed, and a fresh collection begins.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                favoriteListViewModel.uiState.update {
                    it.copy(contentState = ContentState.Loading)
                }
                favoriteListViewModel.refreshFavorites()

                // collectLatest drops handling of an older state when a newer one arrives.
                // HasFavorites passes its list on, NoFavorites passes an empty list, and Loading
                // or any other state is ignored.
                favoriteListViewModel.uiStateFlow.collectLatest { uiState ->
                    when (uiState.contentState) {
                        is ContentState.HasFavorites ->
                            favoriteListViewModel.updatedFavoritesData(uiState.contentState.favoritesProductList)

                        is ContentState.NoFavorites ->
                            favoriteListViewModel.updatedFavoritesData(emptyList())

                        else -> Unit
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The toolbar height is set to 0 when the bottom nav is shown, and to 8 otherwise.
            if (favoriteListViewModel.shouldShowBottomNav()) {
                (activity as? BaseActivity)?.setToolbarHeight(0)
            } else {
                (activity as? BaseActivity)?.setToolbarHeight(8)
            }
        }

        // Receives the result of the guest-login flow started by NavigateToGuestLogin; the product
        // travels under the "Guest_Favorite_Product" key.
        setFragmentResultListener(
            "On_Guest_Favorite_Login"
        ) { _, result ->
            val favoriteProduct = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older releases use the untyped call plus
                // a safe cast, and both yield null when the key is absent.
                result.getParcelable(
                    "Guest_Favorite_Product",
                    FavoriteProductGuestModel::class.java
                )
            } else {
                result.getParcelable("Guest_Favorite_Product") as? FavoriteProductGuestModel
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // authenticate is a suspend call, so it runs in the view lifecycle scope.
                val authResult = authenticationRepository.authenticate(requireActivity(), false)

                // Only a LoginSuccess result acts. A product is removed only when the model flags
                // a delete, while a null product still marks the screen as viewed.
                if (authResult is AuthenticationState.LoginSuccess) {
                    if (favoriteProduct?.isDeleteFavorite == true) {
                        favoriteListViewModel.removeProductFromFavorite(productId = favoriteProduct.partNumber)
                    }
                    favoriteListViewModel.viewedNewFavoritesScreen()
                }
            }
        }
    }

    private fun handleAction(action: FavoritesScreenAction) {
        when (action) {
            is FavoritesScreenAction.OnProductCardClick -> {
                // Products without a thumbnailId do nothing when tapped. The colour comes from
                // colorVariant at index selectedSwatch, so selectedSwatch 3 with only two variants
                // falls back to an empty string.
                action.product.thumbnailId?.let {
                    findNavController().navigate(deepLinkNavigation.productDetailUrl(
                        action.product.partNumber.orEmpty(),
                        action.product.colorVariant?.getOrNull(action.product.selectedSwatch) ?: ""
                    ))
                }
            }

            is FavoritesScreenAction.OnAddToCartClick -> {
                findNavController().navigate(
                    deepLinkNavigation.productQuickViewUrl(
                        action.product.partNumber.orEmpty()
                    )
                )
            }

            FavoritesScreenAction.NavigateToShortcuts -> {
                // launchWhenStarted holds the navigation until the view lifecycle is at least
                // STARTED.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    findNavController().navigate(deepLinkNavigation.editBottomNavOptionsUrl())
                }
            }

            is FavoritesScreenAction.NavigateBack -> {
                if (action.trackStoreModeAction) {
                    // Only store-mode back presses clear the analytics id, each with its own
                    // label; navigation happens either way.
                    analyticsManager.clearAthleteId("StoreMode_Favorites_Home")
                }
                findNavController().navigateUp()
            }

            is FavoritesScreenAction.OnSearch -> {
                if (action.trackStoreModeAction) {
                    analyticsManager.clearAthleteId("StoreMode_Favorites_Search")
                }
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    findNavController().navigate(deepLinkNavigation.searchUrl(false))
                }
            }

            is FavoritesScreenAction.OnCategoryClick -> {
                // The click is reported to the taxonomy view model before the router resolves the
                // path. The resulting page is delivered through the events that ObserveNavigation
                // subscribes to.
                shopCategoryTaxonomyViewModel.onCategoryClick(action.category)
                navigationRouter.navigateTo(action.category.path, eventWrapperCallback = null)
            }

            is FavoritesScreenAction.OnViewAllCategories -> findNavController().navigate(
                Uri.parse(
                    deepLinkNavigation.resourceProvider.getString(R.string.deeplink_shop_by_category)
                )
            )

            is FavoritesScreenAction.ObserveNavigation -> {
                // The observer is bound to viewLifecycleOwner, so it is removed when the view is
                // destroyed.
                navigationRouter.navigationEvents()
                    .observe(viewLifecycleOwner) { event ->
                        // Each navigation event is handled only once
                        val model = event.getContentIfNotHandled()
                        // Once an event has been handled, model is null and falls through to else.
                        when (model) {
                            is ShopNavigationModel.CategoryPage -> {
                                // The category id is the second segment of the path, and
                                // parentCategory is read from the data map as a String, or an
                                // empty string if it is missing.
                                findNavController().navigate(deepLinkNavigation.categoryUrl(
                                    RouterUtils.getSecondPathSegment(model.path),
                                    model.data?.get("parentCategory") as? String ?: ""
                                ))
                            }

                            is ShopNavigationModel.FamilyPage -> {
                                findNavController().navigate(
                                    deepLinkNavigation.productListUrl(
                                        model.searchTerm,
                                        model.path,
                                    )
                                )
                            }

                            is ShopNavigationModel.StaticPage -> {
                                // The model's path is formatted into the static_page_url string
                                // resource and opened in a custom tab rather than inside the app.
                                val url = getString(R.string.static_page_url, model.path)
                                CustomTabsWebViewUtility.openCustomTab(
                                    this@FavoriteListFragment,
                                    url
                                )
                            }

                            is ShopNavigationModel.PageNotFound -> {
                                // An unresolved path is shown to the user in a toast containing
                                // that path.
                                Toast.makeText(
                                    requireContext(),
                                    "Navigation: PAGE NOT FOUND: ${model.path}",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            else -> Unit
                        }
                    }
            }

            is FavoritesScreenAction.OnRecommendedProductClick -> {
                // Recommendation events other than OnCardClicked are ignored.
                if (action.recommendedItemEvent is RecommendedItemEvent.OnCardClicked) {
                    val productItem = action.recommendedItemEvent.product
                    // The recommended product's eCode and url go into the detail link, with
                    // isSelected fixed to true.
                    findNavController().navigate(
                        deepLinkNavigation.productDetailUrl(
                            productItem.eCode,
                            isSelected = true,
                            recommendationUrl = productItem.url,
                        )
                    )
                }
            }

            is FavoritesScreenAction.NavigateToGuestLogin -> {
                // Opens the guest-favorite dialog with a model marked for deletion. The outcome
                // returns through the On_Guest_Favorite_Login listener registered in
                // onViewCreated.
                navigateSafely(
                    FavoriteListFragmentDirections.actionGuestFavoriteDialog(
                        FavoriteProductGuestModel(
                            isDeleteFavorite = true,
                            partNumber = action.partNumber
                        )
                    )
                )
            }
        }
    }

    companion object
}
