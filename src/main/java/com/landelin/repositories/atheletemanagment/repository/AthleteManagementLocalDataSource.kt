/*
 * Declares the local store for the customer's identity and addresses: one suspend write of a whole
 * CustomerIdentityInfo, Flow reads of the personal record and of the addresses, and non-suspending
 * deletes keyed by email, name or phone.
 */
package com.landelin.repositories.atheletemanagment.repository

import com.landelin.database.entity.AddressInfoEntity
import com.landelin.database.entity.PersonalInfoEntity
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfo

import kotlinx.coroutines.flow.Flow

interface AthleteManagementLocalDataSource {
    suspend fun updateCustomerInfo(info: CustomerIdentityInfo)
    fun getPersonalInfoFlow(): Flow<PersonalInfoEntity?>
    fun getPrimaryAddressFlow(): Flow<AddressInfoEntity?>
    fun getAllAddresses(): Flow<List<AddressInfoEntity>>
    fun deletePersonalInfoByEmail(email: String)
    fun deleteCustomerByName(firstName: String, lastName: String)
    fun deleteCustomerByPhoneNumber(phoneNumber: String)
}
