/*
 * Creates PersonalizationRepositoryImpl from an AppJourney Provider and a LoggingRepository
 * Provider. get() resolves the journey first and the logging repository second, then delegates to
 * the static newInstance. create builds the factory itself from the same two providers.
 */
package com.landelin.repositories.personalization.repository;

import com.landelin.analytics.AppJourney;
import com.landelin.repositories.logging.repository.LoggingRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizationRepositoryImpl_Factory implements Factory<PersonalizationRepositoryImpl> {
  private final Provider<AppJourney> appJourneyProvider;

  private final Provider<LoggingRepository> loggingRepositoryProvider;

  public PersonalizationRepositoryImpl_Factory(Provider<AppJourney> appJourneyProvider, Provider<LoggingRepository> loggingRepositoryProvider) {
    this.appJourneyProvider = appJourneyProvider;
    this.loggingRepositoryProvider = loggingRepositoryProvider;
  }

  @Override
  public PersonalizationRepositoryImpl get() {
    // Both providers are queried anew on each call, and a new repository is returned every time.
    return newInstance(appJourneyProvider.get(), loggingRepositoryProvider.get());
  }

  public static PersonalizationRepositoryImpl_Factory create(Provider<AppJourney> appJourneyProvider, Provider<LoggingRepository> loggingRepositoryProvider) {
    return new PersonalizationRepositoryImpl_Factory(appJourneyProvider, loggingRepositoryProvider);
  }

  /**
   * The single constructor call; it takes already-resolved values, so no providers are needed.
   */
  public static PersonalizationRepositoryImpl newInstance(AppJourney appJourney, LoggingRepository loggingRepository) {
    return new PersonalizationRepositoryImpl(appJourney, loggingRepository);
  }
}
