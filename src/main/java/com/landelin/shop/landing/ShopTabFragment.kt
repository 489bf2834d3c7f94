/*
 * Builds the Shop tab's screen from FragmentShopTabBinding and connects it to a fragment-scoped
 * ShopTabViewModel. Dependencies are injected in onAttach; onViewCreated then attaches click
 * listeners, starts flow collectors and LiveData observers, applies the current sign-in state and
 * triggers the loads, whose results come back through those observers. Helper classes in the
 * package receive the fragment itself and work through its public members such as binding,
 * viewModel, snapShotView, storeModeState and maxTop. The sign-in state decides whether the
 * rewards snapshot or the sign-in buttons show, and authenticateUser applies it again after a
 * login.
 */
package com.landelin.shop.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateToDeepLink
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.reusuableui.composables.components.RecommendedItemEvent
import com.landelin.reusuableui.onboardbrands.listener.OnBoardBrandsNavigationListener
import com.landelin.reusuableui.snapshot.view.SnapShotView
import com.landelin.shop.databinding.FragmentShopTabBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.landing.viewmodel.ShopTabViewModel
import com.landelin.shop.sneakerrelease.adapter.SneakerReleaseProductAdapter
import com.landelin.shop.widget.CTAWidgetState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The Shop tab of the home: rewards snapshot (signed in) or sign-in links, store-mode banner,
 * featured teaser and carousel, partner-brand link card, recommendations, sneaker releases and the
 * home ad. Its pieces (observers, listeners, handlers in this package) do the work; this class
 * wires them to the view model.
 */
class ShopTabFragment : Fragment(), OnBoardBrandsNavigationListener {

    @Inject
    lateinit var navigationRouter: NavigationRouterProvider

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var dataStoreManager: DatastoreManager

