/*
 * Constructs ModernEstimatedPointsRepositoryImpl from four Providers: a
 * ModernEstimatedPointsService, the datastore manager, the authentication repository and the
 * feature-flag repository. They are stored untouched and resolved only inside get(), which
 * forwards them to the static newInstance, the sole constructor call. create builds the factory
 * itself from the same providers in the same order.
 */
package com.landelin.repositories.modernloyalty.repository;

import com.landelin.core.preference.DatastoreManager;
import com.landelin.repositories.account.repository.AuthenticationRepository;
import com.landelin.repositories.featureflags.FeatureFlagRepository;
import com.landelin.repositories.modernloyalty.service.ModernEstimatedPointsService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModernEstimatedPointsRepositoryImpl_Factory implements Factory<ModernEstimatedPointsRepositoryImpl> {
  private final Provider<ModernEstimatedPointsService> estimatedPointsServiceProvider;

  private final Provider<DatastoreManager> datastoreManagerProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Only stores the four providers; nothing is resolved, so creating the factory cannot fail
   * because of a dependency.
   */
  public ModernEstimatedPointsRepositoryImpl_Factory(Provider<ModernEstimatedPointsService> estimatedPointsServiceProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.estimatedPointsServiceProvider = estimatedPointsServiceProvider;
    this.datastoreManagerProvider = datastoreManagerProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public ModernEstimatedPointsRepositoryImpl get() {
    // Queries the service, datastore, authentication and feature-flag providers in that order,
    // left to right, and builds a new repository each time. An exception from one provider skips
    // the rest.
    return newInstance(estimatedPointsServiceProvider.get(), datastoreManagerProvider.get(), authenticationRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

  /**
   * Same as the public constructor, with the providers in the order newInstance expects their
   * resolved values.
   */
  public static ModernEstimatedPointsRepositoryImpl_Factory create(Provider<ModernEstimatedPointsService> estimatedPointsServiceProvider, Provider<DatastoreManager> datastoreManagerProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new ModernEstimatedPointsRepositoryImpl_Factory(estimatedPointsServiceProvider, datastoreManagerProvider, authenticationRepositoryProvider, featureFlagRepositoryProvider);
  }

  /**
   * Lets a caller with real instances build the repository directly; get() goes through here too.
   */
  public static ModernEstimatedPointsRepositoryImpl newInstance(ModernEstimatedPointsService estimatedPointsService, DatastoreManager datastoreManager, AuthenticationRepository authenticationRepository, FeatureFlagRepository featureFlagRepository) {
    return new ModernEstimatedPointsRepositoryImpl(estimatedPointsService, datastoreManager, authenticationRepository, featureFlagRepository);
  }
}
