/*
 * Constructs EstimatedPointsRepositoryImpl from four Providers: the points service, the datastore
 * manager, the authentication repository and the feature-flag repository. The factory stores the
 * providers at construction and resolves them only when get() runs. It then hands the results to
 * the static newInstance, the single place the repository constructor is called. The static create
 * builds the factory from the same four providers in the same order.
 */
package com.landelin.repositories.loyalty.repository;

import com.landelin.core.preference.DatastoreManager;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.loyalty.service.EstimatedPointsService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EstimatedPointsRepositoryImpl_Factory implements Factory<EstimatedPointsRepositoryImpl> {
  private final Provider<EstimatedPointsService> estimatedPointsServiceProvider;

  private final Provider<DatastoreManager> datastoreManagerProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Only stores the providers; none is queried until get(), so building the factory never touches
   * the dependencies themselves.
   */
  public EstimatedPointsRepositoryImpl_Factory(Provider<EstimatedPointsService> estimatedPointsServiceProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.estimatedPointsServiceProvider = estimatedPointsServiceProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public EstimatedPointsRepositoryImpl get() {
    // Arguments are evaluated left to right, so the providers are queried in service, datastore,
    // authentication, feature-flag order. A failure in any one stops the rest from being queried,
    // and a new repository is built on every successful call.
    return newInstance(estimatedPointsServiceProvider.get(), datastoreManagerProvider.get(), authenticationRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor, taking the four providers in the same order in which
   * newInstance takes the resolved values.
   */
  public static EstimatedPointsRepositoryImpl_Factory create(Provider<EstimatedPointsService> estimatedPointsServiceProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new EstimatedPointsRepositoryImpl_Factory(estimatedPointsServiceProvider, datastoreManagerProvider, authenticationRepositoryProvider, featureFlagRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies, so the repository can be built with no providers at all.
   */
  public static EstimatedPointsRepositoryImpl newInstance(EstimatedPointsService estimatedPointsService, DatastoreManager datastoreManager, AuthenticationRepository authenticationRepository, FeatureFlagRepository featureFlagRepository) {
    return new EstimatedPointsRepositoryImpl(estimatedPointsService, datastoreManager, authenticationRepository, featureFlagRepository);
  }
}