    /**
     * Created on first read and scoped to the fragment rather than its view, so the same instance
     * and its loaded data outlive view recreation; it needs viewModelFactory, so it must not be
     * read before onAttach.
     */
    val viewModel: ShopTabViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ShopTabViewModel::class.java]
    }

    fun viewModel(): ShopTabViewModel = viewModel

    fun tabViewModel(): ShopTabViewModel = viewModel

    fun analytics(): AnalyticsManager = analyticsManager

    /** Opens a link of the app (a sneaker release's CTA) inside the app. */
    fun deepLinkNavigation(): ShopTabFragment = this

    fun resolveDeepLinkToSelf(link: String, extras: Bundle?) {
        findNavController().navigateToDeepLink(link)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView because the fragment outlives its view;
     * code that may run after the view is gone checks this field, since binding throws on null.
     */
    private var _binding: FragmentShopTabBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: FragmentShopTabBinding get() = _binding!!

    /** Reused by ShopTabScrollListener for the impression view's position. */
    val locationOnScreen = IntArray(2)

    /** Lowest top of the impression view seen so far. */
    var maxTop: Int = 0

    /**
     * Exists only while signed in with a view; set back to null on sign-out and in onDestroyView,
     * so readers use safe calls.
     */
    var snapShotView: SnapShotView? = null

    var sneakerReleaseAdapter: SneakerReleaseProductAdapter? = null

    /**
     * Compose state, so composables that read it recompose when it changes; it stays NotEnabled
     * until storeModeCtaState first emits.
     */
    val storeModeState: MutableState<CTAWidgetState> = mutableStateOf(CTAWidgetState.NotEnabled)

    /**
     * Injection happens here, before onCreateView reads performanceMonitor; an application that
     * does not implement ShopComponentProvider makes the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).getShopComponent().injectShopTabFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        performanceMonitor.setSessionLabel(ShopTabFragment::class.simpleName ?: "", "Shop Tab")
        _binding = FragmentShopTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view so the first position the scroll listener measures always counts
        // as the lowest top so far.
        maxTop = Int.MAX_VALUE

        // One listener class serves all four buttons; the second argument is a distinct code per
        // button: 0 favorites, 1 sign in, 2 create account, 3 sneaker-release view all.
        binding.favoritesButton.setOnClickListener(ShopTabClickListener(this, 0))
        binding.signInButton.setOnClickListener(ShopTabClickListener(this, 1))
        binding.createAccountButton.setOnClickListener(ShopTabClickListener(this, 2))
        binding.sneakerReleaseLayout.sneakerReleaseViewAll.setOnClickListener(ShopTabClickListener(this, 3))

        sneakerReleaseAdapter = SneakerReleaseProductAdapter(SneakerReleaseClickHandler(this))
        binding.sneakerReleaseLayout.sneakerReleaseRecyclerView.adapter = sneakerReleaseAdapter

        binding.storeModeCtaView.setContent { StoreModeCtaContent(this) }
        binding.carouselWidget.setOnClickActionListener { _, _, link, _, _ -> navigationRouter.navigate(link, null) }
        binding.nikeConnectedWidget.setOnClickListener { ShopTabOnboardingAction(this).invoke() }

        ScrollPositionRestorer(this).invoke(binding.scrollView)

        viewLifecycleOwner.lifecycleScope.launch { observeHomeContent(this@ShopTabFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels the collection when the view stops and starts it
            // again on the next start, so the state is not written while the tab is in the
            // background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.storeModeCtaState.collect { storeModeState.value = it }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // adContent is a StateFlow, so each restart delivers its current value again, null
                // included, to a new AdContentObserver.
                viewModel.adContent.collect { AdContentObserver(this@ShopTabFragment).invoke(it) }
            }
        }
        // loadCustomerRewards sets pointsSummary before posting, so a successful load's summary is
        // already there when this runs; while signed out snapShotView is null and nothing is
        // bound.
        viewModel.customerRewards.observe(viewLifecycleOwner) { rewards ->
            viewModel.pointsSummary?.let { snapShotView?.bindPointsSummary(it, resourceProvider) }
            CustomerRewardsObserver(this).invoke(rewards)
        }
        viewModel.recommendedProducts.observe(viewLifecycleOwner, RecommendedProductsObserver(this))
        viewModel.sneakerReleases.observe(viewLifecycleOwner, SneakerReleaseStatusHandler(this))
        viewModel.nikeConnectedStatus.observe(viewLifecycleOwner, NikeConnectedStatusObserver(this))

        // Applied before the loads so that, when signed in, the snapshot view exists and the
        // rewards load has been started.
        handleAuthState(authenticationRepository.authState())
        viewModel.loadRecommendedProducts()
        viewModel.loadSneakerReleases()
        viewModel.loadAd()
        // With the flag off the link status is not requested here and the widget is hidden;
        // onNextRequested still requests it.
        if (featureFlagRepository.isNikeHomeTabEnabled()) {
            viewModel.getNikeConnectedStatus()
        } else {
            binding.nikeConnectedWidget.hide()
        }
    }

    /** Signed in: the rewards snapshot replaces the sign-in links, and its toggle scrolls to the top. */
    fun handleAuthState(authState: AuthenticationState) {
        val signedIn = authState is AuthenticationState.LoginSuccess
        binding.signInButton.isVisible = !signedIn
        binding.createAccountButton.isVisible = !signedIn
        if (signedIn) {
            // Built once per view, so repeated signed-in calls add no second snapshot to the
            // container, though each one reloads the rewards.
            if (snapShotView == null) {
                snapShotView = SnapShotView(requireContext()).also {
                    it.setupToggleClick()
                    it.setOnExpandListener(SnapShotToggleObserver(this))
                    binding.snapShotContainer.addView(it)
                }
            }
            viewModel.loadCustomerRewards()
        } else {
            binding.snapShotContainer.removeAllViews()
            snapShotView = null
        }
    }

    /** Sign in or create an account; a new account goes on to the additional account info. */
    fun authenticateUser() {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = authenticationRepository.login(requireActivity(), silently = false)
            // The login suspends while the sign-in UI is up; handleAuthState reads binding, which
            // would throw once onDestroyView has cleared _binding, hence the check.
            if (_binding != null) handleAuthState(result)
            // Only a successful login that created a new account goes on to the additional account
            // info; a returning member stays on the tab.
            if (result is AuthenticationState.LoginSuccess && result.isNewAccount) {
                findNavController().navigate(deepLinkNavigation.additionalAccountInfoUrl())
            }
        }
    }

    fun recommendedClick(event: RecommendedItemEvent) {
        analyticsManager.trackEvent("Home_Recommended_${event.product.eCode}")
        openProduct(event)
    }

    fun recentlyViewedClick(event: RecommendedItemEvent) {
        analyticsManager.trackEvent("Home_RecentlyViewed_${event.product.eCode}")
        openProduct(event)
    }

    /**
     * Both product click paths end here: the detail link is built from the injected
     * deepLinkNavigation and the product's eCode.
     */
    private fun openProduct(event: RecommendedItemEvent) {
        findNavController().navigate(DeepLinkNavigation.productDetailUrl(deepLinkNavigation, event.product.eCode))
    }

    /**
     * The onboarding dialog is closed and the link status requested again so the widget can show
     * the new state; going back only closes it.
     */
    override fun onNextRequested(dialog: DialogFragment) {
        dialog.dismiss()
        viewModel.getNikeConnectedStatus()
    }

    override fun onBackRequested(dialog: DialogFragment) {
        dialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // super runs first while binding is still set; the adapter is detached and the view
        // references dropped before _binding is cleared, since the fragment instance outlives its
        // view.
        binding.sneakerReleaseLayout.sneakerReleaseRecyclerView.adapter = null
        sneakerReleaseAdapter = null
        snapShotView = null
        _binding = null
    }
}
