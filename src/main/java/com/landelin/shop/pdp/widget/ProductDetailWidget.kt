/*
 * Custom view for the product detail page that inflates its child widgets, passes product, SKU,
 * inventory and store data to two view models and reports every user action upward as a
 * ProductDetailWidgetEffect through effectListener. setProductDetailResponse is the main entry: it
 * sets product data on both view models, then either inflates the attribute picker or resolves the
 * first SKU at once, and finally decides whether add-to-cart is enabled. The resolved SKU lives in
 * detailViewModel.skuState, and each SKU, inventory or store change re-sends that SKU's id to
 * productDeliveryViewModel, which recomputes the delivery tiles. Delivery actions from the Compose
 * widget come back through handleDeliveryMethodActions.
 */
package com.landelin.shop.pdp.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.landelin.core.di.ViewModelFactory
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.PersonalizedProductInfo
import com.landelin.repositories.inventory.model.InventorySkuModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.repositories.pdp.model.ProductPromoState
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.utils.ProductUtil
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.BaseObservableConstraintView
import com.landelin.shop.R
import com.landelin.shop.databinding.ProductDetailWidgetBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.viewmodel.ProductDetailWidgetViewModel
import com.landelin.shop.utils.ProductDetailUtil
import kotlinx.coroutines.flow.update

