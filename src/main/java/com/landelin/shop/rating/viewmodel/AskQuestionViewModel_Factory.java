/*
 * Builds AskQuestionViewModel from three providers held in the constructor's argument order: the
 * IO dispatcher, the question repository and the resource provider. get() resolves each provider
 * at call time and passes the results straight to the constructor, so whether a dependency is
 * shared or new depends on how its provider was bound.
 */
package com.landelin.shop.rating.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.shop.rating.repository.AskQuestionRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new AskQuestionViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AskQuestionViewModel_Factory implements Factory<AskQuestionViewModel> {
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The wildcard type lets a provider of any AskQuestionRepository subtype be passed in.
   */
  public final Provider<? extends AskQuestionRepository> askQuestionRepositoryProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public AskQuestionViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<? extends AskQuestionRepository> askQuestionRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.askQuestionRepositoryProvider = askQuestionRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public AskQuestionViewModel get() {
    // Provider order must match AskQuestionViewModel's constructor parameters; a parameter added
    // or reordered there needs the same change here.
    return new AskQuestionViewModel(ioDispatcherProvider.get(), askQuestionRepositoryProvider.get(), resourceProviderProvider.get());
  }
}
