/*
 * Builds SubmitReviewViewModel from three providers held in the constructor's argument order: the
 * IO dispatcher, the review repository and the resource provider. get() resolves each provider at
 * call time and passes the results straight to the constructor, so whether a dependency is shared
 * or new depends on how its provider was bound.
 */
package com.landelin.shop.rating.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.shop.rating.repository.SubmitReviewRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new SubmitReviewViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SubmitReviewViewModel_Factory implements Factory<SubmitReviewViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The wildcard type lets a provider of any SubmitReviewRepository subtype be passed in.
   */
  public final Provider<? extends SubmitReviewRepository> submitReviewRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public SubmitReviewViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<? extends SubmitReviewRepository> submitReviewRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.submitReviewRepositoryProvider = submitReviewRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public SubmitReviewViewModel get() {
    // Provider order must match SubmitReviewViewModel's constructor parameters; a parameter added
    // or reordered there needs the same change here.
    return new SubmitReviewViewModel(ioDispatcherProvider.get(), submitReviewRepositoryProvider.get(), resourceProviderProvider.get());
  }
}
