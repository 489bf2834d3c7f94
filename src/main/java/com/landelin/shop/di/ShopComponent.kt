/*
 * Lets the shop's fragments, bottom sheets, dialogs and widgets have their @Inject members set by
 * Dagger. Each of the 49 abstract members injects one type, and each of the 49 inject overloads
 * pairs with exactly one of them. The compiler therefore chooses the target from the argument's
 * static type; nothing is chosen at runtime. Under the @Singleton scope, a singleton-scoped object
 * is created once per component instance, so screens share it only when they are injected through
 * the same instance. The @Component annotation lists no modules or dependencies.
 */
package com.landelin.shop.di

import com.landelin.shop.bopisonmyway.fragment.BopisHangTightFragment
import com.landelin.shop.bopisonmyway.fragment.CheckInLandingFragment
import com.landelin.shop.bopisonmyway.fragment.CurbsideTabFragment
import com.landelin.shop.bopisonmyway.fragment.InStoreTabFragment
import com.landelin.shop.clp.fragment.CategoryFragment
import com.landelin.shop.flp.fragment.FavoriteListFragment
import com.landelin.shop.flp.fragment.FavoriteListsLandingFragment
import com.landelin.shop.flp.ui.FavoriteIntroBottomSheet
import com.landelin.shop.flp.ui.FavoriteListShareBottomSheet
import com.landelin.shop.flp.ui.FavoritePublicListBottomSheetScreen
import com.landelin.shop.landing.DiscoverTabFragment
import com.landelin.shop.landing.NikeTabFragment
import com.landelin.shop.landing.ShopLandingFragment
import com.landelin.shop.landing.ShopTabFragment
import com.landelin.shop.landing.StoreModeLandingFragment
import com.landelin.shop.landing.StoreTabFragment
import com.landelin.shop.mystore.view.MyStoreFragment
import com.landelin.shop.pdp.fragment.AddedToCartDialogFragment
import com.landelin.shop.pdp.fragment.MultiProductDetailsFragment
import com.landelin.shop.pdp.fragment.AddressListBottomSheetFragment
import com.landelin.shop.pdp.fragment.CompleteTheSetLandingFragment
import com.landelin.shop.pdp.fragment.DrawEntryShippingAddressBottomSheetFragment
import com.landelin.shop.pdp.fragment.DrawEntryBillingAddressBottomSheetFragment
import com.landelin.shop.pdp.fragment.BillingAddressInfoBottomSheetFragment
import com.landelin.shop.pdp.fragment.DrawCreditCardBottomSheetFragment
import com.landelin.shop.pdp.fragment.DrawEntryBottomSheetFragment
import com.landelin.shop.pdp.fragment.ProductCustomizerFragment
import com.landelin.shop.pdp.fragment.ProductDetailsFragment
import com.landelin.shop.pdp.fragment.ProductQuickViewFragment
import com.landelin.shop.pdp.fragment.ShippingAddressBottomSheetFragment
import com.landelin.shop.pdp.fragment.SizeChartFragment
import com.landelin.shop.pdp.reservations.ReservationsPdpWidget
import com.landelin.shop.pdp.storemode.StoreModePdpWidget
import com.landelin.shop.pdp.widget.PdpDeliveryMethodWidget
import com.landelin.shop.pdp.widget.PdpQuantityWidget
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget
import com.landelin.shop.pdp.widget.ProductDetailWidget
import com.landelin.shop.pdp.widget.ProductPersonalizationWidget
import com.landelin.shop.plp.filter.FilterFragment
import com.landelin.shop.plp.fragment.ProductsListFragment
import com.landelin.shop.questions.fragment.QuestionAndAnswerFragment
import com.landelin.shop.rating.AskQuestionFragment
import com.landelin.shop.rating.SubmitReviewFragment
import com.landelin.shop.reviews.fragment.ProductReviewFragment
import com.landelin.shop.search.fragment.BarcodeFragment
import com.landelin.shop.search.fragment.SearchProductFragment
import com.landelin.shop.storemode.fragment.StoreMapFragment
import com.landelin.shop.storemode.view.StoreModeValuePropFragment
import com.landelin.shop.taxonomy.view.ExpandedTaxonomyFragment
import dagger.Component
import javax.inject.Singleton

/**
 * The shop's injector. DaggerShopComponent implements the inject<Screen> members; the screens call the
 * overloaded inject(this), which hands each one to its own member.
 */
