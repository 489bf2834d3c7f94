/*
 * Shows a category page: a header with an image, a title, a subtitle and an optional delivery-date
 * label, a compose toolbar, and a list of subcategories, all fed by LiveData from
 * CategoryViewModel. Fields are injected in onAttach. onCreateView then builds the binding and
 * registers its observers, and onViewCreated reads the navigation arguments and asks the view
 * model to load data for the path. A tap on a subcategory builds a prefixed path and hands it to
 * the view model's navigation router. Events observed on the injected navigationRouter are
 * dispatched by handleNavigation to graph destinations, deep links or custom tabs.
 */
package com.landelin.shop.clp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.navigateToDeepLink
import com.landelin.core.extensions.toSpanned
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.router.RouterUtils
import com.landelin.core.router.model.ShopNavigationModel
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.clp.model.PageType
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.shop.R
import com.landelin.shop.clp.adapter.CategoryListViewAdapter
import com.landelin.shop.clp.viewmodel.CategoryViewModel
import com.landelin.shop.databinding.FragmentCategoryBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.landing.ShopLandingFragmentDirections
import javax.inject.Inject

class CategoryFragment : Fragment(R.layout.fragment_category) {
    @Inject lateinit var navigationRouter: NavigationRouterProvider
    @Inject lateinit var deepLinkNavigation: DeepLinkNavigation
    @Inject lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject lateinit var featureFlagRepository: FeatureFlagRepository
    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory is first read when the view model is first used; reading it before
     * onAttach has injected viewModelFactory would throw, because the lateinit property is still
     * unset.
     */
    val categoryViewModel: CategoryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CategoryViewModel::class.java)
    }

    /**
     * Exists only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    private var binding: FragmentCategoryBinding? = null
    private var adapter: CategoryListViewAdapter? = null
    /**
     * Set from the parentCategory argument in onViewCreated; when present, it changes both the
     * analytics label and the navigation arguments built in the subcategory click handler.
     */
    private var parentLabel: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().injectCategoryFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryBinding.inflate(inflater)

        // The event is acted on only when getContentIfNotHandled yields a model.
        navigationRouter.navigationEvents().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { model ->
                // navigation graph destination that is popped before routing
                if (findNavController().currentDestination?.id == R.id.deepLinkActivity) {
                    NavHostFragment.findNavController(this).popBackStack()
                }
                // A failure while routing is reported as a custom performance event instead of
                // being rethrown; a throwable without a message is reported with an empty string.
                try {
                    handleNavigation(model)
                } catch (e: Throwable) {
                    performanceMonitor.reportCustomEvent("Navigation Error",
                        CustomPerformanceMonitorEvent.PerformanceEvent(errorMessage = e.message
                            ?: ""))
                }
            }
        }
        
        // Example: a subcategory named "Running Shoes" becomes "RunningShoes". With parentLabel
        // "Men" the label is "LN_Men_RunningShoes" and no arguments are passed. With no parent and
        // a CATEGORY page, the map parentCategory=RunningShoes is passed and an empty label is
        // tracked. In any other case the label is "LN_RunningShoes". A null name is replaced by
        // "LABEL_MISSING".
        adapter = CategoryListViewAdapter(requireContext(), clpListener = { subCategory ->
            val name: String = subCategory.name?.replace(" ", "") ?: "LABEL_MISSING"
            var analyticLabel = ""
            val navigationArguments = if (parentLabel != null) {
                analyticLabel = String.format("LN_%s_%s", parentLabel, name)
                null
            } else if (subCategory.pageType == PageType.CATEGORY) {
                // Same key that the CategoryPage branch of handleNavigation reads from model.data.
                mapOf("parentCategory" to name)
            } else {
                analyticLabel = String.format("LN_%s", name)
                null
            }
            categoryViewModel.analyticsTracker.trackClpDeepLinkEvent(analyticLabel)
            val prefix = when (subCategory.pageType) {
                PageType.CATEGORY -> "/c"
                PageType.FAMILY, PageType.SUPER_FAMILY, PageType.SEARCH -> "/f"
                PageType.STATIC -> "/s"
                else -> "/"
            }
            categoryViewModel.navigationRouter.navigate(prefix + "/" + subCategory.seoToken, navigationArguments)
        })
        binding!!.categoryRecyclerView.addItemDecoration(
            ItemDecoratorWithoutLastDivider(ResourcesCompat.getDrawable(resources, R.drawable.divider, null))
        )
        binding!!.categoryRecyclerView.run {
            // Qualified because inside run the bare name adapter refers to the RecyclerView's own
            // property.
            adapter = this@CategoryFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            // Turned off so the list does not take nested scroll gestures itself.
            isNestedScrollingEnabled = false
        }
        // A blank name keeps the empty toolbar set in onViewCreated; each emission replaces the
        // whole list through submitList.
        categoryViewModel.category.observe(viewLifecycleOwner) { categoryData ->
            if (categoryData.name.isNotBlank()) {
                setUpToolbar(categoryData.name)
            }
            adapter?.submitList(categoryData.subcategories)
        }

        categoryViewModel.headerImage.observe(viewLifecycleOwner) { categoryHeader ->
            val imagePath = categoryHeader.imageUrl
            // An empty or null URL leaves any image already shown in place.
            if (!imagePath.isNullOrEmpty()) {
                binding!!.categoryImage.loadImage(imagePath)
            }
            // A null title sets null text, which clears the header title.
            binding!!.headerTitle.text = categoryHeader.title?.toSpanned()
            binding!!.subtitle.text = categoryHeader.subtitle
            val showEddLabel = categoryHeader.isEddEnabled
            binding!!.eddLabel.run {
                if (showEddLabel) {
                    visibility = View.VISIBLE
                    text = getString(R.string.md_edd_label, categoryHeader.eddDate)
                    setOnClickListener {
                        categoryViewModel.trackClpEddClick(categoryHeader)
                        // Fixed flags handed to shipmentUrl to build the deep link, which is then
                        // opened without clearing the selected store.
                        val metaMap = mapOf(
                            "SHIPMENT_FLAG" to "true",
                            "PLACED_IN_STORE" to "false",
                            "ECODE_QTYCHANGED" to "true"
                        )
                        val url = deepLinkNavigation.shipmentUrl(metaMap)
                        findNavController().navigateToDeepLink(url, isClearSelectedStore = false)
                    }
                } else {
                    // INVISIBLE rather than GONE, so the label keeps its space and the header
                    // layout does not shift.
                    visibility = View.INVISIBLE
                }
            }
        }

        return binding!!.root
    }

    /**
     * Called with an empty title from onViewCreated and again once the category name arrives; each
     * call replaces the compose content, and the composition is disposed together with the view
     * tree's lifecycle.
     */
    private fun setUpToolbar(text: String) {
        binding!!.toolbar.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppBar(title = text, showBackIcon = true, rightActionIcon = R.drawable.ic_search, onAppBarEvent = ::handleAppBarEvent)
            }
        }
    }

    /**
     * The right action and the search card both open search with enableFunctionality set to false,
     * the back action pops the stack, and every other event is ignored.
     */
    private fun handleAppBarEvent(action: AppBarEvents) {
        when (action) {
            AppBarEvents.OnRightActionClickListener, AppBarEvents.OnSearchCardClickListener -> navigateSafely(CategoryFragmentDirections.actionCategoryFragmentToSearchProductFragment(enableFunctionality = false))
            AppBarEvents.OnBackClickListener -> findNavController().popBackStack()
            else -> {}
        }
    }

    /**
     * Each ShopNavigationModel type maps to one target; category and family pages take their id
     * from the second segment of model.path.
     */
    private fun handleNavigation(model: ShopNavigationModel) {
        when (model) {
            is ShopNavigationModel.LandingPage -> {
                // The landing page and the discover page both use homeUrl and differ only in the
                // isSelected flag.
                findNavController().navigate(deepLinkNavigation.homeUrl(isSelected = false))
            }
            is ShopNavigationModel.CategoryPage -> {
                // The parentCategory entry is passed on only if it is a String; otherwise it
                // becomes null through the safe cast.
                findNavController().navigate(ShopLandingFragmentDirections.actionShopLandingFragmentToCategoryListFragment(RouterUtils.getSecondPathSegment(model.path), model.data?.get("parentCategory") as? String))
            }
            is ShopNavigationModel.FamilyPage -> {
                findNavController().navigate(DeepLinkNavigation.productListUrl(deepLinkNavigation, searchKeyWord = model.searchTerm, categoryId = RouterUtils.getSecondPathSegment(model.path)))
            }
            is ShopNavigationModel.StaticPage -> {
                // Static pages build their URL from a string resource that is formatted with the
                // path, whereas full-URL pages open the path unchanged.
                CustomTabsWebViewUtility.openCustomTab(this, getString(R.string.staticPageUrl, model.path))
            }
            is ShopNavigationModel.FullUrlStaticPage -> {
                CustomTabsWebViewUtility.openCustomTab(this, model.path)
            }
            is ShopNavigationModel.ProductDetailPage -> {
                findNavController().navigate(DeepLinkNavigation.productDetailUrl(deepLinkNavigation, model.eCode))
            }
            is ShopNavigationModel.BrandActivationPage, is ShopNavigationModel.CheckInPage -> {

            }
            is ShopNavigationModel.MovePage -> {
                findNavController().navigate(deepLinkNavigation.moveUrl())
            }
            is ShopNavigationModel.ReleaseCalendarPage -> {
                findNavController().navigate(deepLinkNavigation.sneakerReleaseUrl())
            }
            is ShopNavigationModel.AccountPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.myAccountUrl(), isClearSelectedStore = false)
            }
            is ShopNavigationModel.CartPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.cartUrl(), isClearSelectedStore = false)
            }
            is ShopNavigationModel.DiscoverPage -> {
                findNavController().navigate(deepLinkNavigation.homeUrl(isSelected = true))
            }
            is ShopNavigationModel.MyScoreCardPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.myScoreCardUrl(), isClearSelectedStore = false)
            }
            is ShopNavigationModel.SchedulerPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.schedulerUrl(), isClearSelectedStore = false)
            }
            is ShopNavigationModel.SearchPage -> {
                findNavController().navigateToDeepLink(deepLinkNavigation.searchUrl(false), isClearSelectedStore = false)
            }
            is ShopNavigationModel.PageNotFound -> {
                // The unmatched path is shown in a short toast and no navigation takes place.
                Toast.makeText(requireContext(), "Navigation: PAGE NOT FOUND: ${model.path}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Dropping the adapter and the binding lets the old view hierarchy be collected while the
     * fragment instance may still live on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding = null
    }

    /**
     * Order here: label the performance session, read the arguments, start the view model's
     * collection, request data for the path, then show the activity toolbar with an empty title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(source = CategoryFragment::class.simpleName.orEmpty(), description = "Category Fragment")

        var pageArgument: String? = null
        arguments?.let {
            pageArgument = CategoryFragmentArgs.fromBundle(it).path
        }
        // parentLabel is assigned only when the argument is non-null, so an earlier value stays in
        // place otherwise.
        arguments?.let {
            CategoryFragmentArgs.fromBundle(it).parentCategory?.let {
                parentLabel = it
            }
        }
        categoryViewModel.collectCategoryData()

        // Without a path argument no category or header data is requested, and the page keeps only
        // its empty toolbar.
        pageArgument?.let {
            categoryViewModel.getCategoryInfo(it)
            categoryViewModel.getHomrHeader(it)
        }
        (activity as BaseActivity).onToolbarShown()
        setUpToolbar("")
    }

    companion object
}
