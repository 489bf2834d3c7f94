/*
 * A view built on BaseObservableConstraintView that shows a product page in store mode: price, an
 * in-store stock badge, a description, rating and Q&A headers, a quantity picker, delivery-method
 * Compose content and an add-to-cart button. Dependencies are injected from the application's shop
 * component in init. Three view models come lazily from the view tree's ViewModelStore, so they
 * can only be reached once the view is attached under an owner. The host first calls
 * setProductDetailResponse, which seeds StoreModePdpViewModel and ProductDeliveryViewModel,
 * resolves the SKU directly or inflates an attribute selector, and starts store loading;
 * availability and image results return through observers set in onLifecycleCreate, inventory and
 * ratings are pushed in through the public update methods, and every outward event leaves through
 * effectListener.
 */
package com.landelin.shop.pdp.storemode

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.createViewModelFactory
import com.landelin.core.extensions.observeNonNull
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.utils.click
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.image.repository.ImageSliderRepository
import com.landelin.repositories.inventory.model.InventorySkuModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.model.ProductRatingState
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.utils.ProductUtil
import com.landelin.reusuableui.slider.viewmodel.ImageSliderViewModel
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.safePostDelayed
import com.landelin.reusuableui.widget.BaseObservableConstraintView
import com.landelin.reusuableui.widget.RoundedOutlineProvider
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.shop.R
import com.landelin.shop.databinding.ItemRatingHeaderBinding
import com.landelin.shop.databinding.StoreModePdpWidgetBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.reservations.AttributeSelectionInflateListener
import com.landelin.shop.pdp.storemode.viewmodel.StoreModePdpEffect
import com.landelin.shop.pdp.storemode.viewmodel.StoreModePdpViewModel
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.widget.DeliveryMethodAction
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget
import com.landelin.shop.pdp.widget.PdpDeliveryMethodComposeWidget
import com.landelin.shop.utils.ProductDetailUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class StoreModePdpWidget(context: Context, attrs: AttributeSet) : BaseObservableConstraintView(context, attrs) {




    private val snackBarCustomHostState: SnackBarCustomHostState = SnackBarCustomHostState()

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var imageSliderRepository: ImageSliderRepository

    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    /**
     * Injection must run before any lazy view model is built, because their factory lambdas read
     * the injected repositories; the cast throws ClassCastException if the application object does
     * not implement ShopComponentProvider.
     */
    init {
        (context.applicationContext as ShopComponentProvider).getShopComponent().inject(this)
    }


    /**
     * Optional widget that handles the selection of a color or size
     */
    private var attributeSelectionWidget: ProductAttributeSelectionWidget? = null


    /**
     * Scoped to the nearest ViewTreeViewModelStoreOwner; the !! throws NullPointerException if
     * this property is first read before the view is attached under such an owner. The factory
     * builds the view model with Dispatchers.IO and the injected store and feature-flag
     * repositories.
     */
    private val viewModel: StoreModePdpViewModel by ViewModelLazy(
        StoreModePdpViewModel::class,
        { this.findViewTreeViewModelStoreOwner()?.viewModelStore!! },
        { createViewModelFactory { StoreModePdpViewModel(Dispatchers.IO, storeRepository, featureFlagRepository) } }
    )

    /**
     * Same scoping as the store-mode view model; its images LiveData is observed in
     * onLifecycleCreate to fill the header slider.
     */
    private val headerImageViewModel: ImageSliderViewModel by ViewModelLazy(
        ImageSliderViewModel::class,
        { this.findViewTreeViewModelStoreOwner()?.viewModelStore!! },
        { createViewModelFactory { ImageSliderViewModel(imageSliderRepository, Dispatchers.IO) } }
    )

    /**
     * Unlike the two properties above, this one uses the injected ViewModelFactory;
     * ViewModelProvider.get returns the instance already held in that store for this class, so
     * other views under the same owner asking for ProductDeliveryViewModel share it.
     */
    private val productDeliveryViewModel: ProductDeliveryViewModel by lazy {
        ViewModelProvider(this.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory)
            .get(ProductDeliveryViewModel::class.java)
    }


    /**
     * Host callback for all outward events; while it is null, every effectListener?.invoke call in
     * this class does nothing.
     */
    var effectListener: ((ProductDetailWidgetEffect) -> Unit)? = null
    /**
     * Stays null until onFinishInflate, and every access uses ?., so calls made before inflation
     * leave the views untouched.
     */
    var binding: StoreModePdpWidgetBinding? = null

    @Inject
    lateinit var productRatingsManager: ProductRatingsManager








    /**
     * The binding is bound to this view itself, so the layout's children must already be inflated
     * into it, which is why this happens in onFinishInflate rather than in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = StoreModePdpWidgetBinding.bind(this)
        binding?.progressButton?.setOnClickListener(StoreModePdpClickListener(this, 1))
    }



    /**
     * Observes the store mode effects and the product images.
     */
    override fun onLifecycleCreate() {
        // Maps each store-mode effect to a badge icon and title text; effect types not listed fall
        // through the else branch and change nothing.
        viewModel.effectEventsView.observeNonNull(viewLifecycleOwner) {
            when (it) {
                is StoreModePdpEffect.StoreData -> {
                    // Store data does not change this view; it is only forwarded to the host.
                    effectListener?.invoke(ProductDetailWidgetEffect.UpdateStore(it.storeModel))
                }

                is StoreModePdpEffect.AvailableInStore -> {
                    binding?.imageBadge?.setImageResource(R.drawable.ic_store_available)
                    // The count is formatted as text, e.g. available = 3 puts "3" into the
                    // in-stock string.
                    binding?.titleText?.text = context.getString(R.string.text_shop_store_in_stock, it.available.toString())
                }

                is StoreModePdpEffect.NotAvailableInStore -> {
                    binding?.imageBadge?.setImageResource(R.drawable.ic_store_not_available)
                    binding?.titleText?.text = context.getString(R.string.text_shop_store_out_of_stock)
                }

                is StoreModePdpEffect.SkuNotResolved -> {
                    binding?.imageBadge?.setImageResource(R.drawable.ic_pdp_close)
                    binding?.titleText?.text = context.getString(R.string.text_shop_product_select_color_size)
                }

                is StoreModePdpEffect.AvailableNearBy -> {
                    binding?.imageBadge?.setImageResource(R.drawable.ic_nearby_btn)
                    binding?.titleText?.text = context.getString(R.string.text_shop_store_inventory_nearby)
                }

                else -> {}
            }
        }
        // With exactly one image the slider wraps its content; with zero or several it fills the
        // width.
        headerImageViewModel.images.observeNonNull(viewLifecycleOwner) { images ->
            binding?.storeModeSlider?.apply {
                layoutParams.width = if (images.peekContent().size == 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning layoutParams back to itself makes the slider pick up the changed
                // width, which a field change alone does not.
                layoutParams = layoutParams
            }
            binding?.storeModeSlider?.setImageData(images.peekContent())
        }
    }

    override fun onLifecycleDestroy() {

    }

    /**
     * Order matters here: product data must reach both view models before the price and SKU logic
     * below reads it through getResolvedSku. This branch inflates the stub when the product has
     * attributes, and a ViewStub can be inflated only once, so that path expects one call per
     * widget.
     */
    fun setProductDetailResponse(productViewData: PdpViewDataModel) {
        binding?.composeTop?.setContent {
            PdpDeliveryMethodComposeWidget(productDeliveryViewModel, false) { action ->
                handleDeliveryMethodActions(action)
            }
        }

        // Store mode always runs the delivery view model in pick-up mode.
        productDeliveryViewModel.isPickUpMode = true
        binding?.reviewCountText?.text = productViewData.productData?.title


        binding?.contentLayout?.apply {
            outlineProvider = RoundedOutlineProvider(this@StoreModePdpWidget.resources)
        }


        val productData: ProductDataModel? = productViewData.productData
        viewModel.productData = productData

        productDeliveryViewModel.productData = productData


        // First price pass, using whatever SKU is resolved at this point (possibly none); it is
        // recomputed below once a single SKU gets resolved.
        val pair = ProductDetailUtil.getPriceDisplay(productData, viewModel.getResolvedSku())

        updatePriceText(pair)

        // Missing description or attributes become empty values, so the description section below
        // appears only for non-blank text.
        val longDescription = productData?.longDescription ?: ""

        val descAttributes = productData?.descAttributes ?: emptyList()



        binding?.footerLayout?.apply {
            outlineProvider = RoundedOutlineProvider(this@StoreModePdpWidget.resources)
        }


        if (!longDescription.isBlank()) {
            binding?.productInfo?.apply {
                visibility = View.VISIBLE
                initView(
                    context.getString(R.string.text_shop_product_description),
                    ProductDetailUtil.buildLongDescription(longDescription, descAttributes, resourceProvider),
                    R.string.text_shop_product_disclosure,
                    true,
                )
                // Reads the product data assigned to the view model a few lines above.
                val message = ProductDetailUtil.getCustomDescriptionValue(viewModel.productData)

                showWarning(ProductDetailUtil.getVisibilityForMessage(message), message)

                // Waits 250 ms so the expanded section can lay out, then scrolls to the footer's
                // top.
                onExpandRequest = {
                    this@StoreModePdpWidget.binding?.scrollView?.safePostDelayed(250) {
                        this@StoreModePdpWidget.binding?.footerLayout?.let { footerLayout ->
                            smoothScrollTo(0, footerLayout.top)
                        }
                    }
                }
                // Navigation happens only when details are requested and the product has a
                // non-blank SEO URL.
                onInformationClick = { showDetails ->
                    val url = viewModel.productData?.pdpSeoUrl
                    if (showDetails && !url.isNullOrBlank()) effectListener?.invoke(ProductDetailWidgetEffect.NavigateToProductLink(url))
                }
            }
        }

        // Runs in the view lifecycle's scope, so loading is cancelled when that lifecycle ends;
        // its results come back through the effect observer.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadStoreInfo()
        }

        // With no SKU attributes, the first SKU is resolved immediately, enabling the quantity
        // picker and repricing; if the SKU list is empty, nothing is resolved and the picker stays
        // as it was.
        if (ProductDetailUtil.areSkuAttributesEmpty(productData)) {
            val skusModel = productData?.skus?.firstOrNull()
            if (skusModel != null) {
                viewModel.skuState = ProductSkuState.SkuResolved(skusModel)
                productDeliveryViewModel.updateSelectedSku(skusModel.id)
                updateQuantityPicker()
                effectListener?.invoke(ProductDetailWidgetEffect.UpdateProductSkuState(ProductSkuState.SkuResolved(skusModel)))
                val pair = ProductDetailUtil.getPriceDisplay(productData, viewModel.getResolvedSku())

                updatePriceText(pair)
            }
        } else {
            // The inflate listener is set before inflate() so that it sees this inflation.
            binding?.stub?.setOnInflateListener(AttributeSelectionInflateListener(this, productViewData, 1))
            binding?.stub?.inflate()
        }
        // A null swatch color is sent to the host as an empty string.
        setColorToSelectedSwatchColor(productViewData.color)
    }

    private fun setColorToSelectedSwatchColor(selectedSwatchColor: String?) {
        effectListener?.invoke(ProductDetailWidgetEffect.UpdateProductColor(selectedSwatchColor ?: ""))
    }

    private fun setSelectedQuantity(selectedQuantity: Int) {
        // The chosen quantity is kept in currentPage, which handleAddToCartClick later sends as
        // the cart quantity.
        viewModel.currentPage = selectedQuantity
    }

    private fun setProductQuantityListener(function: (Int) -> Unit) {
        binding?.quantityWidget?.setProductQuantityListener(function)
    }

    /**
     * Sets resetPending on the delivery view model on every call; the picker is enabled, and its
     * listener reattached, only while the SKU is resolved.
     */
    fun updateQuantityPicker() {
        productDeliveryViewModel.resetPending = true
        if (viewModel.skuState is ProductSkuState.SkuResolved) {
            setProductQuantityListener {
                setSelectedQuantity(it)
            }
            binding?.quantityWidget?.isEnabled = true
        } else {
            binding?.quantityWidget?.isEnabled = false
        }
    }

    /**
     * Store list and availability are refreshed only while loaded is false, a flag set through
     * setStoreChanged. The selected store, list and inventory always go to the delivery view
     * model, then the resolved SKU id, or null when unresolved, is sent again.
     */
    fun updateInventoryDetail(inventoryDetail: InventorySkuModel, selectedStore: StoreModel, stores: MutableList<StoreModel>?) {
        if (viewModel.loaded == false) {
            viewModel.storeModels = stores
            viewModel.postAvailabilityEffect()
        }
        productDeliveryViewModel.selectedStore = selectedStore
        productDeliveryViewModel.stores = stores
        productDeliveryViewModel.inventory = inventoryDetail
        updateQuantityPicker()
        productDeliveryViewModel.updateSelectedSku(viewModel.getResolvedSku()?.id)
    }

    /**
     * This method is used to update the loading state on widget
     *
     */
    fun setDeliveryMethodSelected(state: Int) {
        // State 0 turns loading on; any other value turns it off.
        productDeliveryViewModel.setLoading(state == 0)
    }

    /**
     * pair.first is the price text and pair.second a discount label. With a label the whole price
     * is colored sale red: the builder holds exactly pair.first, so the span runs from 0 to its
     * length. For example, ("$20.00", "Sale") gives a red span over 0..6 and shows "sale*"; with
     * an empty label the stock text stays hidden.
     */
    fun updatePriceText(pair: Pair<String, String>) {
        binding?.stockText?.visibility = View.GONE
        val originalPrice = pair.first

        // Create a SpannableStringBuilder to manipulate the original price string
        val spannableString = SpannableStringBuilder(originalPrice)

        // Check for discount text and set its style
        if (pair.second.isNotEmpty()) {
            val discountTextColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_sale_red))
            val startIndex = spannableString.indexOf(pair.first)
            val endIndex = startIndex + pair.first.length
            spannableString.setSpan(discountTextColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            binding?.stockText?.visibility = View.VISIBLE
            binding?.stockText?.text = pair.second.lowercase(Locale.US) + "*"
        }
        // Set the spannable string to the TextView
        binding?.priceText?.text = spannableString

        // The content description comes from the plain string, so the span does not affect it.
        binding?.priceText?.contentDescription = ProductUtil.formatPriceRange(spannableString.toString())
    }

    private fun addFavoriteProductListener(onFavoriteProductListener: () -> Unit) {
        binding?.imageIcon?.click { onFavoriteProductListener() }
    }

    /**
     * Two headers are filled: the top one for questions and answers, shown only when every SKU has
     * Q&A enabled, and the bottom one for reviews. With no ratings, both show link-colored calls
     * to action; with rating data, counts and the star summary replace them where they are
     * non-zero.
     */
    fun updateRatingsAndReviewVisibility(productRatingResults: ProductRatingState) {
        when (productRatingResults) {
            is ProductRatingState.NoRatings -> {
                with(binding?.ratingHeaderBottom) {
                    this?.root?.visibility = View.VISIBLE
                    this?.subtitleText?.text = context.getString(R.string.text_reviews)

                    this?.iconImage?.visibility = View.GONE

                    val rating = context.getString(R.string.text_shop_add_review)
                    this?.ratingText?.text = rating
                    this?.ratingText?.contentDescription = (context.getString(R.string.text_shop_add_review))



                    this?.ratingText?.setOnClickListener(StoreModePdpClickListener(this@StoreModePdpWidget, 5))
                    this?.ratingText?.let {
                        applyRatingLinkColor(it)
                    }
                }

                with(binding?.ratingHeaderTop) {
                    // Visibility depends on all SKUs of the current product data having Q&A
                    // enabled; a single SKU without it hides the header.
                    this?.root?.visibility = if (ProductDetailUtil.areAllSkusQuestionAnswerEnabled(viewModel.productData)) View.VISIBLE else View.GONE
                    this?.iconImage?.visibility = View.GONE

                    this?.subtitleText?.text = context.getString(R.string.text_shop_question_answers)
                    val rating = context.getString(R.string.text_shop_question_answers_no_answer_question)
                    this?.ratingText?.text = rating
                    this?.ratingText?.let { applyRatingLinkColor(it) }
                    binding?.ratingHeaderTop?.ratingText?.setOnClickListener(StoreModePdpClickListener(this@StoreModePdpWidget, 4))
                }
            }

            is ProductRatingState.ProductRatingData -> {
                val ratingData = productRatingResults.productRatingModel
                val questionCount = ratingData.totalQuestionCount
                val answerCount = ratingData.totalAnswerCount
                with(binding?.ratingHeaderTop) {
                    this?.root?.visibility = if (ProductDetailUtil.areAllSkusQuestionAnswerEnabled(viewModel.productData)) View.VISIBLE else View.GONE
                    this?.iconImage?.visibility = View.GONE
                    this?.subtitleText?.text = context.getString(R.string.text_shop_question_answers)
                    // Either count being positive is enough, e.g. 3 questions and 0 answers shows
                    // the count text and the arrow; only 0 and 0 falls back to the no-questions
                    // link.
                    if (answerCount > 0 || questionCount > 0) {
                        binding?.ratingHeaderTop?.ratingText?.setOnClickListener(StoreModePdpClickListener(this@StoreModePdpWidget, 2))
                        binding?.ratingHeaderTop?.iconImage?.setOnClickListener(StoreModePdpClickListener(this@StoreModePdpWidget, 3))
                        val question = context.getString(R.string.text_shop_question_answers_q_a, questionCount, answerCount)
                        this?.ratingText?.text = question
                        this?.iconImage?.let { iconImage ->
                            iconImage.setImageDrawable(AppCompatResources.getDrawable(iconImage.context, R.drawable.ic_pdp_arrow_right))
                        }
                        this?.iconImage?.visibility = View.VISIBLE
                    } else {
                        this?.ratingText?.let { applyRatingLinkColor(it) }
                        binding?.ratingHeaderTop?.ratingText?.setOnClickListener(StoreModePdpClickListener(this@StoreModePdpWidget, 4))

                        this?.ratingText?.text = context.getString(R.string.text_shop_question_answers_no_answer_question)
                    }
                }
                // The bottom header is configured in two passes: this one sets the subtitle, the
                // rating bar and the expand handler, and the next sets visibility and the rating
                // text. Both use the same zero check on averageRating.
                with(binding?.ratingHeaderBottom) {
                    val isRatingZero: Boolean = ProductDetailUtil.isPriceZero(ratingData.averageRating)

                    if (isRatingZero) {
                        this?.subtitleText?.text = context.getString(R.string.text_reviews)
                        this?.iconImage?.visibility = View.GONE
                    } else {
                        this?.subtitleText?.text = context.getString(R.string.text_ratings_reviews)
                        // Only a non-zero rating makes the header clickable to toggle the rating
                        // breakdown.
                        this?.let { header ->
                            header.root.setOnClickListener { updateExpandableView(header) }
                        }

                        binding?.ratingBar?.visibility = View.VISIBLE
                        // averageRating is text here; it is parsed for the bar, e.g. "4.5" gives
                        // 4.5f, and the same text is shown in descriptionText.
                        binding?.ratingBar?.rating = ratingData.averageRating.toFloat()
                        binding?.ratingBar?.contentDescription =
                            context.getString(R.string.text_review_rating_description, ratingData.averageRating)
                        binding?.descriptionText?.text = ratingData.averageRating
                        binding?.productRating?.bindRating(
                            ratingData,
                            ProductRatingsManager.toRatingRows(ratingData)
                        ) {
                            this@StoreModePdpWidget.effectListener?.invoke(ProductDetailWidgetEffect.NavigateToReview)
                        }
                    }
                }
                with(binding?.ratingHeaderBottom) {
                    this?.root?.visibility = View.VISIBLE

                    val isRatingZero: Boolean = ProductDetailUtil.isPriceZero(ratingData.averageRating)

                    if (isRatingZero) {

                        this?.ratingText?.text = context.getString(R.string.text_shop_add_review)
                        this?.ratingText?.contentDescription = context.getString(R.string.text_shop_add_review)

                        this?.ratingText?.setOnClickListener(StoreModePdpClickListener(this@StoreModePdpWidget, 0))

                        this?.ratingText?.let { applyRatingLinkColor(it) }
                    } else {

                        // The string resource holds HTML markup, rendered in legacy mode, with the
                        // average and a maximum of 5 filled in.
                        this?.ratingText?.text =
                            Html.fromHtml(context.getString(R.string.text_shop_product_star_rating, ratingData.averageRating, 5), Html.FROM_HTML_MODE_LEGACY)
                        this?.ratingText?.contentDescription = context.getString(R.string.text_shop_product_rating_out_of_five, ratingData.averageRating, 5)
                    }
                }
            }
        }
    }

    /**
     * The same label is passed in both cases; only the enabled state differs.
     */
    fun updateAddToCartButton(buttonName: String, shouldEnable: Boolean) {
        if (shouldEnable) binding?.progressButton?.enableButton(buttonName)
        else binding?.progressButton?.disableButton(buttonName)
    }

    /**
     * This method is used to update the state on widget
     *
     */
    fun setStorePickupSelected(state: Int) {
        // State 0 turns refreshing on; any other value turns it off.
        productDeliveryViewModel.setRefreshing(state == 0)
    }

    fun setStoreChanged(isStoreChanged: Boolean) {
        // True makes updateInventoryDetail skip the store-list update and availability effect;
        // false makes the next call perform them.
        viewModel.loaded = isStoreChanged
    }

    private fun applyRatingLinkColor(view: AppCompatTextView) {
        // Resolved without a theme, so theme attributes do not affect this color.
        view.setTextColor(resources.getColor(R.color.dawn_pink, null))
    }







    companion object {
        /**
         * The add-to-cart button's tap: adds the resolved SKU to the cart, or, while no SKU is
         * resolved, scrolls to the first attribute still to choose.
         */
        @JvmStatic
        fun checkOverlay(widget: StoreModePdpWidget) {
            // JvmStatic exposes this as a static method for Java callers; it only delegates to the
            // instance method.
            widget.handleAddToCartClick()
        }
    }

    /**
     * With a resolved SKU, a cart request is sent only if some delivery method is enabled and one
     * is selected; otherwise the tap does nothing. An unresolved SKU id is sent as an empty
     * string. Without a resolved SKU, the scroll target is this widget's top plus the first
     * unselected attribute's position, minus 40. For example, top 100 and position 620.5 give
     * 680.5, truncated to 680; with no selector, top minus 40 is used.
     */
    private fun handleAddToCartClick() {
        if (viewModel.skuState is ProductSkuState.SkuResolved) {
            if (productDeliveryViewModel.isAnyDeliveryEnabled() == true) {
                val deliveryMethod = productDeliveryViewModel.selectedDeliveryMethod
                deliveryMethod?.let { safeDeliveryMethod ->
                    effectListener?.invoke(
                        ProductDetailWidgetEffect.RequestAddToCart(
                            AddToCartRequest.Product(
                                viewModel.getResolvedSku()?.id ?: "",
                                viewModel.currentPage,
                                safeDeliveryMethod
                            )
                        )
                    )
                }
            }
        } else {
            attributeSelectionWidget?.refreshAdapterState()
            val scrollViewHeight =
                top + (attributeSelectionWidget?.getPositionOfFirstUnselectedAttribute()
                    ?: 0f) - (40)
            // Convert the scrollViewHeight to an integer value
            val scrollOffset = scrollViewHeight.toInt()
            // Scroll to the specified position
            binding?.scrollView?.smoothScrollTo(0, scrollOffset)
        }
    }

    /**
     * Handles the actions emitted by the delivery method widget
     *
     */
    private fun handleDeliveryMethodActions(deliveryMethodAction: DeliveryMethodAction) {

        // Delivery widget actions either cap the quantity picker, go to the host as navigation
        // effects, open a zip-code dialog or update the add-to-cart button; other actions are
        // ignored.
        when (deliveryMethodAction) {
            is DeliveryMethodAction.AvailableQuantityChangeListener -> {
                binding?.quantityWidget?.setMaxQuantity(deliveryMethodAction.availableQuantity)
            }

            DeliveryMethodAction.StoreChangeActionTapped -> {
                effectListener?.invoke(ProductDetailWidgetEffect.NavigateToStore)
            }

            DeliveryMethodAction.SameDayInfoIconTapped -> {
                effectListener?.invoke(ProductDetailWidgetEffect.HandleSameDayInfoIconClick)
            }

            is DeliveryMethodAction.ZipCodeActionTextTapped -> {
                // The dialog is prefilled with the current zip code, and only confirmed input
                // reaches the delivery view model.
                AlertDialogUtil.showInputDialog(
                    context,
                    context.getString(R.string.zip_code_title),
                    context.getString(R.string.zip_code_positive_button_text),
                    context.getString(R.string.zip_code_negative_button_text),
                    deliveryMethodAction.zipCode
                ) {
                    productDeliveryViewModel.updateDeliveryZipcode(it)
                }
            }

            DeliveryMethodAction.OnDeliveryMethodChanged -> {
                handleOnDeliveryMethodChangedEvent()
            }

            else -> Unit
        }
    }

    /**
     * This method is used to handle event when delivery method is changed
     *
     */
    private fun handleOnDeliveryMethodChangedEvent() {
        // The button has three states that mirror the checks in handleAddToCartClick: resolved SKU
        // with delivery enabled shows add-to-cart enabled; resolved SKU without delivery shows
        // add-to-cart disabled; an unresolved SKU shows the select-options label, disabled.
        if (viewModel.skuState is ProductSkuState.SkuResolved && productDeliveryViewModel.isAnyDeliveryEnabled()) {
            binding?.progressButton?.apply {
                setButtonWidgetText(context.getString(R.string.pdp_info_add_to_cart))
                isEnabled = true
            }
        } else if (viewModel.skuState is ProductSkuState.SkuResolved) {
            binding?.progressButton?.apply {
                setButtonWidgetText(context.getString(R.string.pdp_info_add_to_cart))
                isEnabled = false
            }
        } else {
            binding?.progressButton?.apply {
                setButtonWidgetText(context.getString(R.string.text_shop_select_options))
                isEnabled = false
            }
        }
    }


    /**
     * Attaches listeners to the inflated attribute selector, then passes it the product data, so
     * callbacks raised while the data is applied are handled.
     */
    internal fun bindAttributeSelectionWidget(
        productViewData: PdpViewDataModel,
        view: View
    ) {


        // The safe cast leaves the field null if the view is not a
        // ProductAttributeSelectionWidget, and every later call on it is then skipped.
        attributeSelectionWidget = view as? ProductAttributeSelectionWidget
        attributeSelectionWidget?.setOnAttributeSelectionListener { attributeName: String, attributeValue: String, state: ProductSkuState? ->
            viewModel.skuState = state
            productDeliveryViewModel.updateSelectedSku(viewModel.getResolvedSku()?.id)
            updateQuantityPicker()
            effectListener?.invoke(ProductDetailWidgetEffect.UpdateProductSkuState(state))

            updatePriceText(
                ProductDetailUtil.getPriceDisplay(
                    productViewData.productData,
                    viewModel.getResolvedSku()
                )
            )
            viewModel.postAvailabilityEffect()

            // Only an attribute named exactly "Color" updates the host's swatch color.
            if (attributeName == "Color") setColorToSelectedSwatchColor(attributeValue)
        }
        attributeSelectionWidget?.setOnSizeChartClickListener {
            effectListener?.invoke(ProductDetailWidgetEffect.NavigateToSizeChart)
        }
        attributeSelectionWidget?.setProductDetailResponse(productViewData)
    }

    /**
     * Toggles the expandable layout, scrolls to it once it collapses and updates the header arrow.
     */
    internal fun updateExpandableView(itemRatingHeaderBinding: ItemRatingHeaderBinding) {
        // Toggles first, then reads the new direction; on collapse it waits 450 ms and scrolls to
        // the footer's top plus the description height.
        binding?.expandableLayout?.let { expandableLayout ->
            expandableLayout.toggle()
            if (!expandableLayout.isExpanding()) {
                binding?.scrollView?.safePostDelayed(450) {
                    binding?.footerLayout?.let { footerLayout ->
                        binding?.productInfo?.let { productInfo ->
                            smoothScrollTo(0, footerLayout.top + productInfo.height)
                        }
                    }
                }
            }
        }

        // The icon is chosen after the toggle: up while expanding, down otherwise, and also down
        // when there is no expandable layout.
        itemRatingHeaderBinding.iconImage.setImageResource(
            if (binding?.expandableLayout?.isExpanding() == true) {
                R.drawable.ic_pdp_arrow_up
            } else {
                R.drawable.ic_pdp_arrow_down
            }
        )
    }
}
