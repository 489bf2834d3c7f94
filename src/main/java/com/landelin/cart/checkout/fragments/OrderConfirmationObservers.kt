package com.landelin.cart.checkout.fragments

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.OrderConfirmationEffect
import com.landelin.cart.checkout.viewmodel.OrderConfirmationState
import com.landelin.cart.utils.CartUtil
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.TextUpdateWidget
import kotlinx.coroutines.launch

/** The confirmation is ready: the page is filled in, then the purchase is tracked and the session reset. */
internal class ObservedValueCallback1(private val fragment: OrderConfirmationFragment) : Observer<OrderConfirmationState> {
    override fun onChanged(value: OrderConfirmationState) {
        // OrderStateObserver ends a ready state with handleOrderConfirmationReady (tracking, reset).
        OrderStateObserver(fragment).invoke(value)
    }
}

/** A newer order summary replaces the rows of the summary list. */
internal class ObservedValueCallback2(private val fragment: OrderConfirmationFragment) : Observer<CheckoutResponse> {
    override fun onChanged(value: CheckoutResponse) {
        fragment.orderSummaryAdapter?.submitList(CartUtil.toOrderSummaryItems(value.orderSummary))
    }
}

/** A promotion's long description, shown once in an alert. */
internal class ObservedValueCallback3(private val fragment: OrderConfirmationFragment) : Observer<EventWrapper<String?>> {
    override fun onChanged(value: EventWrapper<String?>) {
        val description = value.getContentIfNotHandled() ?: return
        AlertDialogUtil.showAlertOptionalTitle(fragment.requireContext(), fragment.getString(R.string.button_ok), description)
    }
}

/** Continue shopping: back to the home tab. */
internal class ObservedValueCallback4(private val fragment: OrderConfirmationFragment) : (EventWrapper<OrderConfirmationEffect>) -> Unit {
    override fun invoke(value: EventWrapper<OrderConfirmationEffect>) {
        if (value.getContentIfNotHandled() is OrderConfirmationEffect.OnContinueShopping) {
            fragment.findNavController().navigate(fragment.deepLinkNavigation.homeUrl(true))
        }
    }
}

/** A summary row tapped: a promotion row shows its long description. */
internal class AdapterItemClickCallback(private val fragment: OrderConfirmationFragment) : (OrderSummaryModel) -> Unit {
    override fun invoke(model: OrderSummaryModel) {
        model.promoId?.takeIf { it.isNotEmpty() }?.let { fragment.viewModel.getPromoDescription(it) }
    }
}

/** Back from the confirmation means continue shopping: the placed order can't be reopened. */
internal class BackPressCallback(private val fragment: OrderConfirmationFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.viewModel.onContinueShopping()
    }
}

/** The delivery address of the placed order: the secondary checkout row is filled from it. */
internal class SessionStateCallback(private val fragment: OrderConfirmationFragment) :
    Observer<com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState> {
    override fun onChanged(value: com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState) {
        DeliveryAddressStateHandler(fragment).invoke(value)
    }
}

/** The recommendations fetched for the placed order, handled once each. */
internal class ProductRecommendationsCallback(private val fragment: OrderConfirmationFragment) :
    (EventWrapper<com.landelin.cart.viewmodel.RecommendedProductsResult>) -> Unit {
    override fun invoke(value: EventWrapper<com.landelin.cart.viewmodel.RecommendedProductsResult>) {
        value.getContentIfNotHandled()?.let { RecommendationsObserver(fragment).invoke(it) }
    }
}

/**
 * A route the app asks for while the confirmation shows: the cart, the account and the other
 * tabs by their deep links; any other route goes home.
 */
internal class ObservedValueCallback5(private val fragment: OrderConfirmationFragment) :
    Observer<EventWrapper<com.landelin.core.router.model.ShopNavigationModel>> {
    override fun onChanged(value: EventWrapper<com.landelin.core.router.model.ShopNavigationModel>) {
        val route = value.getContentIfNotHandled() ?: return
        val deepLinks = fragment.deepLinkNavigation
        val uri = when (route) {
            is com.landelin.core.router.model.ShopNavigationModel.CartPage -> deepLinks.cartUrl()
            is com.landelin.core.router.model.ShopNavigationModel.AccountPage -> deepLinks.myAccountUrl()
            is com.landelin.core.router.model.ShopNavigationModel.MovePage -> deepLinks.moveUrl()
            else -> deepLinks.homeUrl(true)
        }
        fragment.findNavController().navigate(uri)
    }
}

