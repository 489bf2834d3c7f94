/*
 * Declares one accessor per repository so other modules can obtain repositories without knowing
 * their implementations. An implementer supplies each abstract accessor. Two default methods
 * delegate to other accessors, so a caller can use either spelling and get whatever that accessor
 * returns. Overriding only the delegated-to method therefore changes both spellings, while
 * overriding an alias breaks that link.
 */
package com.landelin.repositories.di

import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.account.repository.CreditAccountRepository
import com.landelin.repositories.account.repository.OrdersRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.clp.repository.CategoryRepository
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository
import com.landelin.repositories.edd.EstimatedDeliveryDateRepository
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.image.repository.ImageSliderRepository
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.loyalty.repository.LoyaltyRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.paypal.PaypalRepository
import com.landelin.repositories.payment.provider.PayPalProvider
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository
import com.landelin.repositories.pdp.repository.ProductDetailRepository
import com.landelin.repositories.preferences.repository.PreferencesRepository
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.sponsoredproduct.SponsoredProductsRepository
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.registration.DeviceRegistrationRepository
import com.landelin.repositories.search.repository.SearchProductRepository
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.subscriptioninfo.repository.SubscriptionInfoRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository

/**
 * Dependency provider interface for Repositories module.
 * Provides access to all repository implementations.
 */
interface RepositoriesDependencyProvider {
    fun getSameDayDeliveryRowModelTextRepository(): SameDayDeliveryRowModelTextRepository
    /**
     * getPayPalRepository delegates here, so whatever this returns also backs that alias.
     */
    fun getPaypalRepository(): PaypalRepository

    /**
     * Same binding as [getPaypalRepository], under the spelling the cart component calls.
     */
    fun getPayPalRepository(): PaypalRepository = getPaypalRepository()
    fun getLoyaltyRepository(): LoyaltyRepository
    fun getCheckoutRepository(): CheckoutRepository
    fun getDeviceRegistrationRepository(): DeviceRegistrationRepository
    fun getProductRecommendationRepository(): ProductRecommendationRepository
    fun getImageSliderRepository(): ImageSliderRepository
    fun getContentRepository(): ContentRepository
    /**
     * DeliveryMethodServiceImpl reads access tokens from this repository type, and the product
     * reservation factory takes it as a dependency too.
     */
    fun getAuthenticationRepository(): AuthenticationRepository
    /**
     * Returns CheckoutSessionRepository, which is a separate type from CheckoutRepository and from
     * the CheckoutSessionUtil below.
     */
    fun getCheckoutSessionRepository(): CheckoutSessionRepository
    fun getOrdersRepository(): OrdersRepository
    /**
     * RepositoriesModule_ProvideCategoryRepositoryFactory builds a CategoryRepositoryImp of this
     * type.
     */
    fun getCategoryRepository(): CategoryRepository
    fun getBrandsRepository(): BrandsRepository
    fun getSponsoredProductsRepository(): SponsoredProductsRepository
    fun getStoreRepository(): StoreRepository
    fun getCheckoutSessionUtil(): CheckoutSessionUtil
    fun getDeliveryZipcodeRepository(): DeliveryZipcodeRepository
    fun getFavoritesRepository(): FavoritesRepository
    fun getSubscriptionInfoRepository(): SubscriptionInfoRepository
    /**
     * getProductReservationsRepository delegates here.
     * RepositoriesModule_GetProductReservationsRepositoryFactory, plural spelling included, builds
     * ProductReservationRepositoryImpl instances of this type.
     */
    fun getProductReservationRepository(): ProductReservationRepository

    /**
     * Same binding as [getProductReservationRepository], under the spelling the shop component
     * calls.
     */
    fun getProductReservationsRepository(): ProductReservationRepository = getProductReservationRepository()
    fun getFeatureFlagRepository(): FeatureFlagRepository
    fun getEstimatedDeliveryDateRepository(): EstimatedDeliveryDateRepository
    fun getAccountRepository(): AccountRepository
    fun getSearchProductRepository(): SearchProductRepository
    fun getExternalCommsRepository(): ExternalCommsRepository
    fun getCreditAccountRepository(): CreditAccountRepository
    /**
     * Exposes the repository layer for delivery methods, kept separate from the
     * DeliveryMethodService implementation in the delivery service package.
     */
    fun getDeliveryMethodRepository(): DeliveryMethodRepository
    fun getAthleteManagementRepository(): AthleteManagementRepository
    fun getProductAvailabilityRepository(): ProductAvailabilityRepository
    /**
     * RepositoriesModule_GetCartRepositoryFactory builds a CartRepositoryImpl of this type.
     */
    fun getCartRepository(): CartRepository
    fun getPaymentsRepository(): PaymentsRepository
    fun getProductDetailRepository(): ProductDetailRepository
    /**
     * Returns PayPalProvider, a different type from the PaypalRepository returned by
     * getPaypalRepository and its alias.
     */
    fun getPayPalProvider(): PayPalProvider
    fun getPreferencesRepository(): PreferencesRepository
}
