/*
 * Shows the in-store landing screen and routes the user from it to cart, search, favorites,
 * barcode scan, store info, store map, account, rewards and feedback. Dependencies are injected in
 * onAttach. onViewCreated binds the layout, starts collectors on the view model's landing state,
 * effects and cart count, wires click listeners and promo content, and observes router navigation
 * events. onResume and onStop set and restore the status bar color and toolbar height.
 * updateLoginState switches between the sign-in widget and the rewards widget, and runs again
 * after a successful sign-in.
 */
package com.landelin.shop.landing

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.addDeviceBackCallback
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.router.RouterUtils
import com.landelin.core.router.model.ShopNavigationModel
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardsAndUserInfo
import com.landelin.repositories.account.models.RewardsState
import com.landelin.repositories.account.models.ScoreCard
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.FeedBackComposeWidget
import com.landelin.reusuableui.widget.FeedBackPrimaryCard
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentStoreModeLandingBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.landing.viewmodel.StoreModeAuthenticationState
import com.landelin.shop.landing.viewmodel.StoreModeLandingEffect
import com.landelin.shop.landing.viewmodel.StoreModeLandingState
import com.landelin.shop.landing.viewmodel.StoreModeLandingViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StoreModeLandingFragment : Fragment(R.layout.fragment_store_mode_landing) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so each binding!! below assumes the view
     * still exists; only the posted badge update checks for null instead.
     */
    var binding: FragmentStoreModeLandingBinding? = null
    /**
     * Holds the status bar color from before this screen changed it. It is captured only while
     * null, so the first color seen in onResume is kept and later resumes do not overwrite it.
     */
    private var savedStatusBarColor: Int? = null

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var navigationRouter: NavigationRouterProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built on first access, which needs viewModelFactory, so the view model must not be read
     * before injection in onAttach.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StoreModeLandingViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Injection runs here, before onViewCreated and onResume read any of the lateinit fields.
        super.onAttach(context)
        // Inject dependencies from the shop component
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    /**
     * Only the exit animation is customised: the fragment slides up by the full screen height over
     * one second. With heightPixels of 2000, the view moves from Y offset 0 to -2000. Entering
     * falls back to the default animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val deviceHeight = resources.displayMetrics.heightPixels
        val startAnimation =
            TranslateAnimation(0f, 0f, 0f, (-1 * deviceHeight).toFloat())
        startAnimation.duration = 1000L
        return if (enter) {
            super.onCreateAnimation(transit, enter, nextAnim)
        } else {
            startAnimation
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each resume sets the toolbar height to 8, shows the toolbar and paints the status bar
     * surfacePrimary. It then asks the view model to refresh the store, in a coroutine tied to the
     * view lifecycle and run while resumed.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity as? BaseActivity
        activity?.apply {
            setToolbarHeight(8)
            onToolbarShown()
            // Capture the current status bar color and save it locally so we are able to reset it when the screen is no
            // longer in the foreground
            if (this@StoreModeLandingFragment.savedStatusBarColor == null) {
                this@StoreModeLandingFragment.savedStatusBarColor = window?.statusBarColor
            }
            window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.surfacePrimary)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.refreshStore()
        }
    }

    /**
     * Undoes onResume: restores the saved status bar color if one was captured and sets the
     * toolbar height back to 0.
     */
    override fun onStop() {
        super.onStop()
        savedStatusBarColor?.let { savedColor ->
            activity?.window?.statusBarColor = savedColor
        }

        (activity as? BaseActivity)?.setToolbarHeight(0)
    }

    /**
     * Binds the layout, then sets up collectors and listeners. Most UI updates come from flows
     * collected only while RESUMED, so they stop when the screen leaves the foreground and restart
     * on return.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentStoreModeLandingBinding.bind(view)

        // The class's simple name labels the performance session, with an empty string if the name
        // is unavailable.
        performanceMonitor.setSessionLabel(
            StoreModeLandingFragment::class.simpleName ?: "",
            "StoreMode Landing Fragment"
        )

        // With the store map feature on, the feedback card is hidden and the store info and map
        // buttons are shown. With it off, this block leaves their visibility as the layout sets
        // it.
        if (viewModel.featureFlagManager.isStoreMapEnabled()) {
            binding!!.apply {
                feedbackComposeView.isVisible =
                    false
                storeInfoButton.isVisible = true
                storeMapButton.isVisible = true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                // collectLatest drops an unfinished update when a newer state arrives. Ready shows
                // the store name, StoreInfoUnknown shows its message, and any other state leaves
                // the text as it was.
                viewModel.landingState.collectLatest { storeModeLandingState ->
                    when (storeModeLandingState) {
                        is StoreModeLandingState.Ready -> {
                            binding!!.storeNameText.text = storeModeLandingState.storeName
                        }

                        is StoreModeLandingState.StoreInfoUnknown -> {
                            binding!!.storeNameText.text = storeModeLandingState.message
                        }

                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                // One-off effects from the view model. Each branch navigates or opens a form, and
                // the whole collector is cancelled whenever the view drops below RESUMED.
                viewModel.effects.collectLatest { storeModeLandingEffect ->
                    when (storeModeLandingEffect) {
                        is StoreModeLandingEffect.OnShowScoreCard -> {
                            findNavController().navigate(
                                deepLinkNavigation.scoreDetailUrl()
                            )
                        }

                        is StoreModeLandingEffect.OnLeaveFeedback -> {
                            val storeNumber = storeModeLandingEffect.storeNumber
                            // The feedback form opens only when remote config supplies a store
                            // mode form id; otherwise the tap does nothing. The store number goes
                            // along as a custom parameter.
                            remoteConfigManager.feedbackConfig?.storeModeFormId
                                    ?.let { storeModeFeedbackFormId ->
                                        SupportAndFeedbackManager.showFeedbackForm(
                                            storeModeFeedbackFormId,
                                            SupportAndFeedbackManager.SupportAndFeedbackCustomParams.StoreNumber(storeNumber),
                                            {},
                                            {
                                                // On a form error, a dialog offers the customer
                                                // service number from resources together with the
                                                // feedback error message.
                                                AlertDialogUtil.showPhoneCallDialog(
                                                    requireContext(),
                                                    getString(R.string.feedback_customer_service_number),
                                                    getString(R.string.feedback_error_message)
                                                )
                                            }
                                        )
                                    }
                        }

                        is StoreModeLandingEffect.OnShowOfferCard -> findNavController().navigate(
                            deepLinkNavigation.scoreCardOfferQrUrl(
                                rewardCertificateCode = storeModeLandingEffect.rewardCertificateCode,
                                expirationDate = storeModeLandingEffect.expirationDate
                            )
                        )

                        is StoreModeLandingEffect.OnStoreMapCardTapped -> {
                            // Reaches the same destination as the store map button below.
                            findNavController().navigate(R.id.storeMapFragment)
                        }
                    }
                }
            }
        }

        // Click handlers launch in the view lifecycle scope, so any pending navigation is
        // cancelled if the view is destroyed.
        binding!!.cartButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                openCart()
            }
        }

        binding!!.accountIcon.setOnClickListener {
            findNavController().navigate(R.id.accountFragment)
        }
        // The Compose feedback card forwards its tap to the view model, which replies with an
        // OnLeaveFeedback effect handled above.
        binding!!.feedbackComposeView.setContent {
            FeedBackPrimaryCard(iconRes = R.dimen.size_10) {
                FeedBackComposeWidget {
                    viewModel.onLeaveFeedbackClicked()
                }
            }
        }

        binding!!.searchBar.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                openSearch()
            }
        }

        // Background and elevation are applied only when the widget's inner binding has a root.
        // The click listener starts the interactive sign-in flow.
        binding!!.authenticationWidget.apply {
            // Card styling applies only once the widget's own view binding is available
            if (this.binding?.root != null) {
                background = ContextCompat.getDrawable(context, R.drawable.store_mode_card_background)
                elevation = resources.getDimension(R.dimen.size_10)
            }
            setClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    signIn()
                }
            }
        }

        // Sets the initial choice between the sign-in widget and the rewards widget for the
        // current login status.
        updateLoginState()

        binding!!.favoritesButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                openFavorites()
            }
        }

        binding!!.scanBarcodeButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                scanBarcode()
            }
        }

        binding!!.storeInfoButton.setOnClickListener {
            // The view model's current store is passed to the store info screen under
            // STORE_INFO_KEY.
            findNavController().navigate(R.id.storeLocatorInformationFragment, bundleOf(StoreInfoFragment.STORE_INFO_KEY to viewModel.store))
        }

        binding!!.storeMapButton.setOnClickListener {
            findNavController().navigate(R.id.storeMapFragment)
        }

        // The promo appears only when remote config has a promo with both a non-empty title and
        // subtitle. Each tap on the expand icon flips the visibility of both the promo details and
        // the rewards widget, animated over 250 ms from the root.
        remoteConfigManager.storeModeConfig?.promoConfig?.let { promoDetails ->
            val autoTransition = AutoTransition().setDuration(250L)
            if (!promoDetails.title.isNullOrEmpty() && !promoDetails.subTitle.isNullOrEmpty()) {
                binding!!.promoTitle.text = promoDetails.title
                binding!!.promoSubtitle.text = promoDetails.subTitle
                binding!!.promoGroup.isVisible = true
                binding!!.promoExpandIcon.setOnClickListener {
                    TransitionManager.beginDelayedTransition(
                        binding!!.root,
                        autoTransition
                    )
                    binding!!.promoDetailsLayout.isVisible = !binding!!.promoDetailsLayout.isVisible
                    binding!!.rewardsAndOffersWidget.isVisible = !binding!!.rewardsAndOffersWidget.isVisible
                }
            }
        }

        // Badge updates are posted to the cart button's message queue, and binding?.run skips the
        // update if the view was destroyed before the post ran.
        viewModel.cartItemCount.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) {
            binding!!.cartButton.post {
                binding?.run {
                    updateBadgeCount(it, cartButton)
                }
            }
        }

        // Requested after every collector and listener is in place.
        viewModel.loadStoreInfo()

        // Back leaves store mode first and pops the landing only after exitStoreMode returns in
        // the same coroutine.
        addDeviceBackCallback {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.storeModeManager.exitStoreMode()
                // Then the landing gives way to the screen below it, whether store mode was on or not.
                findNavController().popBackStack()
            }
        }

        // Router events are acted on only when getContentIfNotHandled returns a destination.
        // Category pages take their id from the second path segment and the parent name from the
        // parentCategory entry when it is a String, or an empty string otherwise. Family pages
        // turn null facets and sort into empty strings. Destinations not listed are printed and
        // ignored.
        navigationRouter.navigationEvents().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { destination ->
                when (destination) {
                    is ShopNavigationModel.CategoryPage -> findNavController().navigate(
                        ShopLandingFragmentDirections.actionShopLandingFragmentToCategoryListFragment(
                            categoryId = RouterUtils.getSecondPathSegment(destination.path),
                            parentCategoryName = destination.data?.get("parentCategory") as? String ?: ""
                        )
                    )

                    is ShopNavigationModel.FamilyPage -> findNavController().navigate(
                        DeepLinkNavigation.productListUrl(
                            deepLinkNavigation,
                            destination.searchTerm,
                            destination.path,
                            filterFacets = destination.filterFacets ?: "",
                            selectedSort = destination.selectedSort ?: ""
                        )
                    )

                    is ShopNavigationModel.ProductDetailPage -> {
                        findNavController().navigate(
                            DeepLinkNavigation.productDetailUrl(
                                deepLinkNavigation,
                                eCode = destination.eCode,
                                variant = destination.productSku
                            )
                        )
                    }

                    is ShopNavigationModel.CartPage -> {
                        findNavController().navigate(deepLinkNavigation.cartUrl())
                    }

                    else -> {
                        println("Received deeplink but ignored while in store mode")
                    }
                }
            }
        }
        // The screen is tracked once the view is built. Each outgoing navigation below tracks its
        // own action.
        analyticsManager.trackState("Store Mode Landing")
    }

    /**
     * Like the other navigation helpers below, it calls clearAthleteId with its own tag before
     * navigating, so each entry point is told apart.
     */
    private fun openCart() {
        analyticsManager.clearAthleteId("StoreModeLanding_Cart")
        findNavController().navigate(deepLinkNavigation.cartUrl())
    }

    private fun openSearch() {
        analyticsManager.clearAthleteId("StoreModeLanding_Search")
        findNavController().navigate(deepLinkNavigation.searchUrl(isSelected = true))
    }

    private fun openFavorites() {
        analyticsManager.clearAthleteId("StoreModeLanding_Favorites")
        findNavController().navigate(deepLinkNavigation.favoritesUrl(isSelected = true))
    }

    private fun scanBarcode() {
        analyticsManager.clearAthleteId("StoreModeLanding_ScanBarcode")
        // The barcode deep link comes from a string resource and is parsed into a Uri for
        // navigation.
        val url = deepLinkNavigation.resourceProvider.getString(R.string.deeplink_barcode)
        findNavController().navigate(Uri.parse(url))
    }

    /**
     * Runs an interactive, non-silent login. Only LoginSuccess changes anything: the widgets are
     * refreshed, and a new account is also sent to the additional account info screen. Any other
     * result leaves the screen unchanged.
     */
    private suspend fun signIn() {
        authenticationRepository.login(
            requireActivity(),
            silently = false
        ).also { loginResult ->
            if (loginResult is AuthenticationState.LoginSuccess) {
                updateLoginState()
                if (loginResult.isNewAccount) {
                    findNavController().navigate(deepLinkNavigation.additionalAccountInfoUrl())
                }
            }
        }
    }

    private fun updateLoginState() {
        // The login status is mapped to a store mode state, and the when below picks between its
        // two cases.
        val state = if (viewModel.accountRepository.isLoggedIn()) {
            StoreModeAuthenticationState.StoreModeLoggedIn
        } else {
            StoreModeAuthenticationState.StoreModeNotLoggedIn
        }

        when (state) {
            is StoreModeAuthenticationState.StoreModeLoggedIn -> {
                // When signed in, rewards are loaded, the sign-in widget is hidden and a shimmer
                // is shown. The shimmer stays until rewardsAndUserInfo emits a result, whatever
                // kind it is. Each call to updateLoginState registers another observer on the view
                // lifecycle.
                viewModel.loadRewards()
                binding!!.rewardsAndOffersWidget.let { rewardsAndOffers ->
                    binding!!.authenticationWidget.isVisible = false
                    binding!!.rewardsShimmer.isVisible = true
                    viewModel.rewardsAndUserInfo.observe(
                        viewLifecycleOwner
                    ) { result ->
                        binding!!.rewardsShimmer.isVisible = false
                        // Only HasRewardData fills the widget; any other result just leaves the
                        // shimmer hidden.
                        when (result) {
                            is RewardsAndUserInfo.HasRewardData -> {
                                // The click handler receives the tapped item. Score cards and
                                // offers go to the view model, which answers with effects. Active
                                // rewards open their QR screen directly, with a null online
                                // certificate code sent as an empty string.
                                binding!!.rewardsAndOffersWidget.bindRewards(result.rewards, {
                                    when (it) {
                                        is ScoreCard -> {
                                            viewModel.onScoreCardClicked(it)
                                        }

                                        is RewardsState.Active -> {
                                            analyticsManager.clearAthleteId("StoreModeLanding_ScoreCardReward")
                                            findNavController().navigate(
                                                deepLinkNavigation.rewardCardQrUrl(
                                                    expirationDate = it.reward.expirationDate,
                                                    amount = it.reward.rewardAmount,
                                                    rewardCertificateNumber = it.reward.rewardCertificateNumber,
                                                    onlineCertificateCode = it.reward.onlineCertificateCode.orEmpty()
                                                )
                                            )
                                        }

                                        is Offer -> {
                                            viewModel.onOfferClicked(it)
                                        }
                                    }
                                }, true, result.isExpanded)
                            }

                            else -> {
                                // no-op
                            }
                        }
                    }

                    // Styles the rewards widget header: the title's start margin is set to 0 and
                    // its other margins are written back unchanged, the title gets the score card
                    // text, and the header gets a lime background with no bottom padding. This
                    // runs only when the widget's inner binding exists, and invalidate asks for a
                    // redraw.
                    with(rewardsAndOffers) {
                        val headerText = getString(R.string.score_card_title)
                        this.binding?.let {
                            it.titleText.apply {
                                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                                    val topMargin = params.topMargin
                                    val rightMargin = params.marginEnd
                                    val bottomMargin = params.bottomMargin

                                    params.marginStart = 0
                                    params.topMargin = topMargin
                                    params.marginEnd = rightMargin
                                    params.bottomMargin = bottomMargin
                                }
                                text = headerText
                            }

                            it.headerContainer.apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.greenLimeColor_light
                                    )
                                )
                                setPadding(paddingLeft, paddingTop, paddingRight, 0)
                            }
                        }
                        invalidate()
                    }
                    binding!!.authenticationWidget.isVisible = false
                }
            }

            is StoreModeAuthenticationState.StoreModeNotLoggedIn -> {
                // When signed out, only the sign-in widget is shown; the rewards widget's
                // visibility is left as it is.
                binding!!.authenticationWidget.isVisible = true
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
