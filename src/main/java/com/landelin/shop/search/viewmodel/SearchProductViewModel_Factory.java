/*
 * Wires six providers into SearchProductViewModel: a main and an IO coroutine dispatcher, the
 * search-product and recommendation repositories, remote config and feature flags. The constructor
 * only stores the providers. get() reads each one in turn and passes the values straight to the
 * view model's constructor. There is no static create or newInstance helper.
 */
package com.landelin.shop.search.viewmodel;

import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import com.landelin.repositories.search.repository.SearchProductRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new SearchProductViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SearchProductViewModel_Factory implements Factory<SearchProductViewModel> {
  /**
   * The two dispatcher providers share one type, so only their position tells them apart: main
   * comes first and IO second, in both the constructor and get().
   */
  public final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<SearchProductRepository> searchProductRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public SearchProductViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<SearchProductRepository> searchProductRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.searchProductRepositoryProvider = searchProductRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public SearchProductViewModel get() {
    // Providers are read afresh on every call, in the order the view model's constructor takes
    // them; swapping the two dispatchers would still compile.
    return new SearchProductViewModel(mainDispatcherProvider.get(), ioDispatcherProvider.get(), searchProductRepositoryProvider.get(), remoteConfigManagerProvider.get(), productRecommendationRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }
}