@Singleton
@Component
interface ShopComponent {
    fun injectFilterFragment(fragment: FilterFragment)
    fun injectSearchProductFragment(fragment: SearchProductFragment)
    fun injectBarcodeFragment(fragment: BarcodeFragment)
    /**
     * The order of these members carries no meaning; Dagger produces one implementation per member
     * regardless of where it sits.
     */
    fun injectShopTabFragment(fragment: ShopTabFragment)
    fun injectShopLandingFragment(fragment: ShopLandingFragment)
    fun injectStoreModeLandingFragment(fragment: StoreModeLandingFragment)
    fun injectStoreTabFragment(fragment: StoreTabFragment)
    fun injectExpandedTaxonomyFragment(fragment: ExpandedTaxonomyFragment)
    fun injectCategoryFragment(fragment: CategoryFragment)
    fun injectStoreModeValuePropFragment(fragment: StoreModeValuePropFragment)
    fun injectCurbsideTabFragment(fragment: CurbsideTabFragment)
    fun injectFavoriteListFragment(fragment: FavoriteListFragment)
    fun injectFavoriteListsLandingFragment(fragment: FavoriteListsLandingFragment)
    /**
     * Bottom sheets and dialogs are injected through the same kind of member as plain fragments.
     * Every parameter is named fragment, but only its type decides which members are set.
     */
    fun injectFavoriteListShareBottomSheet(fragment: FavoriteListShareBottomSheet)
    fun injectFavoritePublicListBottomSheetScreen(fragment: FavoritePublicListBottomSheetScreen)
    fun injectFavoriteIntroBottomSheet(fragment: FavoriteIntroBottomSheet)
    fun injectQuestionAndAnswerFragment(fragment: QuestionAndAnswerFragment)
    fun injectDrawEntryBottomSheetFragment(fragment: DrawEntryBottomSheetFragment)
    fun injectShippingAddressBottomSheetFragment(fragment: ShippingAddressBottomSheetFragment)
    fun injectDrawCreditCardBottomSheetFragment(fragment: DrawCreditCardBottomSheetFragment)
    fun injectBillingAddressInfoBottomSheetFragment(fragment: BillingAddressInfoBottomSheetFragment)
    fun injectProductCustomizerFragment(fragment: ProductCustomizerFragment)
    fun injectSubmitReviewFragment(fragment: SubmitReviewFragment)
    fun injectAskQuestionFragment(fragment: AskQuestionFragment)
    /**
     * Each call writes fresh values into the instance. Injecting the same object twice sets its
     * fields again, and unscoped bindings then supply new objects, replacing the first ones.
     */
    fun injectProductReviewFragment(fragment: ProductReviewFragment)
    fun injectSizeChartFragment(fragment: SizeChartFragment)
    fun injectInStoreTabFragment(fragment: InStoreTabFragment)
    fun injectStoreMapFragment(fragment: StoreMapFragment)
    fun injectBopisHangTightFragment(fragment: BopisHangTightFragment)
    fun injectCheckInLandingFragment(fragment: CheckInLandingFragment)
    fun injectMyStoreFragment(fragment: MyStoreFragment)
    fun injectStoreModePdpWidget(fragment: StoreModePdpWidget)
    fun injectDiscoverTabFragment(fragment: DiscoverTabFragment)
    fun injectProductsListFragment(fragment: ProductsListFragment)
    fun injectNikeTabFragment(fragment: NikeTabFragment)
    /**
     * The caller of inject decides when injection happens. A widget or screen must call it before
     * it reads any injected field, or it will see unset values.
     */
    fun injectProductDetailWidget(fragment: ProductDetailWidget)
    fun injectPdpQuantityWidget(fragment: PdpQuantityWidget)
    fun injectPdpDeliveryMethodWidget(fragment: PdpDeliveryMethodWidget)
    fun injectProductAttributeSelectionWidget(fragment: ProductAttributeSelectionWidget)
    fun injectReservationsPdpWidget(fragment: ReservationsPdpWidget)
    fun injectProductPersonalizationWidget(fragment: ProductPersonalizationWidget)
    fun injectProductDetailsFragment(fragment: ProductDetailsFragment)
    fun injectProductQuickViewFragment(fragment: ProductQuickViewFragment)
    fun injectAddedToCartDialogFragment(fragment: AddedToCartDialogFragment)
    fun injectMultiProductDetailsFragment(fragment: MultiProductDetailsFragment)
    fun injectAddressListBottomSheetFragment(fragment: AddressListBottomSheetFragment)
    fun injectCompleteTheSetLandingFragment(fragment: CompleteTheSetLandingFragment)
    fun injectDrawEntryShippingAddressBottomSheetFragment(fragment: DrawEntryShippingAddressBottomSheetFragment)
    /**
     * Adding a type needs a member here and a matching overload below. Without the overload,
     * inject(this) in that type either fails to compile or, if the type extends a listed one,
     * quietly picks the supertype's overload and skips the subtype's own members.
     */
    fun injectDrawEntryBillingAddressBottomSheetFragment(fragment: DrawEntryBillingAddressBottomSheetFragment)

