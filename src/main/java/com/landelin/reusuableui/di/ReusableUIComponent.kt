/*
 * Declares how the shared UI screens and widgets get their fields injected. Each abstract inject
 * method takes one concrete screen or widget type. Each inject overload is a default method that
 * only forwards to its matching abstract method, so a listed class can call
 * component.inject(this). Kotlin picks the overload from the argument's static type at compile
 * time, so the reference passed must be typed as one of the listed classes.
 */
package com.landelin.reusuableui.di

import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import com.landelin.reusuableui.fragments.AdditionalAccountInformationFragment
import com.landelin.reusuableui.fragments.CreateOrUpdateFavoriteListBottomSheet
import com.landelin.reusuableui.fragments.SaveRemoveFavoriteFromListsBottomSheet
import com.landelin.reusuableui.fragments.FavoritesGuestBottomSheetFragment
import com.landelin.reusuableui.fragments.OfferCodeFragment
import com.landelin.reusuableui.fragments.RewardQrCodeFragment
import com.landelin.reusuableui.fragments.ScanCreditCardBottomSheetFragment
import com.landelin.reusuableui.fragments.ScoreCardFragment
import com.landelin.reusuableui.onboardbrands.view.ConnectBrandsFragment
import com.landelin.reusuableui.onboardbrands.view.OnboardBrandsFragment
import com.landelin.reusuableui.onboardbrands.view.SuccessfulBrandsConnectionSplashFragment
import com.landelin.reusuableui.slider.fragment.ImageFullScreenFragment
import com.landelin.reusuableui.slider.fragment.VideoPlayerFragment
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment
import com.landelin.reusuableui.storelocator.view.ReservationsStoreLocatorFragment
import com.landelin.reusuableui.storelocator.view.StoreLocatorFragment
import com.landelin.reusuableui.widget.AddressInfoWidget
import com.landelin.reusuableui.widget.ContactInfoWidget

/**
 * Member injection for the shared UI screens and widgets; DaggerReusableUIComponent implements it.
 * Callers use the [inject] overloads below.
 */
interface ReusableUIComponent {
    /**
     * These abstract methods are what an implementation must supply, and their parameter types
     * decide which classes can be injected. Adding a screen needs both an abstract method here and
     * an inject overload below.
     */
    fun injectFavoritesGuestBottomSheetFragment(fragment: FavoritesGuestBottomSheetFragment)
    /**
     * Takes no argument, so there is no instance to fill. The no-argument inject below forwards to
     * it.
     */
    fun injectEmptyTarget()
    fun injectSuccessfulBrandsConnectionSplashFragment(fragment: SuccessfulBrandsConnectionSplashFragment)
    fun injectRewardQrCodeFragment(fragment: RewardQrCodeFragment)
    fun injectStoreLocatorFragment(fragment: StoreLocatorFragment)
    fun injectReservationsStoreLocatorFragment(fragment: ReservationsStoreLocatorFragment)
    fun injectVideoPlayerFragment(fragment: VideoPlayerFragment)
    fun injectCustomWebviewDialogFragment(fragment: CustomWebviewDialogFragment)
    fun injectOtherEmptyTarget()
    fun injectStoreInfoFragment(fragment: StoreInfoFragment)
    fun injectScanCreditCardBottomSheetFragment(fragment: ScanCreditCardBottomSheetFragment)
    fun injectOnboardBrandsFragment(fragment: OnboardBrandsFragment)
    fun injectAdditionalAccountInformationFragment(fragment: AdditionalAccountInformationFragment)
    fun injectContactInfoWidget(widget: ContactInfoWidget)
    fun injectAddressInfoWidget(widget: AddressInfoWidget)
    fun injectScoreCardFragment(fragment: ScoreCardFragment)
    fun injectImageFullScreenFragment(fragment: ImageFullScreenFragment)
    fun injectOfferCodeFragment(fragment: OfferCodeFragment)
    fun injectConnectBrandsFragment(fragment: ConnectBrandsFragment)
    fun injectSaveRemoveFavoriteFromListsBottomSheet(fragment: SaveRemoveFavoriteFromListsBottomSheet)
    fun injectCreateOrUpdateFavoriteListBottomSheet(fragment: CreateOrUpdateFavoriteListBottomSheet)

    /**
     * Expression-bodied default method: its return type is inferred as Unit from the forwarded
     * call, and implementers need not override it.
     */
    fun inject() = injectEmptyTarget()
    /**
     * The overloads share one name and differ only in parameter type, so the argument's declared
     * type fixes the choice. For example, inject(this) inside FavoritesGuestBottomSheetFragment
     * resolves here, while a value typed as a common supertype not listed here matches none and
     * does not compile.
     */
    fun inject(fragment: FavoritesGuestBottomSheetFragment) = injectFavoritesGuestBottomSheetFragment(fragment)
    fun inject(fragment: SuccessfulBrandsConnectionSplashFragment) = injectSuccessfulBrandsConnectionSplashFragment(fragment)
    fun inject(fragment: RewardQrCodeFragment) = injectRewardQrCodeFragment(fragment)
    /**
     * StoreLocatorFragment and ReservationsStoreLocatorFragment have separate overloads. If one
     * extends the other, a value typed as the subclass picks the subclass overload as the more
     * specific match.
     */
    fun inject(fragment: StoreLocatorFragment) = injectStoreLocatorFragment(fragment)
    fun inject(fragment: ReservationsStoreLocatorFragment) = injectReservationsStoreLocatorFragment(fragment)
    fun inject(fragment: VideoPlayerFragment) = injectVideoPlayerFragment(fragment)
    fun inject(fragment: CustomWebviewDialogFragment) = injectCustomWebviewDialogFragment(fragment)
    fun inject(fragment: StoreInfoFragment) = injectStoreInfoFragment(fragment)
    fun inject(fragment: ScanCreditCardBottomSheetFragment) = injectScanCreditCardBottomSheetFragment(fragment)
    fun inject(fragment: OnboardBrandsFragment) = injectOnboardBrandsFragment(fragment)
    fun inject(fragment: AdditionalAccountInformationFragment) = injectAdditionalAccountInformationFragment(fragment)
    fun inject(widget: ContactInfoWidget) = injectContactInfoWidget(widget)
    fun inject(widget: AddressInfoWidget) = injectAddressInfoWidget(widget)
    fun inject(fragment: ScoreCardFragment) = injectScoreCardFragment(fragment)
    fun inject(fragment: ImageFullScreenFragment) = injectImageFullScreenFragment(fragment)
    fun inject(fragment: OfferCodeFragment) = injectOfferCodeFragment(fragment)
    fun inject(fragment: ConnectBrandsFragment) = injectConnectBrandsFragment(fragment)
    fun inject(fragment: SaveRemoveFavoriteFromListsBottomSheet) = injectSaveRemoveFavoriteFromListsBottomSheet(fragment)
    fun inject(fragment: CreateOrUpdateFavoriteListBottomSheet) = injectCreateOrUpdateFavoriteListBottomSheet(fragment)
}
