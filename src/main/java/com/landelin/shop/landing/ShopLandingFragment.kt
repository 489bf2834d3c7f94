/*
 * Hosts the shop's top-level tabs and routes links into the shop's navigation graph. onAttach
 * injects the fields. onViewCreated builds the tab list from the feature flag, sets up the pager
 * and the radio group, and subscribes to view model and router events. onResume tracks the page
 * and retries any pending deep link. The pager changes only through the radio group, so every tab
 * switch, including a routed DiscoverPage link, works by checking a radio button.
 */
package com.landelin.shop.landing

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.router.RouterUtils
import com.landelin.core.router.model.ShopNavigationModel
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentShopLandingBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.landing.ShopLandingPagerAdapter.Companion.DISCOVER_TAB
import com.landelin.shop.landing.ShopLandingPagerAdapter.Companion.NIKE_TAB
import com.landelin.shop.landing.ShopLandingPagerAdapter.Companion.SHOP_TAB
import com.landelin.shop.landing.ShopLandingPagerAdapter.Companion.STORE_TAB
import com.landelin.shop.landing.viewmodel.LandingViewModel
import com.landelin.shop.landing.viewmodel.ShopLandingEffect
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Home of the shop: a search bar, the store-mode entry and the tabs Shop / Discover / partner brand /
 * Store in a pager. The radio buttons pick the page (ShopLandingTabListener); the partner-brand tab
 * is there only when its feature flag is on.
 */
class ShopLandingFragment : Fragment() {

    /**
     * All injected fields are set in onAttach; touching one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var dataStoreManager: DatastoreManager

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var navigationRouter: NavigationRouterProvider

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /** The name the click listeners use for the analytics manager. */
    val analyticManager: AnalyticsManager get() = analyticsManager

