/*
 * Runs the product detail page: when the view is created it shows the shimmer, wires the toolbar
 * and error retry, registers observers on the view model's LiveData and flows plus three
 * fragment-result listeners, and only then requests the product. The observers and listeners are
 * separate classes that call back into the public helpers here to switch the shimmer, update the
 * add to cart button, show badges and navigate. Widget effects go through handleEffect, which
 * sends each one to a view model, a navigation action or a custom tab. View references only live
 * between onCreateView and onDestroyView, and the view models are created lazily from the factory
 * injected in onAttach.
 */
package com.landelin.shop.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateSafely
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.core.extensions.observeEvent
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.reusuableui.composables.components.RecommendedItemEvent
import com.landelin.reusuableui.onboardbrands.view.ConnectBrandsFragment
import com.landelin.reusuableui.onboardbrands.view.OnboardBrandsFragment
import com.landelin.reusuableui.slider.viewmodel.ImageSliderViewModel
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentProductDetailsBinding
import com.landelin.shop.databinding.ReservationsPdpWidgetBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.reservations.ReservationsPdpWidget
import com.landelin.shop.pdp.storemode.StoreModePdpWidget
import com.landelin.shop.pdp.viewmodel.CompleteTheSetInfoParamsModel
import com.landelin.shop.pdp.viewmodel.CompleteTheSetInfoViewModel
import com.landelin.shop.pdp.viewmodel.CompleteTheSetState
import com.landelin.shop.pdp.viewmodel.DrawEntryViewModel
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailWidgetViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel
import com.landelin.shop.pdp.widget.RowCompleteTheSetWidget
import com.landelin.shop.widget.ToolbarProductDetails
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Product detail page. The page type the view model reports (standard, store mode, reservation)
 * decides which content is shown; the observers and listeners of this package do the work.
 */
class ProductDetailsFragment : Fragment() {

    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var productRatingsManager: ProductRatingsManager
    @Inject
    lateinit var authenticationRepository: AuthenticationRepository
    @Inject
    lateinit var datastoreManager: DatastoreManager
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var deeplinkManager: DeeplinkManager
    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    @Inject
    lateinit var supportAndFeedbackManager: SupportAndFeedbackManager
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Reading it throws if the destination was opened without its required arguments.
     */
    val navArgs: ProductDetailsFragmentArgs by navArgs()
    /**
     * Returns the same object as navArgs.
     */
    val args: ProductDetailsFragmentArgs get() = navArgs

    private var _binding: FragmentProductDetailsBinding? = null

    /** Valid between onCreateView and onDestroyView only; reading it outside throws. */
    val binding: FragmentProductDetailsBinding
        get() = _binding!!
    /**
     * Set when the reservations layout is used and cleared in onDestroyView with the other view
     * references.
     */
    var reservationsPdpWidgetBinding: ReservationsPdpWidgetBinding? = null

    /**
     * Taken from the binding in onCreateView; being nullable lets callers reach it safely once the
     * view is gone.
     */
    var toolbar: ToolbarProductDetails? = null
    var storeModePdpWidget: StoreModePdpWidget? = null
    var reservationsWidget: ReservationsPdpWidget? = null
    /**
     * One host state for the fragment's lifetime, so it outlives view re-creation.
     */
    val snackBarHostState = SnackBarCustomHostState()

    /** Scroll position at which the sponsored products row counts as seen; null until measured. */
    var pendingValue: Int? = null
    /**
     * Two slots, sized for the x and y that View.getLocationOnScreen writes.
     */
    val locationOnScreen = IntArray(2)

    /** A recommended product card opens that product's details through its deep link. */
    val recommendedClickHandler: (RecommendedItemEvent) -> Unit = { event ->
        event.product.eCode?.let { eCode ->
            findNavController().navigate(DeepLinkNavigation.productDetailUrl(deepLinkNavigation, eCode))
        }
    }

