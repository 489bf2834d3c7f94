/*
 * Shows one product of a set at a time in a bottom sheet and lets the user choose its attributes,
 * delivery method and quantity and add it to the cart, while a gallery of the set's products lets
 * them switch products. onCreateView inflates the layout only once, starts the fetch for the
 * product in navArgs, wires view-model LiveData, events and flows to handler objects built around
 * this fragment, and fills the gallery, header and details Compose views. Widget effects go
 * through handleProductDetailWidgetEffect and delivery events go through the companion's
 * handleDeliveryMethodActions. These paths share the binding, the selected product code kept by
 * the set's view model, and the SKU state written to two view models. Injection in onAttach must
 * happen before any lazy view model or injected field is read.
 */
package com.landelin.shop.pdp.fragment

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.handleFlowWithActiveRegion
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.observeEvent
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.shop.R
import com.landelin.shop.databinding.MultiProductDetailsLayoutBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.MultiProductDetailsViewModel
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailWidgetViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailsEffect
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel
import com.landelin.shop.pdp.viewmodel.ProductListContentState
import com.landelin.shop.pdp.viewmodel.ProductQuickViewViewModel
import com.landelin.shop.pdp.widget.DeliveryMethodAction
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget
import com.landelin.shop.pdp.widget.ProductGalleryCompleteTheSetWidget
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The binding is cleared in onDestroy rather than when the view is destroyed, so a recreated view
 * reuses the layout that was already inflated and configured, while observers are registered again
 * for each new view lifecycle.
 */
class MultiProductDetailsFragment : BaseBottomSheetFragment() {

    /**
     * eCode is the product opened first, and setPage is the set whose product list is loaded.
     */
    internal val navArgs: MultiProductDetailsFragmentArgs by navArgs()

    /**
     * Filled by inject in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var deliveryZipcodeRepository: DeliveryZipcodeRepository

    /**
     * Non-null from the first onCreateView until onDestroy; the null check in onCreateView relies
     * on this to skip re-inflating.
     */
    private var _binding: MultiProductDetailsLayoutBinding? = null

    /**
     * Throws if read before inflation or after onDestroy, including from posted runnables and
     * coroutines that run late.
     */
    internal val binding: MultiProductDetailsLayoutBinding
        get() = _binding!!

