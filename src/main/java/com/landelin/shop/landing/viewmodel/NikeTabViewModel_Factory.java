/*
 * Supplies NikeTabViewModel instances to Dagger: the four providers are stored at construction,
 * and each get() asks all of them for a value and passes them to a new NikeTabViewModel in
 * constructor order.
 */
package com.landelin.shop.landing.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.repositories.content.ContentRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new NikeTabViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class NikeTabViewModel_Factory implements Factory<NikeTabViewModel> {
  /**
   * Fields follow the constructor's parameter order and are set once.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ContentRepository> contentRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<NavigationRouterProvider> navigationRouterProvider;

  public NikeTabViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<NavigationRouterProvider> navigationRouterProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  @Override
  public NikeTabViewModel get() {
    // Providers are resolved only here, once per view model built; the argument order must stay in
    // step with NikeTabViewModel's constructor.
    return new NikeTabViewModel(ioDispatcherProvider.get(), contentRepositoryProvider.get(), analyticsManagerProvider.get(), navigationRouterProvider.get());
  }
}
