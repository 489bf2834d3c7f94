/*
 * Builds a FavoriteListViewModel from nine providers: the dispatcher, recommendations, favourites,
 * stores, analytics, feature flags, authentication, the datastore and resources. The empty
 * qualifier list means the dispatcher comes from an unqualified CoroutineDispatcher binding. get()
 * resolves all nine on each call and passes them in the same order as the fields.
 */
package com.landelin.shop.flp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.store.StoreRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new FavoriteListViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FavoriteListViewModel_Factory implements Factory<FavoriteListViewModel> {
  /**
   * This is read only inside get(). Holding a Provider rather than a dispatcher lets the component
   * choose the instance each time a view model is built.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Every parameter type here is distinct, so an argument put in the wrong slot fails to compile
   * rather than passing the wrong dependency.
   */
  public FavoriteListViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public FavoriteListViewModel get() {
    // The nine get() calls run left to right. If one provider throws, the providers after it are
    // not called and no view model is built. Without a scope on the result, two calls give two
    // separate view models, each holding whatever its providers returned.
    return new FavoriteListViewModel(ioDispatcherProvider.get(), productRecommendationRepositoryProvider.get(), favoritesRepositoryProvider.get(), storeRepositoryProvider.get(), analyticsManagerProvider.get(), featureFlagRepositoryProvider.get(), authenticationRepositoryProvider.get(), datastoreManagerProvider.get(), resourceProviderProvider.get());
  }
}
