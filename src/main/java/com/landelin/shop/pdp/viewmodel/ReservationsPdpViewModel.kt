/*
 * Drives the product page of a reservation draw. It holds the product, the reservation details,
 * the chosen SKU and the inventory, and turns them into PdpUiState effects that carry a banner, a
 * call-to-action and the selected colour and size. setProductDetailData, setProductInventory and
 * setProductSkuState store their input and then rerun updatePdpReservationData. That method picks
 * the UI for the current ReservationState, and falls back to resetReservationInfo when the shopper
 * is logged out. getCtaStateBasedOnLoginAndSku and onEnterReservation check brand connection,
 * login and SKU resolution in the same order, so the button shown matches the effect a tap emits.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.remote_config.model.HowDrawWorksModel
import com.landelin.core.utils.DateFormat
import com.landelin.core.utils.DateUtils
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.inventory.model.InventorySkuModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.repositories.productreservation.LeaveDrawResult
import com.landelin.repositories.productreservation.ProductReservationDetailState
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.productreservation.SubmitReservationResult
import com.landelin.repositories.productreservation.model.domain.ReservationDetailsModel
import com.landelin.repositories.sneaker.models.ReservationState
import com.landelin.shop.R
import com.landelin.shop.pdp.reservations.compose.BannerState
import com.landelin.shop.utils.ProductDetailUtil
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * View model for the draw page. Its state is plain mutable fields, read and written from
 * coroutines on the IO scope below, and its output is the two event LiveData streams.
 */
class ReservationsPdpViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager,
    private val authenticationRepository: AuthenticationRepository,
    val remoteConfigManager: RemoteConfigManager,
    val resourceProvider: ResourceProvider,
    private val productReservationRepository: ProductReservationRepository,
    private val brandsRepository: BrandsRepository,
) : BaseViewModel() {

    /**
     * Set only by the first setProductDetailData call. It supplies the SKUs, the descriptive
     * attributes and the product id used for refreshes.
     */
    var productData: ProductDataModel? = null
    /**
     * Replaced after a refresh or a successful leave. Every re-render of the page reads the
     * reservation state and entry from here.
     */
    var reservationDetails: ReservationDetailsModel? = null
    /**
     * The JVM setter is renamed because a default setProductSkuState(ProductSkuState?) setter
     * would clash on the JVM with the setProductSkuState function, whose erased signature is the
     * same.
     */
    @set:JvmName("assignProductSkuState")
    var productSkuState: ProductSkuState? = null

    /** The draw's repository, where the widget stores the entry (size and draw) being made. */
    val reservationRepository: ProductReservationRepository get() = productReservationRepository

    /** The colour the shopper picked in the attribute selector; null until one is picked. */
    var selectedColor: String? = null

    /** The colour the header images and attribute selector show. */
    fun currentColor(): String = selectedColor.orEmpty()
    /**
     * Despite its name, this ends up holding a colour string: it is filled from
     * SelectedSkuInfo.color or ProductDetailUtil.getSkuColor, and getSelectedSkuId falls back to
     * the product's colour name.
     */
    private var selectedSkuId: String? = null
    /**
     * Stays null until setProductInventory runs. While it is null, the second-chance CTA sees a
     * quantity of 0 and stays disabled.
     */
    private var inventorySku: InventorySkuModel? = null

    /**
     * A private scope on the injected IO dispatcher with the base class's exception handler.
     * Coroutines launched here do not run on the main thread, which is why they publish through
     * postValue.
     */
    private val scope = CoroutineScope(ioDispatcher + coroutineExceptionHandler())

    /**
     * Cancelling the scope stops any collector started by observeEntrySubmission and any pending
     * re-render once the view model is cleared.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * One-shot effects of mixed types: PdpUiState renders plus navigation and result signals such
     * as SignIn, OnEnterDraw and OnLeaveDrawFailure. Observers must check the type of the wrapped
     * value.
     */
    private val _effects = MutableLiveData<EventWrapper<Any>>()
    val effects: LiveData<EventWrapper<Any>> = _effects

    /**
     * The how-the-draw-works steps, posted after setProductDetailData rewrites titles and content.
     * The list can be null when the remote config has no steps.
     */
    private val _drawWorks = MutableLiveData<EventWrapper<List<HowDrawWorksModel>?>>()
    val drawWorks: LiveData<EventWrapper<List<HowDrawWorksModel>?>> = _drawWorks

    /**
     * Builds the main button. The branches are checked top to bottom, and the first match wins:
     * brand connect, then sign-in, then an unresolved SKU, then leaving the draw, then entering or
     * shopping. For example, a logged-out shopper on an exclusive product whose brand is not
     * connected gets the connect button, not the sign-in button.
     */
    private suspend fun getCtaStateBasedOnLoginAndSku(
        leaveDrav: Boolean,
        isSecondChance: Boolean
    ): CtaState {
        // This has a side effect: for a product without selectable attributes, or while the
        // shopper already holds an entry, the first SKU becomes the resolved one. That lets the
        // unresolved-SKU branch below pass. With no SKUs at all, the state is left unchanged.
        if (ProductDetailUtil.areSkuAttributesEmpty(productData) || leaveDrav) {
            productData?.skus?.firstOrNull()?.let { newSku ->
                productSkuState = ProductSkuState.SkuResolved(newSku)
            }
        }

        // Suspends until the brand status flow emits its first value.
        val brandConnectedStatus = brandsRepository.getBrandConnectedStatus().first()
        val isNikeConnectedExclusive = hasNikeApeExclusive()
        return when {
            isNikeConnectedExclusive && brandConnectedStatus == BrandConnectedStatus.NikeNotConnected -> CtaState(
                isEnabled = true,
                message = resourceProvider.getString(R.string.button_connect_nike)
            )

            !authenticationRepository.isLoggedIn() -> CtaState(
                isEnabled = true,
                message = if (isSecondChance) resourceProvider.getString(R.string.login_to_see_button) else resourceProvider.getString(
                    R.string.button_sign_in
                )
            )

            // Disabled but partially styled, so the shopper sees the action they could take once a
            // size is chosen.
            productSkuState !is ProductSkuState.SkuResolved -> {
                val cta = if (isSecondChance) {
                    resourceProvider.getString(R.string.postlunch_pdp_ctas_shopnow)
                } else {
                    resourceProvider.getString(R.string.postlunch_pdp_ctas_enter)
                }
                CtaState(
                    isEnabled = false,
                    message = cta,
                    isPartiallyDisabled = true,
                )
            }

            // leaveDrav means an entry exists. In second chance that yields a closed, disabled
            // button; otherwise an enabled leave button flagged with isLeaveDrawCta.
            leaveDrav -> if (isSecondChance) {
                CtaState(
                    isEnabled = false,
                    message = resourceProvider.getString(R.string.closed)
                )
            } else {
                CtaState(
                    isEnabled = true,
                    message = resourceProvider.getString(R.string.reservations_leave_the_draw_button),
                    isLeaveDrawCta = true
                )
            }

            else -> {
                if (isSecondChance) {
                    // The cast holds because the SkuResolved check above already failed to match.
                    val selectedSku = (productSkuState as ProductSkuState.SkuResolved).sku
                    // A missing inventory, a missing store entry for this SKU, or a quantity that
                    // does not parse as an integer all count as 0. For example, "3" enables Shop
                    // Now, while "0", null or "n/a" disable it.
                    val currentSkuQuantity =
                        inventorySku?.availableStoreInfo?.firstOrNull { it.skuId == selectedSku.id }?.availableToShipQuantity?.toIntOrNull()
                            ?: 0
                    CtaState(
                        isEnabled = currentSkuQuantity > 0,
                        message = resourceProvider.getString(R.string.postlunch_pdp_ctas_shopnow)
                    )
                } else {
                    CtaState(
                        isEnabled = true,
                        message = resourceProvider.getString(R.string.postlunch_pdp_ctas_enter)
                    )
                }
            }
        }
    }

    /**
     * Used as a fallback colour for SelectedSkuInfo. A null or blank stored value gives way to the
     * product's colour name.
     */
    private fun getSelectedSkuId(): String {
        return selectedSkuId?.takeIf { it.isNotBlank() } ?: ProductDetailUtil.getColorName(
            productData
        )
    }

    /**
     * Returns null whenever includeSkuSize is false, and also when no SKU id matches. A null skuId
     * is matched against an empty id. The size is the trimmed value of the first attribute whose
     * name contains "size" in any case, so a name of "Shoe Size" with a value of " 10 " gives
     * "10". With no such attribute the size is an empty string, and a SKU without a colour gives
     * an empty colour.
     */
    private fun getSelectedSkuInfo(skuId: String?, includeSkuSize: Boolean): SelectedSkuInfo? {
        return if (includeSkuSize) {
            productData?.skus?.firstOrNull { it.id == (skuId ?: "") }?.let { sku ->
                SelectedSkuInfo(
                    color = ProductDetailUtil.getSkuColor(sku) ?: "",
                    size = sku.skuDefAttributes?.find {
                        it.name.contains(
                            "Size", true
                        )
                    }?.value?.trim() ?: ""
                )
            }
        } else null
    }

    /**
     * True only when some descriptive attribute is flagged as exclusive and its value equals that
     * exact string, with case and spacing as written. A null product or null attributes give
     * false.
     */
    private fun hasNikeApeExclusive(): Boolean {
        return productData?.descAttributes?.any { it.isApeExclusiveAttribute && it.value == "Nike APE Exclusive" }
            ?: false
    }

    /**
     * The analytics call runs even when there are no reservation details. Without details or an
     * entry eCode, nothing else happens and no effect is posted.
     */
    suspend fun leaveDraw() {
        analyticsManager.clearAthleteId("release_pdp_button_leave_draw")
        reservationDetails ?: return
        reservationDetails?.reservationEntry?.eCode?.let { eCode ->
            productReservationRepository.leaveDraw(eCode).also { result ->
                when (result) {
                    is LeaveDrawResult.Success -> {
                        // The return inside these inline lambdas exits leaveDraw itself.
                        val leaveStateUpdatedReservationDetails = reservationDetails ?: return
                        // The reservation is updated locally instead of being re-fetched. The
                        // entry is removed, an Opened state is rebuilt with hasReservationEntry
                        // set to false, and any other state is kept as it is, so the re-render
                        // shows the join CTA again.
                        reservationDetails =
                            leaveStateUpdatedReservationDetails.copy(reservationState = leaveStateUpdatedReservationDetails.reservationState.run {
                                when (this) {
                                    is ReservationState.Opened -> ReservationState.Opened(
                                        hasReservationEntry = false
                                    )

                                    else -> this
                                }
                            }, reservationEntry = null)
                        // value is set directly here, unlike the postValue used on every other
                        // path. The success effect is published before the page re-renders.
                        _effects.value = EventWrapper(ProductReservationPdpEffect.OnLeaveDrawSuccess)
                        updatePdpReservationData(reservationDetails ?: return)
                    }

                    else -> _effects.postValue(
                        EventWrapper(
                            ProductReservationPdpEffect.OnLeaveDrawFailure
                        )
                    )
                }
            }
        }
    }

    /**
     * Each call launches its own collector, which lives until onCleared cancels the scope. Only
     * successful submissions trigger a refresh; other results are ignored.
     */
    fun observeEntrySubmission() {
        scope.launch {
            productReservationRepository.submissionResults().collect {
                if (it is SubmitReservationResult.Success) {
                    refreshReservationDetails()
                }
            }
        }
    }

    /**
     * Mirrors the CTA priority in getCtaStateBasedOnLoginAndSku, so a tap emits the effect for the
     * button that was shown. It reads the live brand status again rather than trusting the
     * rendered state.
     */
    fun onEnterReservation() {
        scope.launch {
            val brandConnectedState = brandsRepository.getBrandConnectedStatus().first()
            val isNikeConnected = hasNikeApeExclusive()
            when {
                isNikeConnected && brandConnectedState == BrandConnectedStatus.NikeNotConnected -> {
                    analyticsManager.clearAthleteId("Nike:Activation_ReleasePDP")
                    _effects.postValue(EventWrapper(ProductReservationPdpEffect.OnNikeConnect))
                }

                !authenticationRepository.isLoggedIn() -> {
                    analyticsManager.clearAthleteId("reservation_pdp_sign_in_button")
                    _effects.postValue(EventWrapper(ProductReservationPdpEffect.SignIn))
                }

                productSkuState !is ProductSkuState.SkuResolved -> _effects.postValue(
                    EventWrapper(ProductReservationPdpEffect.SkuUnResolved)
                )

                // An existing entry turns the tap into a leave request. The screen is expected to
                // confirm it and then call leaveDraw.
                reservationDetails?.hasEntryId == true -> {
                    _effects.postValue(EventWrapper(ProductReservationPdpEffect.OnLeaveDraw))
                }

                else -> {
                    // Only the analytics tag depends on second chance; the effect emitted is
                    // OnEnterDraw either way.
                    if (reservationDetails?.reservationState is ReservationState.ShopNow) {
                        analyticsManager.clearAthleteId("second_chance_pdp_enter_draw_button")
                    } else {
                        analyticsManager.clearAthleteId("release_pdp_enter_draw_button")
                    }
                    _effects.postValue(EventWrapper(ProductReservationPdpEffect.OnEnterDraw))
                }
            }
        }
    }

    /**
     * Does nothing until reservation details exist. It always goes through resetReservationInfo,
     * even for a logged-in shopper, so no entry banner or selected size is shown on this path.
     */
    fun refreshBrandInformation() {
        scope.launch {
            val reservationState = reservationDetails?.reservationState ?: return@launch
            resetReservationInfo(reservationState)
        }
    }

    /**
     * A null product id is sent as an empty id. A state that is neither of the two handled ones
     * changes nothing and posts nothing.
     */
    suspend fun refreshReservationDetails() {
        when (val state =
            productReservationRepository.getProductReservationDetail(productData?.id ?: "")) {
            is ProductReservationDetailState.HasProductReservationDetail -> {
                // The details are stored before rendering, because later taps and re-renders read
                // the field.
                reservationDetails = state.reservationDetails
                updatePdpReservationData(state.reservationDetails)
            }

            is ProductReservationDetailState.NoProductReservationDetail -> {
                _effects.postValue(EventWrapper(ProductReservationPdpEffect.NoReservationDetails))
            }

            else -> {}
        }
    }

    /**
     * The simpler render used when logged out or after a brand refresh. It never shows a banner or
     * a selected size, and it only uses the state's type, not its entry.
     */
    suspend fun resetReservationInfo(reservationState: ReservationState) {
        val dateFormat = DateFormat.MMMM
        val noBanner = BannerState.NoBanner
        // OpeningSoon
        if (reservationState == ReservationState.OpeningSoon) {
            // Before the draw opens there is no button at all. NoCta hides it and only the launch
            // date is shown.
            ProductReservationPdpEffect.PdpUiState(
                productData = productData,
                bannerState = noBanner,
                reservationDrawCtaState = CtaState(
                    isEnabled = false,
                    message = "",
                    viewState = ReservationCtaState.NoCta
                ),
                dateTimeText = DateUtils.format(reservationDetails?.launchDateTime, dateFormat)
            ).let { _effects.postValue(EventWrapper(it)) }
            return
        }
        // Sold out and Closed
        if (reservationState == ReservationState.SoldOut || reservationState == ReservationState.Closed) {
            ProductReservationPdpEffect.PdpUiState(
                productData = productData,
                bannerState = noBanner,
                reservationDrawCtaState = CtaState(
                    isEnabled = false, message = resourceProvider.getString(R.string.closed)
                )
            ).let { _effects.postValue(EventWrapper(it)) }
            return
        }
        // Any other state
        ProductReservationPdpEffect.PdpUiState(
            productData = productData,
            bannerState = noBanner,
            reservationDrawCtaState = getCtaStateBasedOnLoginAndSku(
                leaveDrav = false,
                isSecondChance = reservationState is ReservationState.ShopNow
            ),
            isJoinDrawCtaVisible = true,
            selectedSkuInfo = null,
            dateTimeText = DateUtils.format(reservationDetails?.launchDateTime, dateFormat),
            isSecondChance = reservationState is ReservationState.ShopNow
        ).let { _effects.postValue(EventWrapper(it)) }
    }

    /**
     * Only the first call stores its arguments, and later calls keep the original product, details
     * and SKU. Every call still re-renders and reposts the draw steps.
     */
    fun setProductDetailData(
        productData: ProductDataModel?,
        reservationData: ReservationDetailsModel,
        selectedSkuId: String?
    ) {
        if (this.productData == null) {
            this.productData = productData
            this.reservationDetails = reservationData
            this.selectedSkuId = selectedSkuId
        }

        scope.launch {
            reservationDetails?.let { updatePdpReservationData(it) }

            // Without a reservation config, the draw steps are never posted.
            val productReservationConfig = remoteConfigManager.productReservationConfig ?: return@launch
            val howDrawWorks = productReservationConfig.howDrawWorks?.mapIndexed { index, item ->

                val title = if (index == 0) {
                    // Only the first step's title gets the end time appended, in hour, minutes,
                    // AM/PM, a literal ET, then the abbreviated month and day, with US month and
                    // AM/PM names. A null end time or a formatting failure leaves an empty date,
                    // so the title then ends with a trailing space.
                    val date = runCatching {
                        reservationDetails?.endDateTime?.format(
                            DateTimeFormatter.ofPattern(
                                "h:mm a 'ET' MMM d", Locale.US
                            )
                        )
                    }.getOrElse { "" } ?: ""
                    "${item.title} $date"
                } else {
                    item.title
                }

                // Blank lines are dropped from each step's content. A null content list stays
                // null.
                val content = item.content?.filter { it.isNotBlank() }

                item.copy(title = title, content = content)
            }

            val modifiedConfig = productReservationConfig.copy(howDrawWorks = howDrawWorks)
            _drawWorks.postValue(EventWrapper(modifiedConfig.howDrawWorks))
        }
    }

    /**
     * The inventory is stored inside the coroutine, so the re-render that follows sees it. A Shop
     * Now button can become enabled only after this runs.
     */
    fun setProductInventory(inventoryData: InventorySkuModel) {
        scope.launch {
            inventorySku = inventoryData
            reservationDetails?.let { updatePdpReservationData(it) }
        }
    }

    /**
     * The field is set before the coroutine starts, so a tap that lands before the re-render
     * already sees the new state.
     */
    fun setProductSkuState(productSkuState: ProductSkuState) {
        this.productSkuState = productSkuState
        scope.launch {

            reservationDetails?.run {
                // On resolution, the stored value becomes the resolved SKU's colour. An unresolved
                // state keeps the previous colour.
                if (this@ReservationsPdpViewModel.productSkuState is ProductSkuState.SkuResolved) {
                    this@ReservationsPdpViewModel.selectedSkuId =
                        ProductDetailUtil.getSkuColor(
                            (productSkuState as? ProductSkuState.SkuResolved)?.sku
                        )
                }
                updatePdpReservationData(this)
            }
        }
    }

    /**
     * The full render for a logged-in shopper. It posts one PdpUiState for each known
     * ReservationState, and states outside the listed ones post nothing. It also rewrites
     * selectedSkuId as a side effect in the Opened, ClosedInProgress, Winner, Loser and ShopNow
     * branches.
     */
    suspend fun updatePdpReservationData(reservation: ReservationDetailsModel) {
        val dateFormat = DateFormat.MMMM
        val reservationState = reservation.reservationState

        // A logged-out shopper never sees entry-specific banners or sizes.
        if (!authenticationRepository.isLoggedIn()) {
            resetReservationInfo(reservationState)
            return
        }

        var banner: BannerState = BannerState.NoBanner
        val reservationEntry = reservation.reservationEntry
        val hasReservationEntry = reservation.hasEntryId

        when (reservationState) {
            ReservationState.OpeningSoon -> {
                // A missing start time formats to an empty string, leaving the subtitle without a
                // time.
                val startTimeFormatted =
                    DateUtils.format(reservation.startDateTime, DateFormat.H_MM_A) ?: ""
                val subTitle = resourceProvider.getFormattedString(
                    R.string.join_draw_subtitle, startTimeFormatted
                )
                CtaState(
                    false,
                    resourceProvider.getFormattedString(R.string.reservations_open, subTitle),
                    viewState = ReservationCtaState.NoCta
                ).let { cta ->
                    ProductReservationPdpEffect.PdpUiState(
                        productData = productData,
                        bannerState = banner,
                        reservationDrawCtaState = cta,
                        dateTimeText = DateUtils.format(reservation.launchDateTime, dateFormat)
                    ).let { _effects.postValue(EventWrapper(it)) }
                }
            }

            is ReservationState.Opened -> {
                // The in-progress banner appears only while the shopper holds an entry.
                banner = if (reservationState.hasReservationEntry) {
                    BannerState.DisplayBanner(
                        R.color.orange_C04, R.drawable.ic_clock_filled, R.string.statusBanner_inProgress_closed
                    )
                } else {
                    BannerState.NoBanner
                }
                val cta = getCtaStateBasedOnLoginAndSku(
                    leaveDrav = reservationState.hasReservationEntry,
                    isSecondChance = false
                )
                // The size is looked up only when an entry exists. Otherwise the fallback colour
                // is used with a null size.
                val selectedSkuInfo =
                    getSelectedSkuInfo(reservationEntry?.sku, reservationState.hasReservationEntry)
                        ?: SelectedSkuInfo(getSelectedSkuId(), null)
                selectedSkuId = selectedSkuInfo.color
                val isJoinDrawCta = !reservationState.hasReservationEntry
                ProductReservationPdpEffect.PdpUiState(
                    productData = productData,
                    bannerState = banner,
                    reservationDrawCtaState = cta,
                    isJoinDrawCtaVisible = isJoinDrawCta,
                    selectedSkuInfo = selectedSkuInfo,
                    dateTimeText = DateUtils.format(reservation.launchDateTime, dateFormat)
                ).let { _effects.postValue(EventWrapper(it)) }
            }

            is ReservationState.Closed, is ReservationState.SoldOut -> {
                CtaState(
                    isEnabled = false, resourceProvider.getString(R.string.closed)
                ).let { cta ->
                    ProductReservationPdpEffect.PdpUiState(
                        productData = productData,
                        bannerState = banner,
                        reservationDrawCtaState = cta,
                        dateTimeText = DateUtils.format(reservation.launchDateTime, dateFormat)
                    ).let { _effects.postValue(EventWrapper(it)) }
                }
            }

            is ReservationState.ClosedInProgress -> {
                // Like Winner and Loser, this branch shows a fixed banner and a disabled closed
                // button. The selected colour and size come from the entry's SKU, and both are
                // null when no SKU matches.
                val bannerBgRes = R.color.orange_C04
                val bannerStartIcon = R.drawable.ic_clock_filled
                val bannerText = R.string.statusBanner_inProgress_closed
                var cta = CtaState(
                    isEnabled = false, resourceProvider.getString(R.string.closed)
                )
                banner = BannerState.DisplayBanner(bannerBgRes, bannerStartIcon, bannerText)

                val selectedSkuName = reservationEntry?.sku
                selectedSkuId = getSelectedSkuInfo(selectedSkuName, true)?.color

                ProductReservationPdpEffect.PdpUiState(
                    productData = productData,
                    bannerState = banner,
                    reservationDrawCtaState = cta,
                    selectedSkuInfo = getSelectedSkuInfo(
                        selectedSkuName,
                        true,
                    ),
                    isSecondChance = reservationState.isSecondChance
                ).let { _effects.postValue(EventWrapper(it)) }
            }

            is ReservationState.Winner -> {
                val bannerBgRes = R.color.green_A11
                val bannerStartIcon = R.drawable.ic_check_circle_24_px
                val bannerText = R.string.statusBanner_entered_winner
                var cta = CtaState(
                    isEnabled = false, resourceProvider.getString(R.string.closed)
                )
                banner = BannerState.DisplayBanner(bannerBgRes, bannerStartIcon, bannerText)

                val selectedSkuName = reservationEntry?.sku
                selectedSkuId = getSelectedSkuInfo(selectedSkuName, true)?.color

                ProductReservationPdpEffect.PdpUiState(
                    productData = productData,
                    bannerState = banner,
                    reservationDrawCtaState = cta,
                    selectedSkuInfo = getSelectedSkuInfo(
                        selectedSkuName,
                        true,
                    ),
                    isSecondChance = reservationState.isSecondChance
                ).let { _effects.postValue(EventWrapper(it)) }
            }

            is ReservationState.Loser -> {
                val bannerBgRes = R.color.gray_A11
                val bannerStartIcon = R.drawable.ic_cross_gray
                val bannerText = R.string.statusBanner_notEntered_loser
                val cta = CtaState(
                    isEnabled = false, resourceProvider.getString(R.string.closed)
                )
                banner = BannerState.DisplayBanner(bannerBgRes, bannerStartIcon, bannerText)

                val selectedSkuName = reservationEntry?.sku
                selectedSkuId = getSelectedSkuInfo(selectedSkuName, true)?.color

                ProductReservationPdpEffect.PdpUiState(
                    productData = productData,
                    bannerState = banner,
                    reservationDrawCtaState = cta,
                    selectedSkuInfo = getSelectedSkuInfo(
                        selectedSkuName,
                        true,
                    )
                ).let { _effects.postValue(EventWrapper(it)) }
            }

            is ReservationState.ShopNow -> {
                // getSelectedSkuInfo is called with includeSkuSize set to false, so it returns
                // null here every time. The fallback always applies, and no size is shown in
                // second chance.
                val cta = getCtaStateBasedOnLoginAndSku(leaveDrav = hasReservationEntry, isSecondChance = true)
                var selectedSkuInfo = getSelectedSkuInfo(reservationEntry?.sku, false)
                if (selectedSkuInfo == null) selectedSkuInfo =
                    SelectedSkuInfo(getSelectedSkuId(), null)
                selectedSkuId = selectedSkuInfo.color
                // Here the entry flag comes from the reservation's hasEntryId, not from the state,
                // unlike the Opened branch.
                val isJoinDrawCta = !hasReservationEntry
                ProductReservationPdpEffect.PdpUiState(
                    productData = productData,
                    bannerState = banner,
                    reservationDrawCtaState = cta,
                    isJoinDrawCtaVisible = isJoinDrawCta,
                    selectedSkuInfo = selectedSkuInfo,
                    dateTimeText = DateUtils.format(reservation.launchDateTime, dateFormat),
                    isSecondChance = true
                ).let { _effects.postValue(EventWrapper(it)) }
            }

            else -> Unit
        }
    }

    companion object
}
