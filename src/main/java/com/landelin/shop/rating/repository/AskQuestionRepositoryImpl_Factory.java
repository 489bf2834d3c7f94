/*
 * Holds a single provider and builds one AskQuestionRepositoryImpl per get(), passing the resolved
 * ratings manager as the only constructor argument.
 */
package com.landelin.shop.rating.repository;

import com.landelin.core.rating.ProductRatingsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new AskQuestionRepositoryImpl on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AskQuestionRepositoryImpl_Factory implements Factory<AskQuestionRepositoryImpl> {
  public final Provider<ProductRatingsManager> productRatingsClientProvider;

  public AskQuestionRepositoryImpl_Factory(Provider<ProductRatingsManager> productRatingsClientProvider) {
    this.productRatingsClientProvider = productRatingsClientProvider;
  }

  @Override
  public AskQuestionRepositoryImpl get() {
    // The provider is resolved on each call, so two repositories share a ratings manager only if
    // that provider returns the same instance.
    return new AskQuestionRepositoryImpl(productRatingsClientProvider.get());
  }
}
