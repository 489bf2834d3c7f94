package com.landelin.cart.di

import com.landelin.cart.checkout.fragments.BillingAddressBottomSheetFragment
import com.landelin.cart.checkout.fragments.CheckoutFragment
import com.landelin.cart.checkout.fragments.CheckoutPlaceOrderFragment
import com.landelin.cart.checkout.fragments.ContactBottomSheetFragment
import com.landelin.cart.checkout.fragments.CreditCardBottomSheetFragment
import com.landelin.cart.checkout.fragments.DeliveryAddressBottomSheetFragment
import com.landelin.cart.checkout.fragments.DeliverySpeedBottomSheetFragment
import com.landelin.cart.checkout.fragments.GiftCardBottomSheetFragment
import com.landelin.cart.checkout.fragments.GiftMessageBottomSheetFragment
import com.landelin.cart.checkout.fragments.OrderConfirmationFragment
import com.landelin.cart.checkout.fragments.PaymentMethodBottomSheetFragment
import com.landelin.cart.checkout.fragments.PromoBottomSheetFragment
import com.landelin.cart.checkout.fragments.PromoCodeBottomSheetFragment
import com.landelin.cart.checkout.fragments.ProxyPickUpBottomSheetFragment
import com.landelin.cart.checkout.fragments.TextOrderUpdateBottomSheetFragment
import com.landelin.cart.checkout.fragments.addresslist.AddressListBottomSheetFragment
import com.landelin.cart.fragment.CartFragment
import com.landelin.cart.fragment.DeliveryMethodBottomSheetFragment
import com.landelin.cart.fragment.GiftingInfoDialogFragment
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton scope is per component instance, so scoped bindings are shared only among fragments
 * injected through the same CartComponent object.
 */
@Singleton
@Component
interface CartComponent {
    fun injectTextOrderUpdateBottomSheetFragment(fragment: TextOrderUpdateBottomSheetFragment)
    fun injectCartFragment(fragment: CartFragment)
    fun injectCheckoutFragment(fragment: CheckoutFragment)
    fun injectAddressListBottomSheetFragment(fragment: AddressListBottomSheetFragment)
    fun injectGiftingInfoDialogFragment(fragment: GiftingInfoDialogFragment)
    fun injectPromoCodeBottomSheetFragment(fragment: PromoCodeBottomSheetFragment)
    fun injectContactBottomSheetFragment(fragment: ContactBottomSheetFragment)
    fun injectOrderConfirmationFragment(fragment: OrderConfirmationFragment)
    fun injectDeliveryMethodBottomSheetFragment(fragment: DeliveryMethodBottomSheetFragment)
    fun injectGiftCardBottomSheetFragment(fragment: GiftCardBottomSheetFragment)
    fun injectCheckoutPlaceOrderFragment(fragment: CheckoutPlaceOrderFragment)
    fun injectPromoBottomSheetFragment(fragment: PromoBottomSheetFragment)
    fun injectDeliverySpeedBottomSheetFragment(fragment: DeliverySpeedBottomSheetFragment)
    fun injectCreditCardBottomSheetFragment(fragment: CreditCardBottomSheetFragment)
    fun injectPaymentMethodBottomSheetFragment(fragment: PaymentMethodBottomSheetFragment)
    fun injectProxyPickUpBottomSheetFragment(fragment: ProxyPickUpBottomSheetFragment)
    fun injectBillingAddressBottomSheetFragment(fragment: BillingAddressBottomSheetFragment)
    fun injectDeliveryAddressBottomSheetFragment(fragment: DeliveryAddressBottomSheetFragment)
    fun injectGiftMessageBottomSheetFragment(fragment: GiftMessageBottomSheetFragment)
}