/**
 * The ad of the confirmation page: shown at the top once it has loaded (a tap opens its link);
 * from then on scrolling records its impression.
 */
internal class ObservedFlowCallback(private val fragment: OrderConfirmationFragment) :
    (com.landelin.core.ads.AdData?) -> Unit {
    override fun invoke(value: com.landelin.core.ads.AdData?) {
        val adData = value ?: return
        fragment.binding?.composeTop?.apply {
            setContent {
                com.landelin.reusuableui.composables.components.AdItemView(
                    adData = adData,
                    onClickListener = { clickData ->
                        if (clickData.ctaUrl.isNotBlank()) {
                            fragment.startActivity(
                                android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(clickData.ctaUrl))
                            )
                        }
                    }
                )
            }
            visibility = android.view.View.VISIBLE
        }
        fragment.binding?.scrollContainer?.setOnScrollChangeListener(OrderConfirmationScrollListener(fragment))
    }
}

/**
 * The text-update opt-in the shopper chose at checkout: the widget shows the phone and the
 * opt status (1 = on) and reports its changes.
 */
internal class SameDayStatusCallback(private val fragment: OrderConfirmationFragment) :
    (CheckoutSessionRepository.SameDayDeliveryTextOrderStatus) -> Unit {
    override fun invoke(value: CheckoutSessionRepository.SameDayDeliveryTextOrderStatus) {
        if (value is CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.HasData) {
            fragment.binding?.textUpdate?.setPhoneNumberDetail(value.data.optStatus ?: 0, value.data.phoneNumber)
            fragment.setSmsClickListeners()
        }
    }
}

/** A failed text-update change: the shopper is told and the switch goes back to the stored status. */
internal class SameDayTextCallback(private val fragment: OrderConfirmationFragment) :
    Observer<com.landelin.cart.checkout.viewmodel.TextOrderUpdateStatus> {
    override fun onChanged(value: com.landelin.cart.checkout.viewmodel.TextOrderUpdateStatus) {
        if (value is com.landelin.cart.checkout.viewmodel.TextOrderUpdateStatus.UpdateFailure) {
            AlertDialogUtil.showInfoDialogOptionalArgs(
                fragment.requireContext(),
                fragment.resources.getString(R.string.checkout_error_message),
                fragment.resources.getString(R.string.checkout_cancel_sms_text_message),
                fragment.resources.getString(R.string.checkout_ask_next_time_text_message),
                R.color.blue_D12C
            )
            val status = fragment.checkoutSessionRepository.sameDayDeliveryStatusView.value
            val optedIn = (status as? CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.HasData)?.data?.optStatus == 1
            fragment.binding?.textUpdate?.setChecked(optedIn)
        }
    }
}

/** The text-update widget of the confirmation: the switch sends the opt-in for the order, the links open their pages. */
internal class SmsItemClickListener(private val fragment: OrderConfirmationFragment) :
    (TextUpdateWidget.TextUpdateWidgetEffect) -> Unit {
    override fun invoke(effect: TextUpdateWidget.TextUpdateWidgetEffect) {
        when (effect) {
            is TextUpdateWidget.TextUpdateWidgetEffect.OnToggleStatusChange ->
                fragment.viewModel.updateTextOrderStatus(if (effect.isChecked) 1 else 0, effect.phone)

            is TextUpdateWidget.TextUpdateWidgetEffect.OnPrivacyClick -> fragment.findNavController().navigate(
                R.id.webviewFragment,
                androidx.core.os.bundleOf("PAGE_TYPE" to "Privacy Policy")
            )

            is TextUpdateWidget.TextUpdateWidgetEffect.OnTermsClick -> fragment.findNavController().navigate(
                R.id.webviewFragment,
                androidx.core.os.bundleOf("PAGE_TYPE" to "Terms of Use")
            )

            is TextUpdateWidget.TextUpdateWidgetEffect.OnPhoneNumberClick -> Unit
        }
    }
}

/** The bottom navigation comes back after the order unless the app is in store mode. */
internal suspend fun showBottomNavBarIfAvailable(fragment: OrderConfirmationFragment) {
    (fragment.activity as? com.landelin.reusuableui.base.BaseActivity)
        ?.setBottomNavVisibility(fragment.viewModel.shouldShowBottomNav())
}

/** The clickable extras of the confirmation that depend on remote settings: the feedback button. */
internal suspend fun initializeClickListener(fragment: OrderConfirmationFragment) {
    FeedbackButtonLoader(fragment)()
}