    fun inject(fragment: FilterFragment) = injectFilterFragment(fragment)
    fun inject(fragment: SearchProductFragment) = injectSearchProductFragment(fragment)
    fun inject(fragment: BarcodeFragment) = injectBarcodeFragment(fragment)
    fun inject(fragment: ShopTabFragment) = injectShopTabFragment(fragment)
    fun inject(fragment: ShopLandingFragment) = injectShopLandingFragment(fragment)
    fun inject(fragment: StoreModeLandingFragment) = injectStoreModeLandingFragment(fragment)
    fun inject(fragment: StoreTabFragment) = injectStoreTabFragment(fragment)
    fun inject(fragment: ExpandedTaxonomyFragment) = injectExpandedTaxonomyFragment(fragment)
    fun inject(fragment: CategoryFragment) = injectCategoryFragment(fragment)
    fun inject(fragment: StoreModeValuePropFragment) = injectStoreModeValuePropFragment(fragment)
    fun inject(fragment: CurbsideTabFragment) = injectCurbsideTabFragment(fragment)
    fun inject(fragment: FavoriteListFragment) = injectFavoriteListFragment(fragment)
    fun inject(fragment: FavoriteListsLandingFragment) = injectFavoriteListsLandingFragment(fragment)
    fun inject(fragment: FavoriteListShareBottomSheet) = injectFavoriteListShareBottomSheet(fragment)
    /**
     * Overloads are chosen by Kotlin's overload resolution, which takes the most specific
     * parameter type that matches. An argument whose static type matches none of the 49 listed
     * types is a compile error, not a runtime failure.
     */
    fun inject(fragment: FavoritePublicListBottomSheetScreen) = injectFavoritePublicListBottomSheetScreen(fragment)
    fun inject(fragment: FavoriteIntroBottomSheet) = injectFavoriteIntroBottomSheet(fragment)
    fun inject(fragment: QuestionAndAnswerFragment) = injectQuestionAndAnswerFragment(fragment)
    fun inject(fragment: DrawEntryBottomSheetFragment) = injectDrawEntryBottomSheetFragment(fragment)
    fun inject(fragment: ShippingAddressBottomSheetFragment) = injectShippingAddressBottomSheetFragment(fragment)
    fun inject(fragment: DrawCreditCardBottomSheetFragment) = injectDrawCreditCardBottomSheetFragment(fragment)
    fun inject(fragment: BillingAddressInfoBottomSheetFragment) = injectBillingAddressInfoBottomSheetFragment(fragment)
    fun inject(fragment: ProductCustomizerFragment) = injectProductCustomizerFragment(fragment)
    fun inject(fragment: SubmitReviewFragment) = injectSubmitReviewFragment(fragment)
    fun inject(fragment: AskQuestionFragment) = injectAskQuestionFragment(fragment)
    fun inject(fragment: ProductReviewFragment) = injectProductReviewFragment(fragment)
    fun inject(fragment: SizeChartFragment) = injectSizeChartFragment(fragment)
    fun inject(fragment: InStoreTabFragment) = injectInStoreTabFragment(fragment)
    fun inject(fragment: StoreMapFragment) = injectStoreMapFragment(fragment)
    fun inject(fragment: BopisHangTightFragment) = injectBopisHangTightFragment(fragment)
    fun inject(fragment: CheckInLandingFragment) = injectCheckInLandingFragment(fragment)
    fun inject(fragment: MyStoreFragment) = injectMyStoreFragment(fragment)
    fun inject(fragment: StoreModePdpWidget) = injectStoreModePdpWidget(fragment)
    fun inject(fragment: DiscoverTabFragment) = injectDiscoverTabFragment(fragment)
    fun inject(fragment: ProductsListFragment) = injectProductsListFragment(fragment)
    fun inject(fragment: NikeTabFragment) = injectNikeTabFragment(fragment)
    fun inject(fragment: ProductDetailWidget) = injectProductDetailWidget(fragment)
    fun inject(fragment: PdpQuantityWidget) = injectPdpQuantityWidget(fragment)
    fun inject(fragment: PdpDeliveryMethodWidget) = injectPdpDeliveryMethodWidget(fragment)
    fun inject(fragment: ProductAttributeSelectionWidget) = injectProductAttributeSelectionWidget(fragment)
    fun inject(fragment: ReservationsPdpWidget) = injectReservationsPdpWidget(fragment)
    fun inject(fragment: ProductPersonalizationWidget) = injectProductPersonalizationWidget(fragment)
    /**
     * For example, inside ProductDetailsFragment, inject(this) selects this overload. If the same
     * object were held in a variable typed as Fragment, no overload would match and the call would
     * not compile.
     */
    fun inject(fragment: ProductDetailsFragment) = injectProductDetailsFragment(fragment)
    fun inject(fragment: ProductQuickViewFragment) = injectProductQuickViewFragment(fragment)
    fun inject(fragment: AddedToCartDialogFragment) = injectAddedToCartDialogFragment(fragment)
    fun inject(fragment: MultiProductDetailsFragment) = injectMultiProductDetailsFragment(fragment)
    fun inject(fragment: AddressListBottomSheetFragment) = injectAddressListBottomSheetFragment(fragment)
    fun inject(fragment: CompleteTheSetLandingFragment) = injectCompleteTheSetLandingFragment(fragment)
    fun inject(fragment: DrawEntryShippingAddressBottomSheetFragment) = injectDrawEntryShippingAddressBottomSheetFragment(fragment)
    /**
     * The member list and the overload list hold the same 49 types in the same order, so a missing
     * partner is easy to spot when comparing the two blocks.
     */
    fun inject(fragment: DrawEntryBillingAddressBottomSheetFragment) = injectDrawEntryBillingAddressBottomSheetFragment(fragment)
}