    /**
     * The view model is created on first use, which needs viewModelFactory already injected. It is
     * scoped to this fragment, so it outlives a recreated view while the fragment lives.
     */
    val viewModel: LandingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LandingViewModel::class.java]
    }

    private val args: ShopLandingFragmentArgs by navArgs()

    private var _binding: FragmentShopLandingBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: FragmentShopLandingBinding get() = _binding!!

    /** Page of each tab in the pager, keyed by the pager adapter's tab names. */
    var tabIndices: Map<String, Int> = emptyMap()
        /**
         * Only onViewCreated writes this, so it stays empty until the view is first created.
         */
        private set

    /**
     * Injection runs here, before onCreateView reads performanceMonitor and before the lazy view
     * model reads viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).getShopComponent().injectShopLandingFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An anonymous subclass has no simple name, so the label then falls back to an empty
        // string.
        performanceMonitor.setSessionLabel(ShopLandingFragment::class.simpleName ?: "", "Shop Landing")
        _binding = FragmentShopLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list order sets the page numbers. With the flag off, Shop is 0, Discover 1 and Store
        // 2. With it on, the partner tab takes 2 and Store moves to 3.
        val tabs = buildList {
            add(SHOP_TAB)
            add(DISCOVER_TAB)
            if (featureFlagRepository.isNikeHomeTabEnabled()) add(NIKE_TAB)
            add(STORE_TAB)
        }
        tabIndices = tabs.withIndex().associate { (index, tab) -> tab to index }
        binding.nikeRadioButton.isVisible = NIKE_TAB in tabs
        binding.viewPager.adapter = ShopLandingPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabs)
        // Swiping is off, so pages change only through the radio group.
        binding.viewPager.isUserInputEnabled = false

        binding.tabRadioGroup.setOnCheckedChangeListener(ShopLandingTabListener(this))
        // This runs after the listener is set, so the first selection goes through the listener
        // and moves the pager. When showDiscoverTab is set, the screen opens on Discover instead
        // of Shop.
        binding.tabRadioGroup.check(if (args.showDiscoverTab) R.id.discoverRadioButton else R.id.shopRadioButton)

        binding.searchBar.setOnClickListener(ShopLandingClickListener(this, 0))
        binding.storeModeButton.setOnClickListener(ShopLandingClickListener(this, 1))

        // A null or empty name keeps the label from the layout.
        viewModel.storeTabName.observe(viewLifecycleOwner) { name ->
            if (!name.isNullOrEmpty()) binding.storeRadioButton.text = name
        }
        // The screen navigates to store mode only for an InStoreMode effect that
        // getContentIfNotHandled still returns; other effects are ignored here.
        viewModel.storeModeEvents.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() is ShopLandingEffect.InStoreMode) {
                findNavController().navigate(R.id.storeModeLandingFragment)
            }
        }
        // This observer is tied to the view's lifecycle owner, so it is removed with the view and
        // a recreated view subscribes afresh.
        navigationRouter.navigationEvents().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { handleNavigation(it) }
        }
        viewModel.collectData()
    }

    /** Opens the destination of a routed link (the link the app was opened with) from the shop's graph. */
    private fun handleNavigation(destination: ShopNavigationModel) {
        val navController = findNavController()
        // LandingPage and BrandActivationPage are already served by this screen, so they do
        // nothing. CategoryPage takes its id from the path's second segment, and a parent name
        // only when data holds a String under parentCategory. Unmatched types show a toast, and so
        // does a PageNotFound path the graph has no deep link for.
        when (destination) {
            is ShopNavigationModel.LandingPage, is ShopNavigationModel.BrandActivationPage -> {
            }
            is ShopNavigationModel.DiscoverPage -> binding.tabRadioGroup.check(R.id.discoverRadioButton)
            is ShopNavigationModel.CartPage -> navController.navigate(deepLinkNavigation.cartUrl())
            is ShopNavigationModel.AccountPage -> navController.navigate(deepLinkNavigation.myAccountUrl())
            is ShopNavigationModel.MyScoreCardPage -> navController.navigate(deepLinkNavigation.myScoreCardUrl())
            is ShopNavigationModel.SchedulerPage -> navController.navigate(deepLinkNavigation.schedulerUrl())
            is ShopNavigationModel.SearchPage -> navController.navigate(deepLinkNavigation.searchUrl(isSelected = true))
            is ShopNavigationModel.CategoryPage -> navController.navigate(
                ShopLandingFragmentDirections.actionShopLandingFragmentToCategoryListFragment(
                    categoryId = RouterUtils.getSecondPathSegment(destination.path),
                    parentCategoryName = destination.data?.get("parentCategory") as? String
                )
            )
            is ShopNavigationModel.FamilyPage -> navController.navigate(
                deepLinkNavigation.productListUrl(
                    destination.searchTerm,
                    RouterUtils.getSecondPathSegment(destination.path),
                    filterFacets = destination.filterFacets ?: "",
                    selectedSort = destination.selectedSort ?: ""
                )
            )
            is ShopNavigationModel.ProductDetailPage -> navController.navigate(
                deepLinkNavigation.productDetailUrl(eCode = destination.eCode, variant = destination.productSku)
            )
            is ShopNavigationModel.StaticPage ->
                CustomTabsWebViewUtility.openCustomTab(this, getString(R.string.static_page_url, RouterUtils.getSecondPathSegment(destination.path)))
            is ShopNavigationModel.FullUrlStaticPage -> CustomTabsWebViewUtility.openCustomTab(this, destination.path)
            is ShopNavigationModel.CheckInPage -> navController.navigate(
                ShopLandingFragmentDirections.ActionShopLandingFragmentToCheckInLandingFragment(destination.storeId, destination.orderNumber)
            )
            // A page the router does not know may still be one the shop's graph links to (shop by category).
            is ShopNavigationModel.PageNotFound -> Uri.parse(getString(R.string.base_url) + destination.path).takeIf { navController.graph.hasDeepLink(it) }
                ?.let { navController.navigate(it) } ?: Toast.makeText(requireContext(), "Navigation: PAGE NOT FOUND: ", Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(requireContext(), "Navigation: PAGE NOT FOUND: ", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This runs on every resume, so returning to the screen re-tracks the page, re-checks store
     * mode and retries pending deep links. The launch uses the view's lifecycle scope, so it is
     * cancelled when the view is destroyed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackStateForPage("Home")
        viewModel.checkIfInStoreMode()
        // A link the app was opened with (SplashActivity keeps it in the deeplink manager) is routed here.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.handleDeepLink() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter lets the pager drop the adapter, which holds childFragmentManager
        // and the view's lifecycle. It must happen while binding is still valid, because after
        // _binding is null the getter throws.
        binding.viewPager.adapter = null
        _binding = null
    }
}
