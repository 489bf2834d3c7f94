/*
 * Supplies a PersonalizedContentRepository backed by PersonalizationRepositoryImpl, built from an
 * AppJourney and a LoggingRepository. The logging dependency has the same type that
 * RepositoriesModule_GetLoggingRepositoryFactory produces.
 */
package com.landelin.repositories.di

import com.landelin.analytics.AppJourney
import com.landelin.repositories.logging.repository.LoggingRepository
import com.landelin.repositories.personalization.repository.PersonalizationRepositoryImpl
import com.landelin.repositories.personalization.repository.PersonalizedContentRepository

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class RepositoriesModule_ProvidePersonalizationRepositoryFactory(
  val module: RepositoriesModule,
  val appJourneyProvider: Provider<AppJourney>,
  val loggingRepositoryProvider: Provider<LoggingRepository>,
) : Factory<PersonalizedContentRepository> {
  /**
   * Each call reads both providers and builds a new implementation instance.
   */
  public override fun `get`(): PersonalizedContentRepository {
    val appJourney = appJourneyProvider.get()
    val loggingRepository = loggingRepositoryProvider.get()
    // The implementation is returned as PersonalizedContentRepository, so callers of get() see
    // only that interface.
    return PersonalizationRepositoryImpl(appJourney, loggingRepository)
  }
}
