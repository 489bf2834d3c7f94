/*
 * Supplies HomeViewModel instances to the dependency graph. The constructor only stores one
 * provider per dependency, and nothing is resolved until get. get pulls a value from every
 * provider and passes them to newInstance in constructor order. newInstance is the single place
 * that calls the HomeViewModel constructor, so a change to its parameters must be mirrored in the
 * fields, the constructor, get and newInstance alike.
 */
package com.landelin.golfgalaxy.viewModel;

import com.landelin.analytics.AnalyticsManager;
import com.landelin.core.preference.DatastoreManager;
import com.landelin.repositories.account.repository.AccountRepository;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository;
import com.landelin.repositories.cart.repository.CartRepository;
import com.landelin.repositories.content.ContentRepository;
import com.landelin.repositories.product.FavoritesRepository;
import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each get() builds a new HomeViewModel from what its providers give, in constructor order.
 */
@ScopeMetadata
@QualifierMetadata("com.landelin.core.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Provider fields, one per HomeViewModel constructor parameter and in the same order.
  private final Provider<DatastoreManager> datastoreManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  // Typed with a wildcard, so a provider of any StoreRepository subtype fits; its value is passed
  // on as a StoreRepository.
  private final Provider<? extends StoreRepository> storeRepositoryProvider;

  private final Provider<AthleteManagementRepository> athleteManagementRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  // Per the qualifier metadata, bound to the dispatcher marked IoDispatcher rather than to any
  // CoroutineDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Stores the providers without calling them, so building the factory creates no dependency.
  public HomeViewModel_Factory(Provider<DatastoreManager> datastoreManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<? extends StoreRepository> storeRepositoryProvider,
      Provider<AthleteManagementRepository> athleteManagementRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.athleteManagementRepositoryProvider = athleteManagementRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  // Calls every provider's get on each call, so each HomeViewModel receives whatever its provider
  // returns at that moment: the same instance for a scoped binding, a new one otherwise.
  @Override
  public HomeViewModel get() {
    // Every parameter has a distinct type, so a misordered argument here fails to compile.
    return newInstance(datastoreManagerProvider.get(), accountRepositoryProvider.get(),
        authenticationRepositoryProvider.get(), contentRepositoryProvider.get(),
        cartRepositoryProvider.get(), storeRepositoryProvider.get(),
        athleteManagementRepositoryProvider.get(), favoritesRepositoryProvider.get(),
        ioDispatcherProvider.get(), analyticsManagerProvider.get());
  }

  // Builds a HomeViewModel from values already in hand, bypassing the providers; get routes
  // through it.
  public static HomeViewModel newInstance(DatastoreManager datastoreManager,
      AccountRepository accountRepository, AuthenticationRepository authenticationRepository,
      ContentRepository contentRepository, CartRepository cartRepository,
      StoreRepository storeRepository, AthleteManagementRepository athleteManagementRepository,
      FavoritesRepository favoritesRepository, CoroutineDispatcher ioDispatcher,
      AnalyticsManager analyticsManager) {
    return new HomeViewModel(datastoreManager, accountRepository, authenticationRepository,
        contentRepository, cartRepository, storeRepository, athleteManagementRepository,
        favoritesRepository, ioDispatcher, analyticsManager);
  }
}
