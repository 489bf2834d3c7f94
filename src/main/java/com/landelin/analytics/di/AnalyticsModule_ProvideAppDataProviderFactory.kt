/*
 * Supplies the AppDataProvider binding. It pulls the database, the application scope provider and
 * the datastore manager from their providers and hands them to AppDataProviderImp.
 */
package com.landelin.analytics.di

import com.landelin.analytics.AppDataProvider
import com.landelin.analytics.AppDataProviderImp
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.utils.ApplicationScopeProvider
import com.landelin.database.db.AppDatabase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class AnalyticsModule_ProvideAppDataProviderFactory(
    @JvmField val module: AnalyticsModule,
    @JvmField val appDatabaseProvider: Provider<AppDatabase>,
    @JvmField val scopeProviderProvider: Provider<ApplicationScopeProvider>,
    @JvmField val datastoreManagerProvider: Provider<DatastoreManager>
) : Factory<AppDataProvider> {
    /**
     * Builds a new AppDataProviderImp on each call; its collectors start on the application scope
     * as soon as it is constructed.
     */
    override fun `get`(): AppDataProvider {
        // Dependencies are fetched in constructor order before the instance is built. A provider
        // that throws stops construction before any collector starts.
        val appDatabase = appDatabaseProvider.get()
        val scopeProvider = scopeProviderProvider.get()
        val datastoreManager = datastoreManagerProvider.get()
        // Returned as the AppDataProvider interface, so injected callers reach only that
        // interface's members.
        return AppDataProviderImp(appDatabase, scopeProvider, datastoreManager)
    }
}
