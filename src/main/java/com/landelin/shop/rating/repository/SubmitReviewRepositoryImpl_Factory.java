/*
 * Holds two providers and builds one SubmitReviewRepositoryImpl per get(). It resolves the ratings
 * manager first and the Application second, and passes them in that order.
 */
package com.landelin.shop.rating.repository;

import android.app.Application;
import com.landelin.core.rating.ProductRatingsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/** Dagger factory that builds a new SubmitReviewRepositoryImpl on every get(); scoping is decided by the component. */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SubmitReviewRepositoryImpl_Factory implements Factory<SubmitReviewRepositoryImpl> {
  public final Provider<ProductRatingsManager> productRatingsClientProvider;

  /**
   * Typed as Application, so the repository receives the application object rather than an
   * activity or other short-lived context.
   */
  public final Provider<Application> contextProvider;

  public SubmitReviewRepositoryImpl_Factory(Provider<ProductRatingsManager> productRatingsClientProvider, Provider<Application> contextProvider) {
    this.productRatingsClientProvider = productRatingsClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubmitReviewRepositoryImpl get() {
    // Neither provider is resolved before this call.
    return new SubmitReviewRepositoryImpl(productRatingsClientProvider.get(), contextProvider.get());
  }
}
