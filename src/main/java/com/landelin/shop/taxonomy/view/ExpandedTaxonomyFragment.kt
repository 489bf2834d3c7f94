/*
 * Shows one level of a product category tree as a Compose screen hosted in a Fragment. The level
 * is chosen by a pipe-joined category path passed as a navigation argument. Tapping a row that has
 * children posts an effect; the fragment observes that effect and pushes another instance of this
 * same screen with the longer path. Tapping a leaf records analytics and hands the row's path to
 * the navigation router, whose events come back through navigationEvents and are turned into
 * destinations by handleNavigationModel. Injection in onAttach must run before the lazy view model
 * is first read, and onViewCreated sets the view model's path and title before calling loadData.
 */
package com.landelin.shop.taxonomy.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.navigateToDeepLink
import com.landelin.core.extensions.removeWhiteSpace
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.router.RouterUtils
import com.landelin.core.router.model.ShopNavigationModel
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.shop.R
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.taxonomy.viewmodel.ShopCategoryTaxonomyViewModel
import com.landelin.shop.taxonomy.viewmodel.TaxonomyEffect
import com.landelin.shop.taxonomy.viewmodel.TaxonomyState
import javax.inject.Inject

/**
 * The lateinit fields below are filled by the injection call in onAttach, so reading any of them
 * earlier throws UninitializedPropertyAccessException.
 */
class ExpandedTaxonomyFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Serves both directions: leaf taps send navigateTo requests into it, and onViewCreated
     * observes its navigationEvents to perform the navigation.
     */
    @Inject
    lateinit var navigationRouterProvider: NavigationRouterProvider

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    /**
     * The path argument may be null; onViewCreated turns that into an empty string, which means
     * the top level of the tree.
     */
    private val navArgs: ExpandedTaxonomyFragmentArgs by navArgs()

    /**
     * Scoped to this fragment, so each stacked instance of this screen keeps its own categoryPath
     * and state; created on first access, which must come after injection.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(ShopCategoryTaxonomyViewModel::class.java)
    }


    @Composable
    fun BuildToolbar(title: String) {
        // At the top level the path is empty, so the title derived in onViewCreated is blank and
        // the string resource title is shown instead.
        val toolbarTitle = if (title.isBlank())
            getString(R.string.shop_by_category_card_title) else title
        AppBar(title = toolbarTitle, showBackIcon = true, hasMenu = true, onEvent = { event ->
            handleAppBarEvent(event)
        })
    }

    /**
     * Back pops this level; the right action and the search card both open search with the same
     * arguments; every other event is ignored.
     */
    private fun handleAppBarEvent(event: AppBarEvents) {
        when (event) {
            AppBarEvents.OnBackClickListener -> {
                findNavController().popBackStack()
            }

            AppBarEvents.OnRightActionClickListener, AppBarEvents.OnSearchCardClickListener -> {
                navigateSafely(
                    ExpandedTaxonomyFragmentDirections.actionExpandedTaxonomyFragmentToSearchProductFragment(
                        false,
                        null
                    )
                )
            }

            else -> {}
        }
    }

    @Composable
    fun RenderExpandedTaxonomyPage(modifier: Modifier = Modifier) {
        AppTheme {
            Column(
                modifier = modifier.background(colorResource(id = R.color.grey_50)),
            ) {
                // collectAsState makes the column recompose whenever the title or taxonomy state
                // changes; only OnDataReady draws the list, so other states show just the toolbar.
                val toolbarTitle = viewModel.toolbarTitle.collectAsState().value
                BuildToolbar(toolbarTitle)
                when (val state = viewModel.taxonomyState.collectAsState().value) {
                    is TaxonomyState.OnDataReady -> {
                        Spacer(modifier = Modifier.size(8.dp))
                        ExpandedTaxonomyScreen(state.categories) { categoryRow ->
                            when {
                                categoryRow.hasChildren -> {
                                    // Appends the row id to the current path, e.g. "Men|Shoes"
                                    // plus "Boots" gives "Men|Shoes|Boots"; at the top level the
                                    // path is just "Boots". Navigation is not done here but
                                    // through the effect observed in onViewCreated.
                                    val pathToNavigate = if (viewModel.categoryPath.isNotBlank()) {
                                        "${viewModel.categoryPath}|${categoryRow.id}"
                                    } else {
                                        categoryRow.id
                                    }
                                    viewModel.effects.postValue(
                                        EventWrapper(
                                            TaxonomyEffect.OnNavigateToChildCategory(
                                                pathToNavigate
                                            )
                                        )
                                    )
                                }
                                else -> {
                                    val initialEventPath = "ShopByCategory"
                                    // Builds an underscore-joined analytics name from every path
                                    // segment plus the row id, e.g. path "Men|Shoes" and id
                                    // "Boots" give "ShopByCategory_Men_Shoes_Boots". The takeIf
                                    // guard skips an empty path, because splitting "" yields one
                                    // empty segment that would add a stray "_".
                                    val eventPath = buildString {
                                        append(initialEventPath)
                                        viewModel.categoryPath.takeIf { it.isNotEmpty() }
                                            ?.split("|")?.forEach { append("_%s".format(it.removeWhiteSpace())) }
                                        append("_%s".format(categoryRow.id.removeWhiteSpace()))
                                    }
                                    viewModel.analyticsTracker.trackAnalyticsAction(eventPath)
                                    viewModel.tracker.setEventLabel(categoryRow.name, null)
                                    // A leaf opens what its path names (its product list), through the router this screen observes.
                                    navigationRouterProvider.navigateTo(categoryRow.path, eventWrapperCallback = null)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs before the view exists, so the injected fields and the view model factory are ready for
     * onCreateView and onViewCreated; the cast fails if the application does not implement
     * ShopComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().injectExpandedTaxonomyFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is discarded; the screen's whole view is the ComposeView built below.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                RenderExpandedTaxonomyPage()
            }
        }
    }

    /**
     * Both onPause and onResume call onToolbarShown; when the host activity is not a BaseActivity
     * the safe cast makes this a no-op.
     */
    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.onToolbarShown()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.onToolbarShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            this::class.simpleName ?: "",
            "Expanded Taxonomy Fragment"
        )
        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed; each
        // event's content is acted on only when getContentIfNotHandled returns it.
        navigationRouterProvider.navigationEvents().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // leave the deep link destination before handling the new navigation model
                if (findNavController().currentDestination?.id == R.id.deepLinkActivity) {
                    NavHostFragment.findNavController(this).popBackStack()
                }
                // Any exception from handleNavigationModel is caught here, shown as a short toast,
                // and reported as a custom event carrying the message or an empty string.
                runCatching {
                    handleNavigationModel(it)
                }.onFailure {
                    Toast.makeText(requireContext(), "Unknown destination", Toast.LENGTH_SHORT)
                        .show()
                    performanceMonitor.reportCustomEvent(
                        "Navigation Error",
                        CustomPerformanceMonitorEvent.PerformanceEvent(errorMessage = it.message.orEmpty())
                    )
                }
            }
        }
        // The path must be set before loadData runs. The title is the last segment, e.g.
        // "Men|Shoes" gives "Shoes", and an empty path gives "".
        viewModel.apply {
            categoryPath = navArgs.path.orEmpty()
            toolbarTitle.value = categoryPath.split("|").lastOrNull().orEmpty()
            loadData()
        }
        viewModel.run {
            effects.observeEvent(viewLifecycleOwner) { effect ->
                when (effect) {
                    is TaxonomyEffect.OnNavigateToChildCategory -> {
                        // A child category reopens this same screen through a self-referencing
                        // action, carrying the longer path as its argument.
                        ExpandedTaxonomyFragmentDirections.actionExpandedTaxonomyFragmentToExpandedTaxonomyFragment(
                            path = effect.path
                        ).run {
                            this@ExpandedTaxonomyFragment.navigateSafely(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each router model to a destination. Some branches navigate directly by deep link,
     * others go through navigateToDeepLink with false; failures are handled by the caller's
     * runCatching.
     */
    private fun handleNavigationModel(navigationModel: ShopNavigationModel) {
        when (navigationModel) {
            is ShopNavigationModel.LandingPage -> {
                // The landing page and the discover page (further down) use the same home link,
                // with isSelected false and true respectively.
                findNavController().navigate(deepLinkNavigation.homeUrl(isSelected = false))
            }

            is ShopNavigationModel.CategoryPage -> {
                // The category id is taken from the second path segment; the slug is the
                // "parentCategory" entry of data, or null when it is missing or not a String.
                findNavController().navigate(
                    ExpandedTaxonomyFragmentDirections.actionExpandedTaxonomyFragmentToCategoryListFragment(
                        categoryId = RouterUtils.getSecondPathSegment(navigationModel.path),
                        categorySlug = navigationModel.data?.get("parentCategory") as? String
                    )
                )
            }

            is ShopNavigationModel.FamilyPage -> {
                // The product list link combines the model's search term with the category id
                // taken from the second path segment.
                findNavController().navigate(
                    DeepLinkNavigation.productListUrl(deepLinkNavigation,
                        searchKeyWord = navigationModel.searchTerm,
                        categoryId = RouterUtils.getSecondPathSegment(navigationModel.path)
                    )
                )
            }

            is ShopNavigationModel.ProductDetailPage -> {
                findNavController().navigate(
                    DeepLinkNavigation.productDetailUrl(deepLinkNavigation,
                        eCode = navigationModel.eCode
                    )
                )
            }

            is ShopNavigationModel.SearchPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.searchUrl(false), false)
            }

            is ShopNavigationModel.MovePage -> {
                findNavController().navigate(deepLinkNavigation.moveUrl())
            }

            is ShopNavigationModel.DiscoverPage -> {
                findNavController().navigate(deepLinkNavigation.homeUrl(isSelected = true))
            }

            is ShopNavigationModel.SchedulerPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.schedulerUrl(), false)
            }

            is ShopNavigationModel.CartPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.cartUrl(), false)
            }

            is ShopNavigationModel.ReleaseCalendarPage -> {
                findNavController().navigate(deepLinkNavigation.sneakerReleaseUrl())
            }

            is ShopNavigationModel.MyScoreCardPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.myScoreCardUrl(), false)
            }

            is ShopNavigationModel.AccountPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.myAccountUrl(), false)
            }

            is ShopNavigationModel.StaticPage -> {
                // A static page path is relative, so the base URL resource is prepended;
                // FullUrlStaticPage below opens its path unchanged.
                CustomTabsWebViewUtility.openCustomTab(
                    this,
                    "${getString(R.string.base_url)}${navigationModel.path}"
                )
            }

            is ShopNavigationModel.PageNotFound -> {
                // An unknown page shows a toast with its path instead of navigating.
                Toast.makeText(
                    requireContext(),
                    "Navigation: PAGE NOT FOUND: ${navigationModel.path}",
                    Toast.LENGTH_SHORT
                ).show()
            }

            is ShopNavigationModel.BrandActivationPage, is ShopNavigationModel.CheckInPage -> {
            }

            is ShopNavigationModel.FullUrlStaticPage -> {
                CustomTabsWebViewUtility.openCustomTab(
                    this,
                    navigationModel.path
                )
            }
        }
    }
}
