/*
 * Keeps one provider for the ratings manager and resolves it only inside get(), so each repository
 * receives whatever instance that provider returns at that time.
 */
package com.landelin.shop.questions.repository;

import com.landelin.core.rating.ProductRatingsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new QuestionAndAnswerRepository on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class QuestionAndAnswerRepository_Factory implements Factory<QuestionAndAnswerRepository> {
  public final Provider<ProductRatingsManager> productRatingsManagerProvider;

  public QuestionAndAnswerRepository_Factory(Provider<ProductRatingsManager> productRatingsManagerProvider) {
    this.productRatingsManagerProvider = productRatingsManagerProvider;
  }

  @Override
  public QuestionAndAnswerRepository get() {
    // If the provider throws, the exception reaches the caller and no repository is built.
    return new QuestionAndAnswerRepository(productRatingsManagerProvider.get());
  }
}
