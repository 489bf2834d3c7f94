/*
 * Supplies a new ModernCheckoutSessionUtilImp on every get call, built from a coroutine
 * dispatcher, the checkout session repository, the store repository, remote config and resources.
 * The constructor only stores the five providers and get queries them, so dependencies are
 * resolved when a utility is created, not when the factory is built.
 * ModernAddressValidationUtilImpl_Factory holds this class directly and calls get for each
 * validation util it creates.
 */
package com.landelin.moderncart.checkout.utils;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.core.remote_config.RemoteConfigManager;
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository;
import com.landelin.repositories.store.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModernCheckoutSessionUtilImp_Factory implements Factory<ModernCheckoutSessionUtilImp> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public ModernCheckoutSessionUtilImp_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ModernCheckoutSessionRepository> checkoutSessionRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.checkoutSessionRepositoryProvider = checkoutSessionRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ModernCheckoutSessionUtilImp get() {
    // Arguments follow field order exactly, dispatcher first and resources last, matching the
    // constructor's parameter order.
    return new ModernCheckoutSessionUtilImp(dispatcherProvider.get(), checkoutSessionRepositoryProvider.get(), storeRepositoryProvider.get(), remoteConfigManagerProvider.get(), resourceProvider.get());
  }
}
