/*
 * Turns a CustomerIdentityInfo into personal and address entities and writes them through the DAOs
 * of AppDatabase. The read methods hand back the DAO flows unchanged. Each delete passes its key
 * through SecurityUtil.encrypt before the DAO query.
 */
package com.landelin.repositories.atheletemanagment.repository

import com.landelin.core.extensions.orFalse
import com.landelin.core.utils.SecurityUtil
import com.landelin.database.dao.AddressDao
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.AddressInfoEntity
import com.landelin.database.entity.PersonalInfoEntity
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfo

import java.time.LocalDateTime
import java.time.ZoneId

import kotlinx.coroutines.flow.Flow

class AthleteManagementLocalDataSourceImp(
    private val database: AppDatabase
) : AthleteManagementLocalDataSource {

    @Suppress("ComplexMethod")
    override suspend fun updateCustomerInfo(info: CustomerIdentityInfo) {
        // A null address list becomes an empty list, so the address update below is skipped. A
        // null text field becomes an empty string through orEmpty.
        val addressEntities = info.address?.map { addr ->
            AddressInfoEntity(
                addressId = addr.addressID,
                firstName = addr.firstName.orEmpty(),
                lastName = addr.lastName.orEmpty(),
                phoneNumber = addr.phoneNumber.orEmpty(),
                addressLine1 = addr.addressLine1.orEmpty(),
                addressLine2 = addr.addressLine2.takeIf { it.isNotEmpty() }.orEmpty(),
                city = addr.city.orEmpty(),
                state = addr.state.orEmpty(),
                country = addr.country.orEmpty(),
                zipCode = addr.zipCode.orEmpty(),
                isPrimary = addr.isPrimary.orFalse(),
                createdTime = LocalDateTime.now(ZoneId.systemDefault())
            )
        } ?: emptyList()

        // Each entity reads LocalDateTime.now in the system zone on its own, so createdTime can
        // differ slightly between the personal record and each address.
        val personalInfoEntity = PersonalInfoEntity(
            id = 0,
            firstName = info.firstName.orEmpty(),
            lastName = info.lastName.orEmpty(),
            phoneNumber = info.phoneNumber.orEmpty(),
            email = info.emailAddress.orEmpty(),
            scoreCardId = info.scorecardID.orEmpty(),
            createdTime = LocalDateTime.now(ZoneId.systemDefault())
        )
        // The personal record is written before any address, and it is written even when the
        // address update is skipped.
        database.personalInfoDao().insertPersonalInfo(personalInfoEntity)
        database.addressDao().getAddressesOnce()
        // Only the first entry's id is checked. For example, ids ["", "A2"] send nothing although
        // A2 has an id, while ["A1", ""] send both entries to updateAddresses.
        if (addressEntities.isNotEmpty() && addressEntities.firstOrNull()?.addressId?.isNotEmpty() == true) {
            database.addressDao().updateAddresses(AddressDao.obfuscateEntities(addressEntities))
        }
    }

    override fun getPersonalInfoFlow(): Flow<PersonalInfoEntity?> =
        database.personalInfoDao().getPersonalInfoEntity()

    override fun getPrimaryAddressFlow(): Flow<AddressInfoEntity?> =
        database.addressDao().getPrimaryAddressInfoEntity()

    override fun getAllAddresses(): Flow<List<AddressInfoEntity>> =
        database.addressDao().getAllAddressesEntities()

    /**
     * The DAO is queried with the encrypted email, so a row matches only if it stores the same
     * encrypted form; the same holds for the name and phone deletes below.
     */
    override fun deletePersonalInfoByEmail(email: String) {
        database.personalInfoDao().deleteByEmail(SecurityUtil.encrypt(email))
    }

    override fun deleteCustomerByName(firstName: String, lastName: String) {
        database.personalInfoDao().deleteByName(SecurityUtil.encrypt(firstName), SecurityUtil.encrypt(lastName))
    }

    override fun deleteCustomerByPhoneNumber(phoneNumber: String) {
        database.personalInfoDao().deleteByPhoneNumber(SecurityUtil.encrypt(phoneNumber))
    }
}