class ProductDetailWidget(
    context: Context,
    attrs: AttributeSet
) : BaseObservableConstraintView(context, attrs) {

    /**
     * Set by the shop component injection in init. It must be set before either lazy view model
     * below is first read.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val detailViewModel by lazy {
        // On first read, this needs the view to be attached under a ViewModelStoreOwner. It
        // returns the instance stored there, so any other code asking the same store for this
        // class gets the same object.
        ViewModelProvider(this@ProductDetailWidget.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory).get(ProductDetailWidgetViewModel::class.java)
    }

    private val productDeliveryViewModel by lazy {
        ViewModelProvider(this@ProductDetailWidget.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory).get(ProductDeliveryViewModel::class.java)
    }

    private lateinit var binding: ProductDetailWidgetBinding
    /**
     * Stays null until the attribute-selection stub inflates. Single-SKU and custom-set products
     * never set it.
     */
    private var attributeSelectionWidget: ProductAttributeSelectionWidget? = null
    var personalizationWidget: ProductPersonalizationWidget? = null
        private set
    /**
     * Receives every navigation, SKU, color, quantity and button-text event. Events fired while it
     * is null are dropped.
     */
    var effectListener: ((ProductDetailWidgetEffect) -> Unit)? = null
    private var deliveryMethodChangeListener: (() -> Unit)? = null

    init {
        (context.applicationContext as ShopComponentProvider).provideShopComponent().inject(this)
        // Inflates into this view and then binds the same view, so the binding's children are the
        // inflated layout's children.
        LayoutInflater.from(context).inflate(R.layout.product_detail_widget, this)
        binding = ProductDetailWidgetBinding.bind(this)
    }

    override fun onLifecycleCreate() {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Forwards each quantity the quantity widget reports as a ProductQuantityChange effect.
        binding.quantityWidget.setProductQuantityListener { quantity ->
            effectListener?.invoke(ProductDetailWidgetEffect.ProductQuantityChange(quantity))
        }

    }

    fun setClickListeners() {
        binding.customizerAttributeWidget.setOnEditAttributeClickListener {
            effectListener?.invoke(ProductDetailWidgetEffect.NavigateToProductDetailCustomizer)
        }
    }

    /** Binds the customizer's edit-attribute click (see [setClickListeners]). */
    fun bindEditAttributeClick() = setClickListeners()

    /** A store was chosen: pick-up is selected at the next SKU update when it is in stock there. */
    fun onStoreChanged() {
        productDeliveryViewModel.resetPending = true
    }

    /** Re-sends the current SKU so that the delivery options are worked out again. */
    fun refreshDeliveryOptions() {
        // Sends a null id while no SKU is resolved.
        productDeliveryViewModel.updateSelectedSku((detailViewModel.skuState as? ProductSkuState.SkuResolved)?.sku?.id)
    }

    fun setDeliveryViewVisibility(visibility: Int) {
        binding.deliveryMethodComposeView.visibility = visibility
    }

    fun isPersonalizedTextEntered(): Boolean {
        // True only when a SKU is resolved and the first personalized text is non-blank. An empty
        // list, a missing widget or an unresolved SKU gives false.
        var isComplete = false
        if (detailViewModel.skuState is ProductSkuState.SkuResolved) {
            isComplete = getPersonalizedProductInfo()?.personalizedTextList
                ?.firstOrNull()
                ?.let {
                    it.isNotBlank()
                } ?: false
        }
        return isComplete
    }

    /**
     * True when any delivery method is enabled, or when the product's availability info marks it
     * customizable.
     */
    fun isProductCustomizable() = productDeliveryViewModel.isAnyDeliveryEnabled() || detailViewModel.productData?.availabilityInfo?.isCustomizableProduct == true

    fun setCustomizerAttributeList(productCustomizerData: List<Pair<String, String>>) {
        val widget = binding.customizerAttributeWidget
        widget.setCustomizerAttributeList(productCustomizerData)
        // An empty list hides the attribute widget instead of showing an empty row.
        widget.visibility = if (productCustomizerData.isEmpty()) GONE else VISIBLE
    }

    fun setProductPromotion(productPromotion: ProductPromoState.PromoInfo) {
        val widget = binding.promotionWidget
        widget.setPromotion(productPromotion)
        widget.visibility = VISIBLE
        widget.setOnLearnMoreClickListener {
            effectListener?.invoke(
                ProductDetailWidgetEffect.NavigateToPromoLearnMore(it.orEmpty())
            )
        }
    }

    fun getDeliveryMethod(): AddToCartDeliveryMethod = productDeliveryViewModel.selectedDeliveryMethod

    fun setPresaleStatus(preSaleEndDate: String?) {
        val widget = binding.presaleWidget
        // Unlike showPresaleEndDate, this accepts a null end date.
        widget.setUpPresaleTitles(preSaleEndDate)
        widget.visibility = VISIBLE
    }

    fun showPresaleEndDate(preSaleEndDate: String) {
        binding.presaleWidget.apply {
            visibility = VISIBLE
            setUpPresaleTitles(preSaleEndDate)
        }
    }

    fun hidePresaleStatus() {
        binding.presaleWidget.visibility = GONE
    }

    fun inflatePersonalizedView(productDataModel: ProductDataModel) {
        // The listener must be set before inflate() below, because it runs during that call.
        binding.personalizationStub.setOnInflateListener { _, inflated ->
            personalizationWidget = inflated as? ProductPersonalizationWidget
            personalizationWidget?.let {
                it.setOnPersonalizedErrorListener { alert ->
                    effectListener?.invoke(
                        ProductDetailWidgetEffect.PersonalizedError(alert && detailViewModel.skuState is ProductSkuState.SkuResolved)
                    )
                }

                it.setOnPersonalizedEditTextFocusListener { position ->
                    effectListener?.invoke(
                        ProductDetailWidgetEffect.PersonalizedEditTextFocusState(position)
                    )
                }
            }
            personalizationWidget?.bindProductData(productDataModel)
        }
        binding.personalizationStub.inflate()
    }

    fun setProductDetailResponse(productViewData: PdpViewDataModel) {

        // Replaces the Compose content on every call. Delivery actions from it are routed to
        // handleDeliveryMethodActions.
        binding.deliveryMethodComposeView.setContent {
            PdpDeliveryMethodComposeWidget(productDeliveryViewModel) { action ->
                handleDeliveryMethodActions(action)
            }
        }

        // Both view models get the product data before any updateSelectedSku call below reads it.
        productDeliveryViewModel.productData = productViewData.productData
        val productData = productViewData.productData
        detailViewModel.productData = productData
        // Chooses the attribute picker only for products with no custom-set attribute and at least
        // one SKU attribute. Otherwise the first SKU resolves at once. For example, a product with
        // one SKU and no attributes takes the else branch and resolves skus[0]. If there are no
        // SKUs, neither state nor effect changes.
        if (ProductDetailUtil.hasCustomSetAttribute(productData).not() &&
            ProductDetailUtil.areSkuAttributesEmpty(productData).not()
        ) {
            if (ProductDetailUtil.hasCustomSetAttribute(productData).not()) {
                binding.attributeSelectionStub.setOnInflateListener { _, inflated ->
                    attributeSelectionWidget = inflated as ProductAttributeSelectionWidget?
                    attributeSelectionWidget?.setOnAttributeSelectionListener { attrName, attrValue, skuState ->
                        if (attrName == "Color") {
                            effectListener?.invoke(ProductDetailWidgetEffect.UpdateProductColor(attrValue))
                        } else if (attrName.contains("Text Color")) {
                            personalizationWidget?.let { widget ->
                                val color = ProductUtil.getColorHex(attrValue)
                                // A white text color is drawn as black, so "#ffffff" becomes
                                // "#000000". Color.parseColor throws IllegalArgumentException on a
                                // string it cannot parse.
                                val finalColor = if (color == "#ffffff") {
                                    "#000000"
                                } else color
                                val parsedColor = Color.parseColor(finalColor)
                                widget.binding?.let { personalizedBinding ->
                                    personalizedBinding.firstPreviewText.setTextColor(parsedColor)
                                    personalizedBinding.thirdPreviewText.setTextColor(parsedColor)
                                    personalizedBinding.secondPreviewText.setTextColor(parsedColor)
                                    personalizedBinding.firstInputLayout.inputText.setTextColor(parsedColor)
                                    personalizedBinding.secondInputLayout.inputText.setTextColor(parsedColor)
                                }
                            }
                        }
                        // The effect is sent first. Then the state is stored, so updateSelectedSku
                        // reads the new SKU, and the quantity widget is enabled or disabled to
                        // match.
                        effectListener?.invoke(ProductDetailWidgetEffect.UpdateProductSkuState(skuState))
                        detailViewModel.skuState = skuState
                        productDeliveryViewModel.updateSelectedSku((detailViewModel.skuState as? ProductSkuState.SkuResolved)?.sku?.id)
                        updateQuantityEnabledIfResolved()
                    }
                    attributeSelectionWidget?.setOnSizeChartClickListener {
                        effectListener?.invoke(
                            ProductDetailWidgetEffect.NavigateToSizeChart
                        )
                    }
                    attributeSelectionWidget?.setProductDetailResponse(productViewData)
                }
                // A ViewStub leaves its parent once inflated, and inflating it again throws. On
                // later calls the stub is skipped, and the listener set above does not run again.
                if (binding.attributeSelectionStub.parent != null) {
                    binding.attributeSelectionStub.inflate()
                }
            }
        }
        else {
            productData?.skus?.firstOrNull()?.let {
                effectListener?.invoke(ProductDetailWidgetEffect.UpdateProductSkuState(ProductSkuState.SkuResolved(it)))
                detailViewModel.skuState = ProductSkuState.SkuResolved(it)
                productDeliveryViewModel.updateSelectedSku(it.id)
                updateQuantityEnabledIfResolved()
            }
        }
        // A null color is sent as an empty string.
        effectListener?.invoke(ProductDetailWidgetEffect.UpdateProductColor(productViewData.color ?: ""))
        val deliveryTileData = productDeliveryViewModel.shipToMeTile.value

        // Add-to-cart is disabled when both the ship-to-me tile and the overall delivery state are
        // DISABLED. Otherwise it is enabled once a SKU is resolved or the product has a custom-set
        // attribute, and disabled in every other case. A null tile value skips the first branch.
        if (deliveryTileData?.state == DeliveryStateEnum.DISABLED
            && productDeliveryViewModel.getDeliveryState() == DeliveryStateEnum.DISABLED
        ) {
            effectListener?.invoke(
                ProductDetailWidgetEffect.AddToCartButtonText(
                    context.getString(R.string.pdp_info_add_to_cart), false
                )
            )
        } else if (detailViewModel.skuState is ProductSkuState.SkuResolved ||
            ProductDetailUtil.hasCustomSetAttribute(detailViewModel.productData)
        ) {
            effectListener?.invoke(
                ProductDetailWidgetEffect.AddToCartButtonText(
                    context.getString(R.string.pdp_info_add_to_cart), true
                )
            )
        } else {
            effectListener?.invoke(
                ProductDetailWidgetEffect.AddToCartButtonText(
                    context.getString(R.string.pdp_info_add_to_cart), false
                )
            )
        }
    }
    fun setOnDeliveryMethodChangeListener(onDeliveryMethodChangeListener: () -> Unit) {
        deliveryMethodChangeListener = onDeliveryMethodChangeListener
    }

    /**
     * The store, the store list and inventory are stored first, so the SKU update that follows
     * uses them.
     */
    fun updateDeliveryInventory(inventoryData: InventorySkuModel, selectedStore: StoreModel?, stores: List<StoreModel>?) {
        productDeliveryViewModel.selectedStore = selectedStore
        productDeliveryViewModel.stores = stores
        productDeliveryViewModel.inventory = inventoryData
        productDeliveryViewModel.updateSelectedSku((detailViewModel.skuState as? ProductSkuState.SkuResolved)?.sku?.id)
    }

    fun setQuantityViewVisibility(visibility: Int) {
        binding.quantityWidget.visibility = visibility
    }

    fun updateQuantityEnabledIfResolved() {
        // The quantity widget accepts input only while a SKU is resolved.
        binding.quantityWidget.isEnabled = detailViewModel.skuState is ProductSkuState.SkuResolved
    }

    fun setInfoIconVisibility(isVisible: Int) {
        binding.infoText.visibility = isVisible
        val widget = binding.infoText
        // What the numbered click dispatcher's branch 22 runs for this widget.
        widget.setOnClickListener { effectListener?.invoke(ProductDetailWidgetEffect.NavigateToShippingRestriction) }
    }

    fun setDeliveryMethodFlag(initialDelay: Int) {
        // An initialDelay of 0 turns loading on, and any other value turns it off.
        productDeliveryViewModel.setLoading(initialDelay == DEFAULT_ZERO)
    }

    fun setDeliveryStateFlag(initialDelay: Int) {
        // Same mapping as setDeliveryMethodFlag, but it drives the refreshing flag.
        productDeliveryViewModel.setRefreshing(initialDelay == DEFAULT_ZERO)
    }

    fun getPersonalizedProductInfo(): PersonalizedProductInfo? = personalizationWidget?.getPersonalizedProductInfo()

    /**
     * Gives the scroll target: the widget's top plus the offset of its first invalid input. A
     * missing widget or offset counts as 0.
     */
    fun getPersonalizedWidgetPosition(): Int = (personalizationWidget?.top ?: 0) + (personalizationWidget?.getFirstInvalidInputWidgetVerticalOffset() ?: 0)

    /** False while the chosen attributes name no SKU; the rows still to choose then say so. */
    fun checkAttributesSelected(): Boolean {
        // Returns true when no attribute picker exists, since such products resolve their SKU
        // without one.
        if (detailViewModel.skuState is ProductSkuState.SkuResolved || attributeSelectionWidget == null) return true
        attributeSelectionWidget?.setOnAttributeErrorText()
        return false
    }

    fun getPositionOfFirstUnselectedAttribute(): Float {
        return attributeSelectionWidget?.getPositionOfFirstUnselectedAttribute() ?: 0.0f
    }

    override fun onLifecycleDestroy() {
    }

    private fun handleDeliveryMethodActions(action: DeliveryMethodAction) {
        when (action) {
            is DeliveryMethodAction.AvailableQuantityChangeListener -> {
                // Caps the selectable quantity at the amount the delivery widget reports as
                // available.
                binding.quantityWidget.setMaxQuantity(action.quantity)
            }

            DeliveryMethodAction.StoreChangeActionTapped -> {
                effectListener?.invoke(
                    ProductDetailWidgetEffect.NavigateToStore
                )
            }

            DeliveryMethodAction.SameDayInfoIconTapped -> {
                effectListener?.invoke(
                    ProductDetailWidgetEffect.HandleSameDayInfoIconClick
                )
            }

            is DeliveryMethodAction.ZipCodeActionTextTapped -> {
                // Opens a dialog prefilled with the current zip code and passes the entered value
                // to the delivery view model.
                AlertDialogUtil.showInputDialog(
                    context,
                    context.getString(R.string.zip_code_title),
                    context.getString(R.string.zip_code_positive_button_text),
                    context.getString(R.string.zip_code_negative_button_text),
                    action.zipCode
                ) { zipcode ->
                    productDeliveryViewModel.updateDeliveryZipcode(zipcode)
                }
            }

            DeliveryMethodAction.OnDeliveryMethodChanged -> {
                // Lets the host react to a delivery method change. Nothing happens when no
                // listener is set.
                deliveryMethodChangeListener?.invoke()
            }

            else -> Unit
        }
    }

    fun markDeliveryAsInitialized() {
        // Clears the flag set by onStoreChanged.
        productDeliveryViewModel.resetPending = false
    }

    fun resetDeliveryMethodsUiState() {
        productDeliveryViewModel.uiState.update {
            // Only this flag changes. Every other field of the UI state is kept by copy.
            it.copy(showPickUpDividerForGoldProduct = true)
        }
    }
    companion object {
        /**
         * The initialDelay value that means "on" in the two flag setters above.
         */
        const val DEFAULT_ZERO = 0
    }

}
