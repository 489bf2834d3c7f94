/*
 * Supplies CategoryViewModel instances to Dagger. The constructor keeps one provider per
 * dependency, and get() resolves all nine and passes them straight to the CategoryViewModel
 * constructor.
 */
package com.landelin.shop.clp.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.clp.repository.CategoryRepository;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new CategoryViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  /**
   * Each field holds a provider, not the dependency; calling get() on it yields the instance, so
   * nothing is resolved while the factory itself is built.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<CategoryRepository> categoryRepositoryProvider;

  public final Provider<ContentRepository> contentRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Despite its name, this field is a Provider of NavigationRouterProvider, so
   * navigationRouterProvider.get() yields the NavigationRouterProvider instance the view model
   * takes.
   */
  public final Provider<NavigationRouterProvider> navigationRouterProvider;

  public final Provider<DatastoreManager> datastoreManagerProvider;

  public final Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider;

  public final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Each assignment below pairs a parameter with the field of the same name. Every provider has a
   * distinct generic type, so a parameter assigned to the wrong field fails to compile rather than
   * wiring the wrong dependency.
   */
  public CategoryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<NavigationRouterProvider> navigationRouterProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<ProductRecommendationRepository> productRecommendationRepositoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.productRecommendationRepositoryProvider = productRecommendationRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Arguments follow CategoryViewModel's constructor order: dispatcher, category, content,
    // analytics, navigation router provider, datastore, recommendations, authentication, then
    // feature flags. Each provider is asked once per call.
    return new CategoryViewModel(ioDispatcherProvider.get(), categoryRepositoryProvider.get(), contentRepositoryProvider.get(), analyticsManagerProvider.get(), navigationRouterProvider.get(), datastoreManagerProvider.get(), productRecommendationRepositoryProvider.get(), authenticationRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }
}
