/*
 * Lets Dagger create OnboardingConfigViewModel: it keeps one provider per constructor parameter
 * and, on each get call, reads all three and builds a new view model from them.
 */
package com.landelin.onboard.viewmodel;

import com.landelin.onboard.repository.OnboardingConfigRepository;
import com.landelin.repositories.brands.repository.BrandsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class OnboardingConfigViewModel_Factory implements Factory<OnboardingConfigViewModel> {
  /**
   * Typed with a wildcard so that a provider of any OnboardingConfigRepository subtype can be
   * passed in.
   */
  private final Provider<? extends OnboardingConfigRepository> onboardingConfigRepositoryProvider;

  private final Provider<BrandsRepository> brandsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OnboardingConfigViewModel_Factory(
      Provider<? extends OnboardingConfigRepository> onboardingConfigRepositoryProvider,
      Provider<BrandsRepository> brandsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.onboardingConfigRepositoryProvider = onboardingConfigRepositoryProvider;
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OnboardingConfigViewModel get() {
    // Arguments follow the Kotlin constructor order; the dispatcher is always passed explicitly,
    // so the Dispatchers.IO default there is not used on this path.
    return new OnboardingConfigViewModel(onboardingConfigRepositoryProvider.get(),
        brandsRepositoryProvider.get(), ioDispatcherProvider.get());
  }
}
