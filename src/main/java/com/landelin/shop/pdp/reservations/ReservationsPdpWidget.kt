/*
 * Drives a reservation (draw) product page hosted in a constraint view. The three view models are
 * looked up lazily from the view tree's ViewModelStore, so this view must already be attached
 * under an owner when they are first used. Dependencies are injected in init, the binding and
 * button wiring are created in onFinishInflate, and onLifecycleCreate then attaches the observers.
 * The main input is ReservationsPdpViewModel's effects stream: PdpUiState rebuilds the CTA,
 * banner, footer, subtitle, badge and consent text. Other effects are forwarded to onEventListener
 * as ReservationPdpEvent values or open dialogs. bannerState is shared Compose state that the
 * PdpUiState handler writes and the top banner composable reads.
 */
package com.landelin.shop.pdp.reservations

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.dpToPx
import com.landelin.core.extensions.observeEvent
import com.landelin.core.extensions.stripDollar
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.DateFormat
import com.landelin.core.utils.DateUtils
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.repositories.inventory.model.InventorySkuModel
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.productreservation.model.ProductSkuAndReservationInfoModel
import com.landelin.repositories.productreservation.model.domain.ReservationDetailsModel
import com.landelin.reusuableui.slider.viewmodel.ImageSliderViewModel
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.BaseObservableConstraintView
import com.landelin.reusuableui.widget.RoundedOutlineProvider
import com.landelin.shop.R
import com.landelin.shop.databinding.ReservationsPdpWidgetBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.reservations.adapter.HowDrawWorksAdapter
import com.landelin.shop.pdp.reservations.compose.BannerState
import com.landelin.shop.pdp.reservations.compose.DrawStatusBanner
import com.landelin.shop.pdp.reservations.compose.SelectedAttribute
import com.landelin.shop.pdp.reservations.compose.SelectedAttributesView
import com.landelin.shop.pdp.viewmodel.ProductAttributeViewModel
import com.landelin.shop.pdp.viewmodel.ProductReservationPdpEffect
import com.landelin.shop.pdp.viewmodel.ReservationCtaState
import com.landelin.shop.pdp.viewmodel.ReservationsPdpViewModel
import com.landelin.shop.pdp.viewmodel.SelectedAttributesState
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget
import com.landelin.shop.utils.ProductDetailUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * This is the PDP view for programs
 */