    /**
     * While this is null, addToCart scrolls using an offset of 0 instead of the first unselected
     * attribute.
     */
    internal var attributeSelectionWidget: ProductAttributeSelectionWidget? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Each view model is scoped to this fragment and created on first access, which must come
     * after onAttach has injected viewModelFactory.
     */
    internal val productDetailsViewModel: ProductDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductDetailsViewModel::class.java)
    }

    private val productDetailWidgetViewModel: ProductDetailWidgetViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductDetailWidgetViewModel::class.java)
    }

    internal val productDeliveryViewModel: ProductDeliveryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductDeliveryViewModel::class.java]
    }

    internal val multiProductDetailsViewModel: MultiProductDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MultiProductDetailsViewModel::class.java)
    }

    internal val quickViewViewModel: ProductQuickViewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductQuickViewViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application: Application = requireActivity().application
        (application as ShopComponentProvider).provideShopComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productDetailsViewModel.isGridViewLayout = false // the set sheet's arguments carry no layout flag: list layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding only here means that after onDestroy, any later call that touches
        // binding throws.
        _binding = null
    }

    /**
     * The show listener runs each time the dialog is shown, after onCreateView has set
     * selectedProductCode, and it reloads that product behind the shimmer.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener {
            refreshProductDetails(this)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to an empty trace name when the class has no simple name.
        performanceMonitor.startTrace(MultiProductDetailsFragment::class.simpleName ?: "", "Multi Product Details Fragment")
        Logger.log("Multi Product Details View eCode=${navArgs.eCode}")
        // Observers are tied to viewLifecycleOwner, so each recreated view registers a fresh set
        // and the old set is removed with the old view.
        productDetailsViewModel.productDetailWidgetEffects.observeEvent(viewLifecycleOwner) { handleProductDetailWidgetEffect(it) }
        productDetailsViewModel.skuResolveError.observe(this.viewLifecycleOwner) {}
        // The size chart fetched for NavigateToSizeChart opens here; either answer ends the progress.
        productDetailsViewModel.productDetailsEffect.observeEvent(viewLifecycleOwner) { effect ->
            if (effect is ProductDetailsEffect.OnNavigateToSizeChart || effect is ProductDetailsEffect.OnSizeChartUnavailable) {
                binding.sizeChartProgressBar.visibility = View.GONE
            }
            if (effect is ProductDetailsEffect.OnNavigateToSizeChart) {
                navigateSafely(MultiProductDetailsFragmentDirections.ActionMultiProductDetailsFragmentToSizeChartFragment(effect.sizeChart))
            }
        }
        // Either outcome of add to cart ends the overlay and the button's progress; the sheet stays
        // open so other products of the set can be added.
        productDetailsViewModel.addToCartProduct.observe(this.viewLifecycleOwner) { endAddToCartProgress() }
        productDetailsViewModel.addToCartError.observe(this.viewLifecycleOwner) { endAddToCartProgress() }
        // Results set under the key "StoreLocatorResult" reach the handler built around this
        // fragment; the key must match the one the store screen uses.
        setFragmentResultListener("StoreLocatorResult", StoreLocatorResultLambda(this))
        // The layout is inflated and set up only once
        if (_binding == null) {
            // Clear cached store if refreshed
            productDetailsViewModel.updatedStore = null

            // Create a new inflated view (only if needed)
            val cachedView = inflater.inflate(R.layout.multi_product_details_layout, container, false)
            // Inflated without attaching to the container, because the dialog attaches the
            // returned root itself.
            _binding = MultiProductDetailsLayoutBinding.bind(cachedView)
            // Disable Add To Cart Button
            binding.addToCartButton.isEnabled = false
            // Re-applies the button's own current text after the enabled flag changes;
            // updateSkuState and OnDeliveryMethodChanged use the same pair of calls.
            binding.addToCartButton.setButtonWidgetText(binding.addToCartButton.buttonWidgetText)
            // Initialize AddToCartButton
            binding.addToCartButton.setOnClickListener {
                // addToCart checks the SKU and delivery state itself, so clicks are safe to route
                // there even while the state is incomplete.
                addToCart()
            }
            // Show shimmer loading placeholders
            showShimmer()
            // Update the `isFavourite` state
            productDetailsViewModel.isFavourite = false // read from the favourites once the product loads
            // Pass selected from the PLP
            multiProductDetailsViewModel.selectedProductCode = navArgs.eCode
            // Fetch product details
            productDetailsViewModel.fetchProductDetails(navArgs.eCode, true, true)
        }

        // The quantity widget and the ProductQuantityChange effect both write productQuantity, and
        // the most recent write wins.
        _binding?.quantityWidget?.setProductQuantityListener {
            productDetailsViewModel.productQuantity = it
        }
        quickViewViewModel.skuResolveError.observeEvent(viewLifecycleOwner) {  }

        // The availability flags come from the inventory counts known at this moment; a count of 0
        // marks that option unavailable. For example, a ship count of 0 and a store count of 3
        // disable shipping but keep store pickup.
        productDetailsViewModel.initDeliveryOptions()
        productDeliveryViewModel.setShipUnavailable(productDetailsViewModel.getShipInventoryCount() == 0)
        productDeliveryViewModel.setStorePickupUnavailable(productDetailsViewModel.getStoreInventoryCount() == 0)
        // Collect delivery zipcode
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's scope, so the collection is cancelled when the view is destroyed.
            ObserveDeliveryZipcode(this@MultiProductDetailsFragment).invoke()
        }

        // Handle delivery method actions
        productDeliveryViewModel.eventsFlow.handleFlowWithActiveRegion(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            handleDeliveryMethodActions(this, it)
        }

        productDetailsViewModel.storeSelectorError.observe(this.viewLifecycleOwner){
        }


        // Each view creation builds new handler objects around this fragment and registers their
        // invoke as the observer.
        productDetailsViewModel.productData.observe(viewLifecycleOwner, ObserveProductDetailData(this)::invoke)
        productDetailsViewModel.inventoryEvent.observe(viewLifecycleOwner, InventoryEventObserver(this)::invoke)
        productDetailsViewModel.pageType.observe(viewLifecycleOwner, ObserveProductDetailDataStoreMode(this)::invoke)
        productDetailsViewModel.productRatingView.observe(viewLifecycleOwner, ProductRatingsObserver(this)::invoke)

        // Show product gallery Complete the set etc.
        binding.galleryComposeView.setContent {
            DisplayProductGallery(Modifier)
        }
        binding.galleryComposeView.isVisible = true

        binding.headerComposeView.setContent {
            MultiProductDetailsHeader(Modifier)
        }
        binding.headerComposeView.isVisible = true

        binding.productDetailsComposeView.setContent {
            // The info cluster and the breadcrumbs are composed one after another in the same
            // ComposeView.
            ProductInfoClusterContent(this).invoke()
            DisplayProductDetailBreadcrumbs(productDetailsViewModel, findNavController())
        }

        // Show Product Details widget
        binding.productDetailsComposeView.isVisible = true
        // Runs on every view creation, so a recreated view requests the set's product list again.
        multiProductDetailsViewModel.loadProductsListForSet(navArgs.setPage)
        return _binding?.root
    }


    /**
     * Add the product to the cart,
     * only if none of the selectable attribute values is empty (i.e. product has unresolved SKU),
     * otherwise go to the first empty attribute value.
     */
    private fun addToCart() {
        // The block runs only with internet available, and then either when the SKU is unresolved
        // (to guide the user) or when it is resolved and a delivery method is chosen. A resolved
        // SKU with no delivery method does nothing.
        if(productDetailsViewModel.isInternetAvailableForAddToCart() &&
            (productDetailsViewModel.getProductSkuState() !is ProductSkuState.SkuResolved || productDeliveryViewModel.isDeliveryMethodSelected())) {

            // product has unresolved SKU
            if(productDetailsViewModel.getProductSkuState() !is ProductSkuState.SkuResolved) {
                // scroll to the first unselected attribute
                val topOfWidget = binding.attributesStub.top.toFloat()
                attributeSelectionWidget?.setOnAttributeErrorText()
                val positionOfFirstUnselectedAttribute = attributeSelectionWidget?.getPositionOfFirstUnselectedAttribute() ?: 0F
                // Values are in pixels, with 40 subtracted so the attribute is not flush with the
                // top edge. For example, a stub top of 600 and an attribute offset of 120 scroll
                // to 680.
                val scrollPosition = (topOfWidget + positionOfFirstUnselectedAttribute - 40)

                binding.scrollView.smoothScrollTo(
                    0, //x
                    scrollPosition.toInt() //y
                )
            } else {
                val currentSku = productDetailsViewModel.getSelectedSku()
                // With no selected SKU, neither the overlay nor the progress is shown, and no
                // request is sent.
                if(currentSku != null) {
                    // The overlay and the progress stay until the addToCartProduct or
                    // addToCartError observer calls endAddToCartProgress.
                    binding.loadingOverlay.visibility = View.VISIBLE

                    binding.addToCartButton.showProgress(getString(R.string.adding_to_cart_loading))

                    productDetailsViewModel.addToCart(
                        eCode = multiProductDetailsViewModel.selectedProductCode ?: navArgs.eCode,
                        quantity = null,
                        deliveryMethod = productDeliveryViewModel.selectedDeliveryMethod
                    )
                }
            }
        }
    }

    /**
     * Draws nothing until the content state is DisplayProductsList. A null clicked item is
     * ignored, and a non-null one is passed to DisplayProductGalleryProductSelected built with
     * this fragment.
     */
    @Composable
    internal fun DisplayProductGallery(modifier: Modifier) {
        val productWidgetsUiModel = multiProductDetailsViewModel.uiState.collectAsStateWithLifecycle().value
        val productsList = productWidgetsUiModel.contentState
        if (productsList is ProductListContentState.DisplayProductsList) {

            ProductGalleryCompleteTheSetWidget(
                productsOfSetModel = productsList.productsOfSetModel,
                modifier = modifier.padding(16.dp),
                withDetails = productsList.displayProductsWithDetails,
                selectable = true,
                selectedName = multiProductDetailsViewModel.selectedProductCode ?: navArgs.eCode,
                onClick = {
                    it?.let(DisplayProductGalleryProductSelected(this))
                }
            )
        }
    }

    /**
     * The shimmer is hidden whatever the argument; passing true also hides the content, so neither
     * is visible until a later call with false.
     */
    internal fun setLoadingState(isLoading: Boolean) {
        binding.contentGroup.visibility = if(isLoading) View.GONE else View.VISIBLE
        binding.shimmerPlaceholder.imageCarouselShimmer.visibility = View.GONE
        binding.shimmerPlaceholder.thumbnailsShimmer.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
    }

    /**
     * Set Shimmer loading - Images
     */
    internal fun showShimmer() {
        binding.shimmerPlaceholder.imageCarouselShimmer.setContent {
            ProductCallOutImageCarouselLoading()
        }
        binding.shimmerPlaceholder.imageCarouselShimmer.visibility = View.VISIBLE
        binding.shimmerPlaceholder.thumbnailsShimmer.setContent {
            ProductGalleryThumbnailsLoading()
        }
        binding.shimmerPlaceholder.thumbnailsShimmer.visibility = View.VISIBLE
        // Hide product gallery header and attributes selection
        binding.contentGroup.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
    }

    /**
     * Updates the Add To Cart button for the new SKU state
     */
    private fun updateSkuState(skuState: ProductSkuState?) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.addToCartButton.isEnabled = skuState is ProductSkuState.SkuResolved &&
                    productDeliveryViewModel.isDeliveryMethodSelected() &&
                    productDetailsViewModel.isInternetAvailableForAddToCart()
            binding.addToCartButton.setButtonWidgetText(binding.addToCartButton.buttonWidgetText)
        }
    }

    /**
     * Effects that are not listed fall into the else branch and are ignored.
     */
    internal fun handleProductDetailWidgetEffect(productDetailWidgetEffect: ProductDetailWidgetEffect) {

        when(productDetailWidgetEffect) {
            // Handle Add To Cart button overrides
            is ProductDetailWidgetEffect.AddToCartButtonText -> {
                // This override sets the enabled flag straight from the effect, without the SKU
                // and delivery checks used elsewhere.
                binding.addToCartButton.isEnabled = productDetailWidgetEffect.isCartButtonEnabled
                binding.addToCartButton.setButtonWidgetText(text = productDetailWidgetEffect.cartButtonText)
            }
            // Update Product Quantity
            is ProductDetailWidgetEffect.ProductQuantityChange -> {
                productDetailsViewModel.productQuantity = productDetailWidgetEffect.quantity
            }
            is ProductDetailWidgetEffect.UpdateProductSkuState -> {
                val skuState = productDetailWidgetEffect.productSkuState
                // Both view models get the same state so they stay in agreement before the button
                // is re-evaluated.
                productDetailsViewModel.setProductSkuState( skuState )
                productDetailWidgetViewModel.setProductSkuState( skuState )
                productDetailWidgetViewModel.onSkuStateUpdated(true)
                updateSkuState(skuState)
            }
            is ProductDetailWidgetEffect.UpdateStore -> {
                productDetailsViewModel.updateStore(selectedStore = productDetailWidgetEffect.store)
            }
            ProductDetailWidgetEffect.NavigateToSizeChart -> {
                // The progress bar is hidden again by the productDetailsEffect observer when a
                // size chart arrives or is reported unavailable.
                binding.sizeChartProgressBar.visibility = View.VISIBLE

                productDetailsViewModel.fetchSizeChart()
            }
            ProductDetailWidgetEffect.NavigateToStore -> {
                // Passes an array holding the selected SKU's id, or null when no SKU or id is
                // available.
                val skuIds = productDetailsViewModel.getSelectedSku()?.id?.let { arrayOf(it) }
                navigateSafely(
                    MultiProductDetailsFragmentDirections.ActionMultiProductDetailsFragmentToMyStore(
                        skuIds,
                        true,
                        true
                    )
                )
            }
            ProductDetailWidgetEffect.HandleNewDeliveryZipcode -> {
                productDetailsViewModel.handleNewDeliveryZipcode()
            }
            ProductDetailWidgetEffect.HandleSameDayInfoIconClick -> {
                CustomTabsWebViewUtility.openCustomTab(
                    hostFragment = this@MultiProductDetailsFragment,
                    link = getString(R.string.same_day_info_url)
                )
            }
            else -> Unit
        }
    }

    /** The product info cluster (title, prices, rating, badge) is kept by the set's view model. */
    internal val productInfoViewModel: MultiProductDetailsViewModel
        get() = multiProductDetailsViewModel

    /**
     * Forwards to the private companion handler so that other classes can trigger delivery
     * actions.
     */
    internal fun handleDeliveryMethodActions(action: DeliveryMethodAction?) = handleDeliveryMethodActions(this, action)

    private fun endAddToCartProgress() {
        binding.loadingOverlay.visibility = View.GONE
        // Restores the default add to cart label after either outcome.
        binding.addToCartButton.hideProgress(getString(R.string.add_to_cart))
    }

    /**
     * Uses the same path as the widget's size chart effect, so the progress bar and the fetch
     * behave the same way.
     */
    internal fun handleSizeChartAction() = handleProductDetailWidgetEffect(ProductDetailWidgetEffect.NavigateToSizeChart)

    /** An attribute ([name] = [value]) was picked: the sheet now shows the SKU state it leads to. */
    internal fun createPageViewByAssociatesProduct(name: String, value: String, skuState: ProductSkuState?) {
        // Routing through UpdateProductSkuState updates both view models and the button in one
        // step.
        Logger.log("Multi Product Details attribute $name=$value")
        handleProductDetailWidgetEffect(ProductDetailWidgetEffect.UpdateProductSkuState(skuState))
    }

    /**
     * The back arrow dismisses the whole sheet, and the row is marked as a heading for
     * accessibility.
     */
    @Composable
    internal fun MultiProductDetailsHeader(modifier: Modifier) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp,
                    vertical = 16.dp
                )
                .semantics(mergeDescendants = false) { heading() }
                .testTag("headerRow"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back_arrow),
                contentDescription = stringResource(id = R.string.back_button_description),
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("backIcon")
                    .clickable { dismiss() }
            )
            Text(
                text = stringResource(id = R.string.shared_from_rec_carousel),
                modifier = Modifier.testTag("headerText"),
                color = colorResource(id = R.color.header_text_color),
                style = appFonts.headerTextStyle()
            )
        }
    }

    companion object {
        /**
         * Called when the dialog is shown and after a zipcode update; it hides any error view and
         * reloads the selected product behind the shimmer.
         */
        private fun refreshProductDetails(fragment: MultiProductDetailsFragment) {
            // Show Shimmer UI when refreshing
            fragment.showShimmer()
            fragment.binding.errorComposeView.visibility = View.GONE
            // Reload the selected product
            fragment.productDetailsViewModel.fetchProductDetails(
                fragment.multiProductDetailsViewModel.selectedProductCode ?: ""
            )
        }

        /**
         * Handle Delivery Method Actions: available quantity updates, store change,
         * same day info, zipcode input, delivery method change and scrolling.
         */
        private fun handleDeliveryMethodActions(fragment: MultiProductDetailsFragment, action: DeliveryMethodAction?) {
            when (action) {
                is DeliveryMethodAction.AvailableQuantityChangeListener -> {
                    // Caps the quantity widget at the quantity the delivery widget reports as
                    // available.
                    fragment.binding.quantityWidget.setMaxQuantity( action.availableQuantity )
                }
                DeliveryMethodAction.StoreChangeActionTapped -> {
                    // Store and same day taps reuse the widget-effect branches, so both entry
                    // points navigate in the same way.
                    fragment.handleProductDetailWidgetEffect( ProductDetailWidgetEffect.NavigateToStore )
                }
                DeliveryMethodAction.SameDayInfoIconTapped -> {
                    fragment.handleProductDetailWidgetEffect( ProductDetailWidgetEffect.HandleSameDayInfoIconClick )
                }
                is DeliveryMethodAction.ZipCodeActionTextTapped -> {
                    val context = fragment.requireContext()
                    val title = context.getString(R.string.delivery_zip_code_title)
                    val description = context.getString(R.string.delivery_zip_code_description)
                    val positiveText = context.getString(R.string.update_zip_code)
                    // The title and description are joined with a newline into one title.
                    // Confirming saves the zipcode and reloads the product, so availability
                    // reflects the new area.
                    CustomAlertDialog.showZipCodeInputDialogWithDefaults(
                        context,
                        title = title + "\n" + description,
                        positiveButtonText = positiveText,
                        negativeButtonText = context.getString(R.string.cancel),
                        currentZipCode = action.zipCode
                    ) { zipCode ->
                        fragment.productDeliveryViewModel.updateDeliveryZipcode(zipCode)
                        refreshProductDetails(fragment)
                    }
                }
                DeliveryMethodAction.OnDeliveryMethodChanged -> {
                    fragment.binding.addToCartButton.apply {
                        // Applies the same three-condition rule as updateSkuState, but
                        // synchronously.
                        this.isEnabled = fragment.productDetailsViewModel.getProductSkuState() is ProductSkuState.SkuResolved &&
                                fragment.productDeliveryViewModel.isDeliveryMethodSelected() &&
                                fragment.productDetailsViewModel.isInternetAvailableForAddToCart()
                        this.setButtonWidgetText(buttonWidgetText)
                    }
                }
                DeliveryMethodAction.ScrollToDisplayHelperRow -> {
                    val scrollView = fragment.binding.scrollView
                    // Posted so the container is measured before it is brought into view; the
                    // rectangle is in the container's own coordinates and covers all of it.
                    scrollView.post {
                        val delivery = fragment.binding.deliveryContainer
                        delivery.requestRectangleOnScreen(android.graphics.Rect(0, 0, delivery.width, delivery.height))
                    }
                }
                // A null action does nothing.
                null -> null
                else -> Unit
            }
        }
    }
}
