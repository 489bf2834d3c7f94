/*
 * Builds ShopCategoryTaxonomyViewModel for Dagger from providers of the content repository,
 * navigation router, analytics manager and IO dispatcher. create() returns a new factory wrapping
 * the providers. get() reads all four and hands them to newInstance(), which calls the
 * constructor. Code that already holds the dependencies can call newInstance() directly and skip
 * the providers.
 */
package com.landelin.shop.taxonomy.viewmodel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.router.viewmodel.NavigationRouterProvider;
import com.landelin.repositories.content.ContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopCategoryTaxonomyViewModel_Factory implements Factory<ShopCategoryTaxonomyViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<NavigationRouterProvider> navigationRouterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ShopCategoryTaxonomyViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<NavigationRouterProvider> navigationRouterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ShopCategoryTaxonomyViewModel get() {
    // Every call builds a new view model with its own TaxonomyTracker and a Loading state; nothing
    // loads until loadData or one of its sibling methods is called.
    return newInstance(contentRepositoryProvider.get(), navigationRouterProvider.get(), analyticsManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static ShopCategoryTaxonomyViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<NavigationRouterProvider> navigationRouterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ShopCategoryTaxonomyViewModel_Factory(contentRepositoryProvider, navigationRouterProvider, analyticsManagerProvider, ioDispatcherProvider);
  }

  /**
   * The view model uses analyticsManager only to build its tracker and does not keep it as a field
   * of its own.
   */
  public static ShopCategoryTaxonomyViewModel newInstance(ContentRepository contentRepository,
      NavigationRouterProvider navigationRouter, AnalyticsManager analyticsManager,
      CoroutineDispatcher ioDispatcher) {
    return new ShopCategoryTaxonomyViewModel(contentRepository, navigationRouter, analyticsManager, ioDispatcher);
  }
}
