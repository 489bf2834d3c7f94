/*
 * Keeps four providers matching the QuestionAndAnswerViewModel constructor, resolves each once per
 * get() and passes the values by position. The io dispatcher must stay first because the
 * constructor takes it as the parameter marked IoDispatcher.
 */
package com.landelin.shop.questions.viewmodel;

import com.landelin.core.providers.ResourceProvider;
import com.landelin.repositories.store.StoreRepository;
import com.landelin.shop.questions.repository.QuestionAndAnswerRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger factory that builds a new QuestionAndAnswerViewModel on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class QuestionAndAnswerViewModel_Factory implements Factory<QuestionAndAnswerViewModel> {
  /**
   * Supplies the dispatcher that the view model uses to run repository calls off the main thread.
   */
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Each view model gets a repository from this provider: a new one per get() unless the provider
   * itself is scoped.
   */
  public final Provider<QuestionAndAnswerRepository> questionAndAnswerRepositoryProvider;

  public final Provider<StoreRepository> storeRepositoryProvider;

  public QuestionAndAnswerViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<QuestionAndAnswerRepository> questionAndAnswerRepositoryProvider, Provider<StoreRepository> storeRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.questionAndAnswerRepositoryProvider = questionAndAnswerRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public QuestionAndAnswerViewModel get() {
    // Argument order must match the constructor: dispatcher, resources, repository, store
    // repository.
    return new QuestionAndAnswerViewModel(ioDispatcherProvider.get(), resourceProviderProvider.get(), questionAndAnswerRepositoryProvider.get(), storeRepositoryProvider.get());
  }
}
