/*
 * Declares the Dagger component that fills the injected fields of the cart and checkout fragments,
 * in both the older and the Modern packages. It lists no modules or dependencies, so every binding
 * it hands out must come from an @Inject constructor. A fragment passes itself to the matching
 * inject overload, and Dagger's generated code then sets that fragment's @Inject members; this
 * must happen before the fragment reads any of them. Because the component is @Singleton scoped,
 * @Singleton bindings are shared by all fragments injected through the same component instance.
 */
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
import com.landelin.moderncart.checkout.fragments.ModernBillingAddressBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.ModernCheckoutFragment
import com.landelin.moderncart.checkout.fragments.ModernCheckoutPlaceOrderFragment
import com.landelin.moderncart.checkout.fragments.ModernContactBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.ModernDeliveryAddressBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.ModernDeliverySpeedBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.ModernGiftMessageBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.ModernPromoBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.ModernPromoCodeBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.ModernProxyPickUpBottomSheetFragment
import com.landelin.moderncart.checkout.fragments.addresslist.ModernAddressListBottomSheetFragment
import com.landelin.moderncart.fragment.ModernCartFragment
import com.landelin.moderncart.fragment.ModernDeliveryMethodBottomSheetFragment
import com.landelin.moderncart.fragment.ModernGiftingInfoDialogFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component
interface CartComponent {
    fun inject(fragment: TextOrderUpdateBottomSheetFragment)
    fun inject(fragment: CartFragment)
    fun inject(fragment: CheckoutFragment)
    fun inject(fragment: AddressListBottomSheetFragment)
    fun inject(fragment: GiftingInfoDialogFragment)
    fun inject(fragment: PromoCodeBottomSheetFragment)
    fun inject(fragment: ContactBottomSheetFragment)
    fun inject(fragment: OrderConfirmationFragment)
    fun inject(fragment: DeliveryMethodBottomSheetFragment)
    fun inject(fragment: GiftCardBottomSheetFragment)
    fun inject(fragment: CheckoutPlaceOrderFragment)
    fun inject(fragment: PromoBottomSheetFragment)
    fun inject(fragment: DeliverySpeedBottomSheetFragment)
    fun inject(fragment: CreditCardBottomSheetFragment)
    fun inject(fragment: PaymentMethodBottomSheetFragment)
    fun inject(fragment: ProxyPickUpBottomSheetFragment)
    fun inject(fragment: BillingAddressBottomSheetFragment)
    fun inject(fragment: DeliveryAddressBottomSheetFragment)
    fun inject(fragment: GiftMessageBottomSheetFragment)
    /**
     * Each Modern fragment has its own overload, so the members it declares are filled by this
     * separate method while drawing on the same singleton-scoped objects as the older fragments.
     */
    fun inject(fragment: ModernCartFragment)
    fun inject(fragment: ModernDeliveryMethodBottomSheetFragment)
    fun inject(fragment: ModernGiftingInfoDialogFragment)
    fun inject(fragment: ModernCheckoutFragment)
    fun inject(fragment: ModernCheckoutPlaceOrderFragment)
    fun inject(fragment: ModernAddressListBottomSheetFragment)
    fun inject(fragment: ModernBillingAddressBottomSheetFragment)
    fun inject(fragment: ModernDeliveryAddressBottomSheetFragment)
    fun inject(fragment: ModernContactBottomSheetFragment)
    fun inject(fragment: ModernDeliverySpeedBottomSheetFragment)
    fun inject(fragment: ModernGiftMessageBottomSheetFragment)
    fun inject(fragment: ModernPromoBottomSheetFragment)
    fun inject(fragment: ModernPromoCodeBottomSheetFragment)
    fun inject(fragment: ModernProxyPickUpBottomSheetFragment)
}
