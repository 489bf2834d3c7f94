/*
 * A Dagger factory that builds a ProductReservationRepositoryImpl from seven providers on every
 * get() call. The reservation service sits beside other repositories (feature flags, athlete
 * management, payments, authentication) and the device and Accertify managers. Each get() resolves
 * all seven providers first, so it also triggers those repositories' own bindings. The factory
 * keeps no instance of its own.
 */
package com.landelin.repositories.di

import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.repositories.productreservation.ProductReservationRepository
import com.landelin.repositories.productreservation.ProductReservationRepositoryImpl
import com.landelin.repositories.productreservation.ProductReservationService
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoriesModule_GetProductReservationsRepositoryFactory(
    private val module: RepositoriesModule,
    private val productReservationServiceProvider: Provider<ProductReservationService>,
    private val featureFlagRepositoryProvider: Provider<FeatureFlagRepository>,
    private val deviceInformationManagerProvider: Provider<DeviceInformationManager>,
    private val athleteManagementRepositoryProvider: Provider<AthleteManagementRepository>,
    private val paymentsRepositoryProvider: Provider<PaymentsRepository>,
    private val authenticationRepositoryProvider: Provider<AuthenticationRepository>,
    private val accertifyManagerProvider: Provider<AccertifyManager>,
) : Factory<ProductReservationRepository> {

    /**
     * Resolves every dependency before constructing the repository. If any provider throws, no
     * repository is created.
     */
    override fun get(): ProductReservationRepository {
        val productReservationService: ProductReservationService = productReservationServiceProvider.get()
        val featureFlagRepository: FeatureFlagRepository = featureFlagRepositoryProvider.get()
        val deviceInformationManager: DeviceInformationManager = deviceInformationManagerProvider.get()
        val athleteManagementRepository: AthleteManagementRepository = athleteManagementRepositoryProvider.get()
        val paymentsRepository: PaymentsRepository = paymentsRepositoryProvider.get()
        val authenticationRepository: AuthenticationRepository = authenticationRepositoryProvider.get()
        val accertifyManager: AccertifyManager = accertifyManagerProvider.get()
        // The seven arguments are positional and follow the constructor's parameter order.
        // Reordering two parameters of the same type, or adding one, needs the matching change
        // here.
        return ProductReservationRepositoryImpl(
            productReservationService,
            featureFlagRepository,
            deviceInformationManager,
            athleteManagementRepository,
            paymentsRepository,
            authenticationRepository,
            accertifyManager
        )
    }
}