    /**
     * Scoped to this fragment, so it lives across view re-creation but not beyond the fragment; it
     * is lazy because the factory is only injected in onAttach.
     */
    val productDetailsViewModel: ProductDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductDetailsViewModel::class.java]
    }
    /**
     * Fragment-scoped; handleAddToCartClick reads its selected delivery method.
     */
    val productDeliveryViewModel: ProductDeliveryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductDeliveryViewModel::class.java]
    }
    /**
     * Fragment-scoped; SKU updates are written here and to the details view model together.
     */
    val productDetailWidgetViewModel: ProductDetailWidgetViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductDetailWidgetViewModel::class.java]
    }
    /**
     * Scoped to the activity, so every fragment of that activity that asks for it gets the same
     * instance.
     */
    val drawEntryViewModel: DrawEntryViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[DrawEntryViewModel::class.java]
    }
    /**
     * Fragment-scoped; colour changes ask it for a new slider image.
     */
    val headerImageViewModel: ImageSliderViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ImageSliderViewModel::class.java]
    }
    /**
     * Fragment-scoped; CompleteTheSetRow draws from its state and colour changes update it.
     */
    val completeTheSetInfoViewModel: CompleteTheSetInfoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CompleteTheSetInfoViewModel::class.java]
    }

    /**
     * Injection must finish here, before onCreateView uses performanceMonitor and before any lazy
     * view model is read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().injectProductDetailsFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on each view creation, so returning from the back stack tracks the screen again.
        performanceMonitor.trackScreen(ProductDetailsFragment::class.simpleName.orEmpty(), "Product Details Fragment")
        val newBinding = FragmentProductDetailsBinding.inflate(inflater, container, false)
        _binding = newBinding
        // Keeps a direct toolbar reference for setFavoriteState and the click wiring in
        // onViewCreated.
        toolbar = newBinding.toolbar
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer stays up until hideShimmer switches to the content.
        showShimmer()
        // The error container's action uses ErrorStateRefreshListener.
        binding.networkErrorContainer.actionListener = ErrorStateRefreshListener(this)
        // The mode number given to ProductDetailsClickListener selects its action: 4 for back, 6
        // for favourite, 5 for share.
        toolbar?.let { ToolbarProductDetails.setClickListeners(it, backClickListener = ProductDetailsClickListener(this, 4), favoriteClickListener = ProductDetailsClickListener(this, 6), shareClickListener = ProductDetailsClickListener(this, 5)) }
        // Observers bound to viewLifecycleOwner stop at onDestroyView and are added again on each
        // new view, so none pile up.
        productDetailsViewModel.pageType.observe(viewLifecycleOwner, PageTypeObserver(this))
        // Null effects are skipped; each non-null one goes to a fresh
        // ProductDetailsEffectObserver.
        productDetailsViewModel.productDetailsEffect.observeEvent(viewLifecycleOwner) { effect ->
            effect?.let { ProductDetailsEffectObserver(this).invoke(it) }
        }
        // The adapter wraps InventoryEffectObserver so it can observe the reservation inventory
        // LiveData.
        productDetailsViewModel.inventoryForReservation.observe(
            viewLifecycleOwner, ProductDetailsObserverAdapter(InventoryEffectObserver(this))
        )
        // Collection stops when the view drops below STARTED and restarts when it starts again, so
        // effects are not handled while the page is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null value from the flow is ignored.
                productDetailsViewModel.favoritesActionEffect.collect { effect ->
                    effect?.let { ProductDetailsFragmentFavoritesActionEffectObserver(this@ProductDetailsFragment).invoke(it) }
                }
            }
        }
        // A new observer object handles each cart count value.
        productDetailsViewModel.cartItemCount.observe(viewLifecycleOwner) {
            ProductDetailsFragmentCartCountObserver(this).invoke(it)
        }
        // Guest favourite, customizer and store locator results each arrive under their key from
        // the companion object.
        setFragmentResultListener(GUEST_FAVORITE_RESULT, GuestFavoriteResultListener(this))
        // Same key that ProductCustomizerFragment uses when it sets its result.
        setFragmentResultListener(PRODUCT_CUSTOMIZER_RESULT, ProductCustomizerResultListener(this))
        setFragmentResultListener(STORE_LOCATOR_RESULT, StoreChangeResultListener(this))
        // Runs after every observer and listener is in place, and again each time the view is
        // recreated.
        productDetailsViewModel.getProductDetails(navArgs.eCode, navArgs.isRecommendedProduct)
    }

    /**
     * View references are cleared before super so none of them outlives the view; later calls that
     * use _binding? do nothing, while binding throws.
     */
    override fun onDestroyView() {
        storeModePdpWidget = null
        reservationsWidget = null
        toolbar = null
        reservationsPdpWidgetBinding = null
        _binding = null
        super.onDestroyView()
    }

    /** Hands the widget effects to the product detail widget view model's handler. */
    fun handleEffect(effect: ProductDetailWidgetEffect, fromPageType: Boolean) {
        // Effects not listed fall to else and are ignored.
        when (effect) {
            // The details view model handles the new zip code itself.
            ProductDetailWidgetEffect.HandleNewDeliveryZipcode -> productDetailsViewModel.handleNewDeliveryZipcode()
            is ProductDetailWidgetEffect.UpdateStore -> productDetailsViewModel.updateStore(effect.store)
            is ProductDetailWidgetEffect.ProductQuantityChange -> productDetailsViewModel.productQuantity = effect.quantity
            is ProductDetailWidgetEffect.UpdateProductSkuState -> {
                // Both view models get the new SKU state, then the widget view model is told with
                // fromPageType, and the button refresh comes last so it sees the stored state.
                productDetailsViewModel.setProductSkuState(effect.productSkuState)
                productDetailWidgetViewModel.setProductSkuState(effect.productSkuState)
                productDetailWidgetViewModel.onSkuStateUpdated(fromPageType)
                refreshAddToCartButton()
            }
            // Only fetches the size chart here.
            ProductDetailWidgetEffect.NavigateToSizeChart -> productDetailsViewModel.fetchSizeChart()
            ProductDetailWidgetEffect.NavigateToReview -> navigateToReview()
            ProductDetailWidgetEffect.NavigateToSubmitReview -> navigateToSubmitReview()
            ProductDetailWidgetEffect.NavigateToQuestionAndAnswer -> navigateToQuestionAndAnswer()
            ProductDetailWidgetEffect.NavigateToAskQuestion -> navigateToAskQuestion()
            // The selected SKU id goes as a one-element array, or null with no SKU; the current
            // store id goes as text, or null.
            ProductDetailWidgetEffect.NavigateToStore -> navigateSafely(
                ProductDetailsFragmentDirections.ActionFragmentProductDetailToStoreLocator(
                    productDetailsViewModel.getSelectedSku()?.id?.let { arrayOf(it) },
                    productDetailsViewModel.getCurrentStoreId()?.toString(),
                    includeCrossChannelStores = true,
                    inShoppingJourney = true,
                )
            )
            // Opens the same-day delivery info link from string resources in a custom tab.
            ProductDetailWidgetEffect.HandleSameDayInfoIconClick ->
                CustomTabsWebViewUtility.openCustomTab(this, getString(R.string.same_day_info_url))
            is ProductDetailWidgetEffect.NavigateToProductLink -> CustomTabsWebViewUtility.openCustomTab(this, effect.link)
            is ProductDetailWidgetEffect.RequestAddToCart -> productDetailsViewModel.addProductToCart(effect.addToCartRequest)
            is ProductDetailWidgetEffect.UpdateProductColor -> {
                // Stores the colour, then updates the header slider and complete-the-set data for
                // it; the slider falls back to an empty path when no product data is loaded yet.
                productDetailsViewModel.selectedColor = effect.color
                headerImageViewModel.getSliderImageUrl(productDetailsViewModel.productData.value?.image?.path ?: "", effect.color)
                // Complete-the-set keeps using the page's eCode, with only the colour changing.
                completeTheSetInfoViewModel.selectColorAttribute(CompleteTheSetInfoParamsModel(navArgs.eCode, effect.color))
            }
            is ProductDetailWidgetEffect.AddToCartButtonText -> {
                // Uses binding, so this effect must only arrive while the view exists.
                binding.content.addToCartButton.isEnabled = effect.isCartButtonEnabled
                binding.content.addToCartButton.setButtonWidgetText(effect.cartButtonText)
            }
            is ProductDetailWidgetEffect.PersonalizedError -> binding.content.addToCartButton.isEnabled = effect.isCartEnabled
            is ProductDetailWidgetEffect.PersonalizedEditTextFocusState ->
                _binding?.root?.post(WidgetEffectScrollRunnable(this, effect))
            else -> Unit
        }
    }

    /** Collects the delivery zip code while the view is resumed; each new one refreshes delivery. */
    suspend fun observeDeliveryZipcode() {
        // Reads viewLifecycleOwner, which throws when there is no view, so this must only be
        // called between onCreateView and onDestroyView.
        ProductDetailsFragmentObserveDeliveryZipcodeWhileResumed(this).invoke(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Does nothing when the toolbar has been cleared.
     */
    fun setFavoriteState(isFavorite: Boolean) {
        toolbar?.setFavorite(isFavorite)
    }

    /**
     * Hides the content while the loading view shows; hideShimmer does the opposite, and both do
     * nothing without a view.
     */
    fun showShimmer() {
        _binding?.apply {
            loadingView.visibility = View.VISIBLE
            content.root.visibility = View.GONE
        }
    }

    /** Tells the hosting activity whether its bottom navigation bar shows with this page. */
    fun setActivityFlag(isBottomNavVisible: Boolean) {
        (activity as? com.landelin.reusuableui.base.BaseActivity)?.setBottomNavVisibility(isBottomNavVisible)
    }

    fun hideShimmer() {
        _binding?.apply {
            loadingView.visibility = View.GONE
            content.root.visibility = View.VISIBLE
        }
    }

    /**
     * The progress bar and the button's loading label stay until something else resets them.
     */
    fun showCartLoading() {
        _binding?.apply {
            progressBar.visibility = View.VISIBLE
            content.addToCartButton.showProgress(getString(R.string.adding_to_cart_loading))
        }
    }

    /** Enables the add to cart button when the product can be added with the current choices. */
    fun refreshAddToCartButton() {
        updateButtonState(isInitialLoader = false)
    }

    fun updateButtonState(isInitialLoader: Boolean) {
        // Without a view there is no button, so this returns early.
        val button = _binding?.content?.addToCartButton ?: return
        // The initial loader always disables the button; otherwise the view model decides, e.g.
        // isInitialLoader false and add enabled gives true.
        button.isEnabled = !isInitialLoader && productDetailsViewModel.isPDPAddToCartEnabled()
        // Passes the button's current label back in, so the text stays the same while the enabled
        // state changes.
        button.setButtonWidgetText(button.buttonWidgetText)
    }

    fun updateAddToCartButton(text: String) {
        _binding?.content?.addToCartButton?.setButtonWidgetText(text)
    }

    fun handleAddToCartClick() {
        // Only an explicit false from the attribute check stops the add; with no view the
        // comparison is false too, so the request still goes out.
        if (_binding?.content?.productDetailWidget?.checkAttributesSelected() == false) return
        // The spinner shows before the request and stays until other code hides it.
        _binding?.progressBar?.visibility = View.VISIBLE
        // No personalisation is sent from this path; the delivery method comes from the delivery
        // view model.
        productDetailsViewModel.addToCart(
            personalizedInputInfo = null,
            deliveryMethod = productDeliveryViewModel.selectedDeliveryMethod
        )
    }

    /** Applies the personalisation entered in the customizer to the add to cart button. */
    fun applyCustomizerData() {
        // When the view model returns no message, the button is left unchanged.
        productDetailsViewModel.getCustomizationValidationMessage()?.let { updateAddToCartButton(it) }
    }

    fun applyTextColor(textView: TextView) {
        // The colour is resolved against the current context, so the fragment must be attached.
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.pdp_link_text_color))
    }

    /**
     * Fills and shows the brand badge text; with no view nothing happens.
     */
    fun showBrandBadgeStyleOne(text: String) {
        _binding?.content?.brandBadgeText?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /**
     * Same as style one but uses the second badge view.
     */
    fun showBrandBadgeStyleTwo(text: String) {
        _binding?.content?.nikeExclusiveText?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /** Signed-in members link their partner-brand account; others see the brand onboarding first. */
    fun showBrandOnboarding() {
        // The connect dialog is a child of this fragment, while the onboarding dialog belongs to
        // the activity's fragment manager and can outlive this page.
        if (authenticationRepository.isConnectedWithNike()) {
            ConnectBrandsFragment.newInstance().show(childFragmentManager, "ConnectBrandsFragmentTag")
        } else {
            OnboardBrandsFragment().show(requireActivity().supportFragmentManager, "OnboardBrandsFragmentTag")
        }
    }

    fun navigateToReview() {
        // Passes the title, eCode, rating model and selected image path in that order, which
        // differs from the submit-review action.
        navigateSafely(
            ProductDetailsFragmentDirections.ActionProductDetailsToReviewFragment(
                productDetailsViewModel.getProductTitle(), navArgs.eCode, productDetailsViewModel.getRatingModel(),
                productDetailsViewModel.getSelectedProductImagePath()
            )
        )
    }

    fun navigateToSubmitReview() {
        // Note the order here: eCode first, then rating model and title.
        navigateSafely(
            ProductDetailsFragmentDirections.ActionProductDetailsToSubmitReviewFragment(
                navArgs.eCode, productDetailsViewModel.getRatingModel(), productDetailsViewModel.getProductTitle(),
                productDetailsViewModel.getSelectedProductImagePath()
            )
        )
    }

    fun navigateToQuestionAndAnswer() {
        // Like the review action but without the rating model.
        navigateSafely(
            ProductDetailsFragmentDirections.ActionProductDetailsToQuestionAndAnswerFragment(
                productDetailsViewModel.getProductTitle(), navArgs.eCode, productDetailsViewModel.getSelectedProductImagePath()
            )
        )
    }

    /**
     * The block run when the shopper enters a draw: the reservations widget has stored the chosen
     * size and draw in the reservation repository, so the draw entry sheet opens on it.
     */
    fun EnterDrawAction(): suspend CoroutineScope.() -> Unit = {
        navigateSafely(ActionOnlyNavDirections(R.id.action_fragment_product_detail_to_draw_entry))
    }

    /**
     * Bottom content of the store-mode page: it covers the regular PDP content, so the favourites
     * snack bar is hosted here.
     */
    @Composable
    fun ObservePageTypeContent() {
        // Hosts the same snack bar content as ReservationPageContent.
        SnackBarContentLambda(this).invoke()
    }

    /** The complete-the-set row, once outfits of the shown colour arrive: it opens their landing on the first outfit. */
    @Composable
    fun CompleteTheSetRow() {
        // Collects only while the lifecycle is at least STARTED; any state other than
        // DisplayCompleteTheSet draws nothing.
        val state by completeTheSetInfoViewModel.state.collectAsStateWithLifecycle()
        (state as? CompleteTheSetState.DisplayCompleteTheSet)?.let { shown ->
            RowCompleteTheSetWidget(shown.uiData.rowCompleteTheSetUiModel, Modifier.padding(16.dp)) {
                // Navigates by destination id with a bundle instead of a directions object, so the
                // "setPage" key must match what the landing destination reads.
                findNavController().navigate(R.id.complete_the_set_landing_fragment, bundleOf("setPage" to 0))
            }
        }
    }

    fun navigateToAskQuestion() {
        // Passes eCode first, then title and image path.
        navigateSafely(
            ProductDetailsFragmentDirections.ActionProductDetailsFragmentToAskQuestionFragment(
                navArgs.eCode, productDetailsViewModel.getProductTitle(), productDetailsViewModel.getSelectedProductImagePath()
            )
        )
    }

    companion object {
        /**
         * The guest favourite result must be sent under exactly this string.
         */
        const val GUEST_FAVORITE_RESULT = "On_Guest_Favorite_Login"
        /**
         * Tied to the customizer's key, so a change there is picked up here.
         */
        const val PRODUCT_CUSTOMIZER_RESULT = ProductCustomizerFragment.REQUEST_KEY
        /**
         * The store locator has to send its result under this key for StoreChangeResultListener to
         * receive it.
         */
        const val STORE_LOCATOR_RESULT = "StoreLocatorResult"
    }
}
