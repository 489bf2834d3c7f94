/*
 * Sets up the product details screen for each ProductDetailsPageType it receives. StoreMode
 * inflates a stub widget and attaches store-mode listeners and observers. Standard wires the main
 * content widget, buttons, scroll listeners and many LiveData observers. Reservation inflates the
 * reservation stub. Every branch works through the fragment's binding, toolbar and
 * productDetailsViewModel, and whatever the type, a favorite status update for navArgs.eCode is
 * launched afterwards. Because binding is read with !!, invoke must only run while the fragment's
 * view binding is set.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.core.extensions.addDeviceBackCallback
import com.landelin.core.extensions.collectFlow
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.reusuableui.widget.snackBarComposeWidget
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.ProductDetailsPageType
import kotlinx.coroutines.launch

/**
 * Handles different PDP page types: Standard, StoreMode, Reservation.
 */
internal class PageTypeObserver(
    private val fragment: ProductDetailsFragment,
) : (ProductDetailsPageType) -> Unit {
    /**
     * Called as a plain function value; each call builds fresh listener and observer objects for
     * the same fragment.
     */
    override fun invoke(pageType: ProductDetailsPageType) {
        // Uses is checks on the page type; a type matching none of the branches skips straight to
        // the favorite update.
        when (pageType) {
            is ProductDetailsPageType.StoreMode -> {
                // Inside with(fragment), fragment members resolve without a prefix and this is the
                // fragment, which is what StoreModeEventListener(this) receives.
                with(fragment) {
                    // The listener is registered before inflate() so it sees the one-time
                    // inflation; a ViewStub can be inflated only once, so this branch can succeed
                    // at most once per view.
                    binding!!.storeModeStub.setOnInflateListener(StoreModeWidgetInflateListener(fragment))
                    hideShimmer()
                    binding!!.storeModeStub.inflate()
                    // The safe call leaves the effect listener unset if storeModePdpWidget is
                    // still null after inflation.
                    fragment.storeModePdpWidget?.effectListener = StoreModeEventListener(this)
                    toolbar?.setCartIconVisibility(View.VISIBLE)
                    toolbar?.setSearchIconVisibility(View.VISIBLE)
                    // INVISIBLE hides the favorite icon but keeps its space in the toolbar, unlike
                    // GONE.
                    toolbar?.setFavoriteVisibility(View.INVISIBLE)

                    // Reads .value once, so only what it holds now goes to collectFlow, together
                    // with the view lifecycle owner and the RESUMED state.
                    productDetailsViewModel.cartItemCountObservable.value.collectFlow(
                        viewLifecycleOwner,
                        Lifecycle.State.RESUMED,
                        StoreModeFlowCollector(fragment),
                    )
                    // Store mode observes the same inventoryEvent as the standard page, but with
                    // StoreModeDataObserver instead of ProductInventoryObserver.
                    productDetailsViewModel.inventoryEvent.observe(
                        viewLifecycleOwner,
                        StoreModeDataObserver(fragment),
                    )
                    // productRatingView updates reach StoreModeQuantityObserver through
                    // ProductDetailsObserverAdapter.
                    productDetailsViewModel.productRatingView.observe(
                        viewLifecycleOwner,
                        ProductDetailsObserverAdapter(StoreModeQuantityObserver(fragment)),
                    )
                    // Runs in the view's lifecycleScope, so the zipcode observation is cancelled
                    // when the view is destroyed, and launching lets setup carry on without
                    // waiting.
                    viewLifecycleOwner.lifecycleScope.launch {
                        fragment.observeDeliveryZipcode()
                    }
                    // isSameDayDeliveryEnabled controls the delivery-method section and
                    // isBopisEnabled the store-pickup section. Each shows as VISIBLE when on and
                    // GONE, taking no space, when off.
                    fragment.storeModePdpWidget?.apply {
                        setDeliveryMethodSelected(
                            if (productDetailsViewModel.featureFlagRepository.isSameDayDeliveryEnabled()
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            },
                        )
                        setStorePickupSelected(
                            if (productDetailsViewModel.featureFlagRepository.isBopisEnabled()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            },
                        )
                        // Inside apply the widget is the innermost receiver, so binding means the
                        // widget's own member if it has one. Arrow and icon get separate click
                        // listeners that differ only by the integer argument, 5 or 6.
                        binding?.imageArrow?.setOnClickListener(
                            ProductDetailsClickListener(fragment, 5),
                        )
                        binding?.imageIcon?.setOnClickListener(
                            ProductDetailsClickListener(fragment, 6),
                        )
                        // The view data for the navigated product code is handed to the widget
                        // after its flags and click listeners are set.
                        setProductDetailResponse(
                            productDetailsViewModel.getPdpViewData(
                                navArgs.eCode,
                            ),
                        )
                    }
                }
            }

            is ProductDetailsPageType.Standard -> {
                with(fragment) {
                    toolbar?.setFavoriteVisibility(View.VISIBLE)
                    // bindEditAttributeClick runs before the effect listener is attached. Inside
                    // apply, this is the widget, so this@with is needed to pass the fragment.
                    binding!!.content.productDetailWidget.apply {
                        bindEditAttributeClick()
                        effectListener = ProductDetailsFragmentDetailWidgetEffectListener(this@with)
                    }
                    // Same flag mapping as store mode: isSameDayDeliveryEnabled controls delivery
                    // method and isBopisEnabled controls delivery state.
                    binding!!.content.productDetailWidget.setDeliveryMethodFlag(
                        if (productDetailsViewModel.featureFlagRepository.isSameDayDeliveryEnabled()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        },
                    )
                    binding!!.content.productDetailWidget.setDeliveryStateFlag(
                        if (productDetailsViewModel.featureFlagRepository.isBopisEnabled()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        },
                    )
                    // The button label comes from resourceProvider rather than being read directly
                    // from the fragment's resources.
                    binding!!.content.addToCartButton.setButtonWidgetText(resourceProvider.getString(R.string.add_to_cart))
                    binding!!.content.completeTheSetView.setContent { CompleteTheSetRow() }
                    // refreshGoldStatus runs in the view's lifecycleScope and stops if the view is
                    // destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        refreshGoldStatus()
                    }
                    // isInitialLoader = false puts the button into its loaded state before its
                    // click listener is attached.
                    updateButtonState(isInitialLoader = false)
                    // The add-to-cart click is routed through ProductDetailsClickListener with
                    // argument 12.
                    binding!!.content.addToCartButton.setOnClickListener(
                        ProductDetailsClickListener(
                            fragment,
                            12,
                        ),
                    )
                    // this here is the fragment (the with receiver), given to the callback that
                    // handles the device back press.
                    fragment.addDeviceBackCallback(
                        ProductDetailsFragmentPopBackStackCallback(
                            this,
                        ),
                    )
                    // The page type is recorded in the view model before customizer data and
                    // recommendations are requested.
                    productDetailsViewModel.setProductDetailPageType()
                    applyCustomizerData()
                    // Recommendations load only when isProductRecommendationActive is on.
                    // isFavorite is read at this moment, so later changes don't affect this
                    // request.
                    if (fragment.featureFlagRepository.isProductRecommendationActive()) {
                        fragment.productDetailsViewModel.loadRecommendedProducts(
                            ProductRecommendationPage.ProductDetailPage(
                                fragment.navArgs.eCode,
                                fragment.productDetailsViewModel.isFavorite,
                            ),
                        )
                    }
                    // A view holds only one scroll-change listener, so the call further down with
                    // argument 0 replaces this one; the listener built with 1 is active only until
                    // then.
                    binding!!.content.nestedScrollView.setOnScrollChangeListener(
                        ProductDetailsScrollListener(
                            fragment,
                            1,
                        ),
                    )
                    // Every LiveData below is observed with viewLifecycleOwner, so each observer
                    // only gets updates while the view is at least STARTED and is removed when the
                    // view is destroyed.
                    productDetailsViewModel.productData.observe(
                        viewLifecycleOwner,
                        ProductDetailDataObserver(fragment),
                    )
                    productDetailsViewModel.inventoryEvent.observe(
                        viewLifecycleOwner,
                        ProductInventoryObserver(
                            fragment,
                        ),
                    )
                    productDetailsViewModel.productRatingView.observe(
                        viewLifecycleOwner,
                        ProductRatingObserver(
                            fragment,
                        ),
                    )
                    productDetailsViewModel.cartEvent.observe(
                        viewLifecycleOwner,
                        ShippingRestrictionObserver(
                            fragment,
                        ),
                    )
                    productDetailsViewModel.storeState.observe(
                        viewLifecycleOwner,
                        ProductPromotionObserver(fragment),
                    )
                    headerImageViewModel.images.observe(
                        viewLifecycleOwner,
                        ProductImageSliderObserver(fragment),
                    )
                    // Observer(...) wraps a handler object that acts as a function of the observed
                    // value in a LiveData Observer.
                    productDetailsViewModel.nikeCtaStateView.observe(
                        viewLifecycleOwner,
                        Observer(NikeCtaStateHandler(fragment)),
                    )
                    productDetailsViewModel.exclusiveProductStateView.observe(
                        viewLifecycleOwner,
                        Observer(NikeExclusiveDisplayHandler(fragment)),
                    )
                    // sponsoredProductsStateView feeds GoldExclusiveDisplayListener. The separate
                    // sponsoredProductsState further down feeds SponsoredProductsObserver.
                    productDetailsViewModel.sponsoredProductsStateView.observe(
                        viewLifecycleOwner,
                        Observer(GoldExclusiveDisplayListener(fragment)),
                    )
                    productDetailsViewModel.favoriteStatusView.observe(
                        viewLifecycleOwner,
                        RecommendedProductObserver(fragment),
                    )
                    // Same zipcode observation as in store mode, tied to the view's
                    // lifecycleScope.
                    viewLifecycleOwner.lifecycleScope.launch {
                        fragment.observeDeliveryZipcode()
                    }
                    binding!!.content.nestedScrollView.setOnScrollChangeListener(
                        ProductDetailsScrollListener(
                            fragment,
                            0,
                        ),
                    )
                    productDetailsViewModel.sponsoredProductsState.observe(
                        viewLifecycleOwner,
                        SponsoredProductsObserver(fragment),
                    )
                    // A null feedbackConfig yields null through the safe call, so the survey id
                    // may be absent.
                    val feedbackSurveyId =
                        fragment.productDetailsViewModel.remoteConfigManager.feedbackConfig?.formId
                    // Null or "" both skip this block, leaving the feedback view's visibility as
                    // it was; only a non-empty form id makes it VISIBLE with the feedback button.
                    if (!feedbackSurveyId.isNullOrEmpty()) {
                        binding!!.content.feedbackComposeView.apply {
                            visibility = View.VISIBLE
                            setContent {
                                ShowFeedbackButtonContent(fragment)
                            }
                        }
                    }
                    // Inline form of SnackBarContentLambda: only a SnackAction.View navigates to
                    // the favorites deep link, and any other action is ignored.
                    binding!!.content.snackBarComposeView.setContent {
                        snackBarComposeWidget(
                            snackBarHostState,
                            enableEmphasisBackground = true,
                        ) { action ->
                            if (action is SnackAction.View) {
                                fragment.findNavController().navigate(
                                    fragment.deepLinkNavigation.favoritesUrl(
                                        true,
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            is ProductDetailsPageType.Reservation -> {
                with(fragment) {
                    toolbar?.setFavoriteVisibility(View.VISIBLE)
                    // As in store mode, the inflate listener must be set before the single
                    // inflate() call. It receives the page type and the argument 0.
                    binding!!.reservationsStub.setOnInflateListener(
                        PdpWidgetInflateListener(
                            fragment,
                            pageType,
                            0,
                        ),
                    )
                    binding!!.reservationsStub.inflate()
                }
            }
        }
        // Uses the fragment's lifecycleScope, not the view's, so this update is cancelled only
        // when the fragment itself is destroyed, not when just its view goes away.
        fragment.lifecycleScope.launch {
            fragment.productDetailsViewModel.updateFavoriteStatus(
                fragment.navArgs.eCode,
                false,
            )
        }
    }
}