class ReservationsPdpWidget(
    context: Context,
    attrs: AttributeSet) :
    BaseObservableConstraintView(context, attrs) {

    /**
     * Filled by the injection in init, so it is set before any of the lazy view model getters
     * below can run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Used for dimensions, colors and formatted strings when the UI state is applied.
     */
    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Null until onFinishInflate binds it. Every access goes through ?., so calls made before
     * inflation leave the views untouched.
     */
    private var binding: ReservationsPdpWidgetBinding? = null

    /**
     * Written by the PdpUiState handler and read inside the DrawStatusBanner composable. Because
     * this is Compose state, assigning value recomposes the composeTop banner.
     */
    private var bannerState: MutableState<BannerState> = mutableStateOf(BannerState.NoBanner)

    /**
     * Holds the separator's original bottom margin, captured the first time NoCta zeroes it. Null
     * means the margin was never zeroed, so the restore branch does nothing.
     */
    private var contentSpacerBottomMargin: Int? = null

    companion object

    /**
     * Created on first access from the view tree's ViewModelStore; the !! throws if the view is
     * not attached under a ViewModelStoreOwner at that moment. Components sharing the same owner
     * and factory get the same instance.
     */
    private val headerImageViewModel: ImageSliderViewModel by lazy {
        ViewModelProvider(this.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory).get(ImageSliderViewModel::class.java)
    }

    /**
     * Same lookup rule as headerImageViewModel. This model supplies the effects, the SKU state and
     * the reservation details that the handlers here read.
     */
    private val reservationViewModel: ReservationsPdpViewModel by lazy {
        ViewModelProvider(this.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory).get(ReservationsPdpViewModel::class.java)
    }

    /**
     * Same lookup rule. Its selected-attributes state feeds the compose footer, and
     * loadProductDetail is what fills it.
     */
    private val productAttributeViewModel: ProductAttributeViewModel by lazy {
        ViewModelProvider(this.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory).get(ProductAttributeViewModel::class.java)
    }

    /**
     * Assigned only inside the stub's inflate listener. While it is null, the SkuUnResolved scroll
     * and the re-show branch do nothing.
     */
    private var attributeSelectionWidget: ProductAttributeSelectionWidget? = null

    /**
     * Receives every outward event from this view. When it is null, those events are dropped.
     */
    internal var onEventListener: ((ReservationPdpEvent) -> Unit)? = null

    /**
     * The cast requires the application object to implement ShopComponentProvider, or construction
     * throws ClassCastException.
     */
    init {

        (context.applicationContext as ShopComponentProvider).shopComponent().inject(this)
    }

    /**
     * Replaces any earlier listener; only one receiver is kept.
     */
    fun setOnEventListener(onEventListener: (ReservationPdpEvent) -> Unit) {
        this.onEventListener = onEventListener
    }

    /**
     * Registers all observers against viewLifecycleOwner, so they stop together when that
     * lifecycle ends.
     */
    override fun onLifecycleCreate() {
        // Only HasSelectedAttributes redraws the footer. Any other state leaves the last drawn
        // content in place.
        productAttributeViewModel.selectedAttributesStateView.observe(viewLifecycleOwner) { selectedAttributes ->
            if (selectedAttributes is SelectedAttributesState.HasSelectedAttributes) {
                binding?.composeFooter?.setContent {
                    DrawSelectedAttributes(selectedAttributes.attributes.filterIsInstance<SelectedAttribute>())
                }
            }
        }

        // Effects arrive as one-shot events through observeEvent, so each one is handled a single
        // time rather than replayed on re-observation.
        reservationViewModel.effects.observeEvent(viewLifecycleOwner) { event ->
            when {
                event is ProductReservationPdpEffect.OnNikeConnect -> {
                    onEventListener?.invoke(ReservationPdpEvent.OnNikeConnect)
                }
                event is ProductReservationPdpEffect.SignIn -> {
                    onEventListener?.invoke(ReservationPdpEvent.SignInClickListener)
                }

                // Refreshes the selector, then scrolls so the first unselected attribute sits just
                // below the top. Example: a widget top of 800 plus an offset of 120 minus 40
                // scrolls to 880.
                event is ProductReservationPdpEffect.SkuUnResolved -> {
                    attributeSelectionWidget?.let { widget ->
                        widget.refreshAdapterState()
                        val scrollY = widget.top
                                .toFloat()
                                .plus(widget.getPositionOfFirstUnselectedAttribute())
                                .minus(40F)
                        binding?.scrollView?.smoothScrollTo(0, scrollY.toInt())
                    }
                }

                // Rebuilds nearly the whole page from one state object. Blocks inside binding?.run
                // are skipped entirely when the binding is null.
                event is ProductReservationPdpEffect.PdpUiState -> {
                    bannerState.value = event.bannerState
                    val hideSuperHeaders = event.hideHeaders
                    binding?.run {
                        val cta = event.ctaState
                        // NoCta hides the button group and clears the separator's bottom margin;
                        // any other state shows the group and restores the saved margin.
                        if (cta.ctaViewState == ReservationCtaState.NoCta) {
                            group.visibility = GONE
                            // updateLayoutParams reassigns the params after the block runs, which
                            // requests a new layout. The margin is saved only while the field is
                            // null, so a second NoCta does not overwrite the saved value with the
                            // 0 already applied. Example: 24 is saved, 0 is applied, and a later
                            // NoCta keeps 24 saved.
                            contentSpacer.updateLayoutParams<ViewGroup.LayoutParams> {
                                (contentSpacer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
                                    if (contentSpacerBottomMargin == null) contentSpacerBottomMargin = marginLayoutParams.bottomMargin
                                    marginLayoutParams.setMargins(
                                        marginLayoutParams.leftMargin,
                                        marginLayoutParams.topMargin,
                                        marginLayoutParams.rightMargin,
                                        0
                                    )
                                }
                            }
                        } else {
                            group.visibility = VISIBLE
                            // Reassigning layoutParams is what makes the restored margin take
                            // effect.
                            contentSpacerBottomMargin?.let { bottom ->
                                (contentSpacer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
                                    marginLayoutParams.bottomMargin = bottom
                                    contentSpacer.layoutParams = marginLayoutParams
                                }
                            }
                        }

                        // The leave-draw CTA always stays enabled and elevated with a tertiary
                        // background, whatever enableCta says.
                        val isDFEFlow = cta.isLeaveDrawCta

                        if (isDFEFlow) {
                            progressButton.setTertiaryBackground(null)
                            progressButton.setButtonWidgetText(cta.ctaText)
                            progressButton.elevation = resourceProvider.getDimension(R.dimen.embedded_button_elevation)
                            progressButton.isEnabled = true
                        } else {
                            progressButton.setButtonWidgetText(cta.ctaText)
                            // Partially disabled only changes the colors; the button stays enabled
                            // and clickable.
                            if (cta.isPartiallyDisabled) {
                                progressButton.backgroundColorRes = R.color.neutral_light_gray
                                progressButton.textColorRes = R.color.button_primary_enabled_bg
                                progressButton.strokeColorRes = R.color.neutral_light_gray
                                progressButton.pressedBackgroundColorRes = R.color.base_dark_gray
                                progressButton.pressedTextColorRes = R.color.base_white
                                progressButton.elevation = resourceProvider.getDimension(R.dimen.embedded_button_elevation)
                                progressButton.isEnabled = true
                            } else {
                                // Normal styling. When enableCta is false, the button is disabled
                                // and its elevation drops to 0.
                                progressButton.backgroundColorRes = R.color.button_primary_enabled_bg
                                progressButton.textColorRes = R.color.neutral_light_gray
                                progressButton.strokeColorRes = R.color.button_primary_pressed_bg
                                progressButton.pressedBackgroundColorRes = R.color.base_white
                                progressButton.pressedTextColorRes = R.color.base_dark_gray
                                val enableCta = cta.enableCta
                                progressButton.elevation = if (enableCta) resourceProvider.getDimension(R.dimen.embedded_button_elevation) else 0F
                                progressButton.isEnabled = enableCta
                            }
                        }

                        // The price text is touched only when warningText is non-null. Its
                        // visibility then follows hideHeaders: gone when true, visible otherwise.
                        event.warningText?.let { text ->
                            val priceTextVisibility = if (hideSuperHeaders) View.GONE else View.VISIBLE
                            priceText.apply {
                                visibility = priceTextVisibility
                                setText(this@ReservationsPdpWidget.context.getString(R.string.format_warning_only, text))
                            }
                        }

                        val productData = event.productData
                        // showStub chooses between two selectors. When true, the inflated
                        // attribute widget is shown and the compose footer is hidden. When false,
                        // the stub is hidden, the compose footer is shown and filled through
                        // loadProductDetail and the observer above.
                        val isFirst = event.showStub
                        composeFooter.apply {

                            // Standard-styled products skip the attribute selection widget, but
                            // the compose footer is still hidden.
                            if(isFirst) {
                                if (!ProductDetailUtil.isStandardStyled(productData)) {
                                    // A ViewStub loses its parent once inflated. A non-null parent
                                    // therefore means first use; on later events the existing
                                    // widget is simply made visible again.
                                    if (binding?.stub?.parent != null) {
                                        // The listener is set before inflate() so it runs during
                                        // that inflation and can capture the new widget.
                                        binding?.stub?.setOnInflateListener { _, inflated ->
                                            attributeSelectionWidget = inflated as? ProductAttributeSelectionWidget

                                            // A Color pick reloads the header slider for that
                                            // color and stores it as the selected color. Any
                                            // non-null SKU state is passed on whatever the
                                            // attribute name.
                                            attributeSelectionWidget?.setOnAttributeSelectionListener { attributeName, attributeValue, productSkuState ->

                                                if (attributeName == "Color") {
                                                    headerImageViewModel.getSliderImageUrl(productData?.image?.path ?: "", attributeValue)
                                                    reservationViewModel.selectedColor = attributeValue
                                                }

                                                productSkuState?.let { reservationViewModel.setProductSkuState(it) }
                                            }
                                            // Seeds the selector with the product and the view
                                            // model's current color.
                                            attributeSelectionWidget?.setProductDetailResponse(
                                                PdpViewDataModel("", productData, reservationViewModel.currentColor(), null)
                                            )
                                            attributeSelectionWidget?.setOnSizeChartClickListener { }
                                        }
                                        binding?.stub?.inflate()
                                    } else {
                                        attributeSelectionWidget?.visibility = View.VISIBLE
                                    }
                                }
                                visibility = View.GONE
                            } else {
                                binding?.stub?.visibility = View.GONE
                                visibility = View.VISIBLE
                                productData?.let {
                                    productAttributeViewModel.loadProductDetail(PdpViewDataModel("", it, reservationViewModel.currentColor(), null))
                                }
                            }
                        }

                        // The size subtitle is shown only for a non-null, non-empty size.
                        // Otherwise it keeps whatever visibility it already had.
                        event.selectedSkuInfo?.let {
                            it.size?.let { size ->
                                if (size.isNotEmpty()) {
                                    subtitleText.apply {
                                        visibility = VISIBLE
                                        text = resourceProvider.getFormattedString(R.string.store_your_size_format, size)
                                    }
                                }
                            }
                        }

                        // The badge text comes from remote config when present and falls back to
                        // the string resource otherwise. Only this branch shows the badge.
                        if (productData?.isNikeExclusive == true) {
                            val nikeExclusiveBadgeText = reservationViewModel.remoteConfigManager.getShopRemoteConfigValues()?.brandsPDPConfig?.nike?.exclusivePDPBadgeText ?: reservationViewModel.resourceProvider.getString(
                                R.string.text_exclusive
                            )

                            brandBadge.apply {
                                setBadgeText(nikeExclusiveBadgeText)
                                // The padding values are converted from dp so the badge keeps the
                                // same physical size across screen densities.
                                val horizontalPadding = 26.dpToPx(context)
                                val verticalPadding = 6.dpToPx(context)
                                brandBadgeBinding.textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                                visibility = VISIBLE
                                brandBadgeBinding.textView.setTextAppearance(R.style.OswaldRegular_10Sp)
                            }
                        }

                        // Reloads the slider on every UI state using the current color; a missing
                        // image path is passed as an empty string.
                        val imageUrl = productData?.image?.path ?: ""
                        headerImageViewModel.getSliderImageUrl(imageUrl, reservationViewModel.currentColor())
                    }

                    // Runs outside binding?.run. This handler does not make these views visible
                    // again when hideHeaders is false.
                    if (hideSuperHeaders) {
                        binding?.headerLayout?.visibility = GONE
                        binding?.contentLayout?.visibility = GONE
                        binding?.priceText?.visibility = GONE
                    }

                    val termsOfUseClick = object : ClickableSpan() {
                        override fun onClick(view: View) {
                        }
                    }

                    val privacyPolicyClick = object : ClickableSpan() {
                        override fun onClick(view: View) {
                        }
                    }

                    val programTermsClick = object : ClickableSpan() {
                        override fun onClick(view: View) {
                        }
                    }

                    // Each phrase is found by an exact, case-sensitive match of its first
                    // occurrence in the reservation_consent string.
                    val termsOfUsePhrase: String = "Terms Of Use"
                    val privacyPolicyPhrase: String = "Privacy Policy"
                    val programTermsPhrase: String = "Program Terms"

                    binding?.labelText?.apply {
                        val justTerms: SpannableStringBuilder =
                            SpannableStringBuilder()
                        justTerms.append(resourceProvider.getString(R.string.reservation_consent))
                        // Each phrase gets a clickable span and a brand-color span over the same
                        // range. With EXCLUSIVE_INCLUSIVE, text inserted at the end of a range
                        // would join that span.
                        justTerms.setSpan(
                            programTermsClick,
                            justTerms.indexOf(programTermsPhrase),
                            justTerms.indexOf(programTermsPhrase) + programTermsPhrase.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        justTerms.setSpan(
                            ForegroundColorSpan(
                                resourceProvider.getInt(
                                    R.color.colorPrimaryBrand
                                )),
                            justTerms.indexOf(programTermsPhrase),
                            justTerms.indexOf(programTermsPhrase) + programTermsPhrase.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        justTerms.setSpan(
                            termsOfUseClick,
                            justTerms.indexOf(termsOfUsePhrase),
                            justTerms.indexOf(termsOfUsePhrase) + termsOfUsePhrase.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        justTerms.setSpan(
                            ForegroundColorSpan(
                                resourceProvider.getInt(
                                    R.color.colorPrimaryBrand
                                )),
                            justTerms.indexOf(termsOfUsePhrase),
                            justTerms.indexOf(termsOfUsePhrase) + termsOfUsePhrase.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        justTerms.setSpan(
                            privacyPolicyClick,
                            justTerms.indexOf(privacyPolicyPhrase),
                            justTerms.indexOf(privacyPolicyPhrase) + privacyPolicyPhrase.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        justTerms.setSpan(
                            ForegroundColorSpan(
                                resourceProvider.getInt(
                                    R.color.colorPrimaryBrand
                                )),
                            justTerms.indexOf(privacyPolicyPhrase),
                            justTerms.indexOf(privacyPolicyPhrase) + privacyPolicyPhrase.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        text = justTerms
                    }

                    // ClickableSpan receives taps only when the TextView uses a
                    // LinkMovementMethod.
                    binding?.labelText?.movementMethod =
                        LinkMovementMethod.getInstance()

                    // Sent after the UI state has been fully applied.
                    onEventListener?.invoke(ReservationPdpEvent.HideProgress)
                }
                // Records the reservation info only when the SKU is resolved, then signals the
                // listener in either case. A missing eCode is sent as an empty string, and the
                // start date is formatted with DateFormat.MMMM.
                event == ProductReservationPdpEffect.OnEnterDraw -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val viewModel = reservationViewModel
                        (viewModel.productSkuState as? ProductSkuState.SkuResolved)?.let { resolved ->
                            val sku = resolved.sku
                            viewModel.reservationRepository.setReservationInfo(
                                ProductSkuAndReservationInfoModel(
                                    viewModel.reservationDetails?.eCode ?: "",
                                    sku.id,
                                    ProductDetailUtil.getFormattedNameAndStyleCode(null, sku).first.stripDollar(),
                                    DateUtils.format(viewModel.reservationDetails?.startDateTime, DateFormat.MMMM),
                                    viewModel.reservationDetails?.reservationState
                                )
                            )
                        }
                        onEventListener?.invoke(ReservationPdpEvent.EnterDrawClickListener)
                    }
                }
                // Only asks for confirmation. The leave itself runs in the dialog callback, and
                // its result comes back as OnLeaveDrawSuccess or OnLeaveDrawFailure.
                event == ProductReservationPdpEffect.OnLeaveDraw -> {
                    displayLeaveDrawDialog()
                }
                // Hides the progress indicator first, then reports the failure in an info dialog.
                event == ProductReservationPdpEffect.OnLeaveDrawFailure -> {
                    onEventListener?.invoke(ReservationPdpEvent.HideProgress)
                    with(context) {
                        AlertDialogUtil.showInfoDialog(
                            this,
                            getString(R.string.cart_dialog_ok),
                            getString(R.string.reservations_leave_draw_error_title),
                            getString(R.string.reservations_leave_draw_error_message))
                    }
                }
                // The size subtitle refers to the entry being left, so it is hidden before the
                // listener is told.
                event == ProductReservationPdpEffect.OnLeaveDrawSuccess -> {
                    binding?.subtitleText?.visibility = GONE
                    onEventListener?.invoke(ReservationPdpEvent.OnLeaveDrawSuccess)
                }
                event == ProductReservationPdpEffect.NoReservationDetails -> {
                }
            }
        }

        // Each emission creates a fresh adapter instead of reusing the previous one.
        reservationViewModel.drawWorks.observeEvent(viewLifecycleOwner) { data ->
            val adapter = HowDrawWorksAdapter()
            binding?.recyclerView?.adapter = adapter
            adapter.submitList(data)
        }

        // getContentIfNotHandled returns each image list only once, so a redelivered value does
        // not reload the slider.
        headerImageViewModel.images.observe(viewLifecycleOwner) { imageData ->
            val stringImages = imageData.getContentIfNotHandled()
            stringImages?.let {
                binding?.imageSlider?.setImageSliderData(it)
            }
        }

        // Consumes clicks on the content layout
        binding?.contentLayout?.setOnClickListener { }

        reservationViewModel.observeEntrySubmission()
    }

    /**
     * Only LoginSuccess triggers a refresh; every other authentication state is ignored.
     */
    suspend fun onLoginStateChanged(it: AuthenticationState) {
        val viewModel = reservationViewModel
        if (it is AuthenticationState.LoginSuccess) {
            viewModel.refreshBrandInformation()
        }
    }

    override fun onLifecycleDestroy() {}

    /**
     * Runs in the view lifecycle scope, so the refresh is cancelled when that lifecycle is
     * destroyed.
     */
    fun reloadReservation() {
        viewLifecycleOwner.lifecycleScope.launch { reservationViewModel.refreshReservationDetails() }
    }

    /** The reservation CTA: enter the draw, or leave it when already entered. */
    fun onReservationClick() {
        reservationViewModel.onEnterReservation()
    }

    /**
     * Passes the inventory straight to the view model, which uses it when it builds later UI
     * states.
     */
    fun setProductInventory(inventoryDetail: InventorySkuModel) {
        reservationViewModel.setProductInventory(inventoryDetail)
    }

    /**
     * run on composeFooter acts only as a null check. With no binding, nothing is drawn.
     */
    @Composable
    fun DrawSelectedAttributes(attributeList: List<SelectedAttribute>) {
        binding?.composeFooter?.run {
            SelectedAttributesView(attributeList)
        }
    }

    @Composable
    fun DrawStatusBanner() {
        // remember returns the same MutableState object that is already held in the field.
        bannerState = remember { bannerState }

        // Reading bannerState.value here subscribes the composition, so each new state toggles the
        // container and redraws the banner.
        binding?.composeTop?.let {
            if(bannerState.value is BannerState.DisplayBanner) {
                it.visibility = View.VISIBLE
                DrawStatusBanner(bannerState.value)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the data to the view model first; the productData reads below come after that call.
     */
    fun bindReservation(productData: ProductDataModel, reservationDetails: ReservationDetailsModel, reservationText: String?) {
        reservationViewModel.setProductDetailData(productData, reservationDetails, reservationText)
        binding?.imageSlider?.setGalleryViewEnabled(true)
        binding?.footerLayout?.outlineProvider = RoundedOutlineProvider(resources, R.dimen.shop_pdp_container_corner_radius)

        binding?.productInfo?.let { productInformationWidget ->
            productInformationWidget.visibility = VISIBLE
            productInformationWidget.initView(
                productInformationWidget.context.getString(R.string.pdp3_product_description_title),
                ProductDetailUtil.getHtmlInfoTextDescription(
                    reservationViewModel.productData?.longDescription ?: "",
                    reservationViewModel.productData?.descAttributes ?: listOf(),
                    resourceProvider),
                R.string.reservations_product_description_css,
                false
            )
            // The status derived from the product data selects both the warning text and how it is
            // shown.
            val productStatus = ProductDetailUtil.getStatus(reservationViewModel.productData)
            productInformationWidget.showWarning(ProductDetailUtil.getWarning(productStatus), productStatus)
            productInformationWidget.onInformationClick = {
                onEventListener?.invoke(ReservationPdpEvent.OnProductInformationClick)
            }
        }

        binding?.detailText?.let {
            it.text = reservationViewModel.productData?.title
        }

        binding?.titleText?.let {
            // Formats the name from the product alone, with a null SKU. OnEnterDraw does the
            // reverse and uses only the SKU.
            val nameString = ProductDetailUtil.getFormattedNameAndStyleCode(
                reservationViewModel.productData,
                null)

            it.text = ProductDetailUtil.getStylizedNameOfSneaker(context, nameString)
        }
    }

    /**
     * The positive callback launches leaveDraw in the view lifecycle scope. No cancel callback is
     * passed.
     */
    private fun displayLeaveDrawDialog() {
        AlertDialogUtil.showConfirmationWidgetDialogOptionalArgs(
            context,
            context.getString(R.string.reservations_leave_draw_dialog_message),
            context.getString(R.string.reservations_leave_draw_dialog_title),
            context.getString(R.string.reservations_leave_draw_dialog_confirm),
            context.getString(R.string.reservations_leave_draw_dialog_cancel),
            positiveCallback = {
                viewLifecycleOwner.lifecycleScope.launch {
                    reservationViewModel.leaveDraw()
                }
            })
    }

    /**
     * Binding happens here because the child views exist only after inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ReservationsPdpWidgetBinding.bind(this)
        // Behaves the same as onReservationClick.
        binding?.progressButton?.setOnClickListener {
            reservationViewModel.onEnterReservation()
        }
        binding?.headerLayout?.outlineProvider = RoundedOutlineProvider(resources, R.dimen.shop_pdp_container_corner_radius)
        binding?.contentLayout?.outlineProvider = RoundedOutlineProvider(resources, R.dimen.shop_pdp_container_corner_radius)

        // The banner content is set only once. Later changes reach it through bannerState.
        binding?.composeTop?.setContent {
            DrawStatusBanner()
        }
    }
}
