package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landelin.core.utils.SecurityUtil
import com.landelin.database.entity.AddressInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Dao
abstract class AddressDao {
    @Query("SELECT * FROM address_info")
    abstract fun getAddressInfoEntities(): Flow<List<AddressInfoEntity>>

    @Query("SELECT * FROM address_info WHERE is_primary = 1 LIMIT 1")
    abstract fun getPrimaryAddress(): Flow<AddressInfoEntity?>

    // Stored entities are encrypted; they are decrypted on the way out
    fun getAllAddressesEntities(): Flow<List<AddressInfoEntity>> {
        return getAddressInfoEntities().map { decryptEntities(it) }
    }

    fun getPrimaryAddressInfoEntity(): Flow<AddressInfoEntity?> {
        // When no row is primary, the null emission passes through as null.
        return getPrimaryAddress().map { entity -> entity?.let { decryptEntity(it) } }
    }

    /**
     * The addresses stored right now, decrypted, read once.
     */
    suspend fun getAddressesOnce(): List<AddressInfoEntity> = getAllAddressesEntities().first()

    @Query("DELETE FROM address_info")
    abstract suspend fun removeAddresses()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun addAddresses(addresses: ArrayList<AddressInfoEntity>)

    /**
     * Replaces every stored address with [addresses] (already encrypted with [obfuscateEntities]).
     */
    @Transaction
    open suspend fun updateAddresses(addresses: List<AddressInfoEntity>) {
        // Delete and insert run inside one transaction, so the table is replaced as a unit.
        removeAddresses()
        // The list is copied into an ArrayList because addAddresses takes that type; REPLACE
        // overwrites any row with a clashing key.
        addAddresses(ArrayList(addresses))
    }

    companion object {
        /**
         * Encrypts every personal field of each entity with SecurityUtil.encrypt. Equal inputs
         * give equal output, since its IV comes from an HMAC of the value.
         */
        fun obfuscateEntities(addressInfoEntities: List<AddressInfoEntity>): ArrayList<AddressInfoEntity> {
            return addressInfoEntities.mapTo(ArrayList(addressInfoEntities.size)) {
                obfuscateEntity(it)
            }
        }

        /**
         * Keeps the list's order and size; getAllAddressesEntities applies it to each emission.
         */
        fun decryptEntities(addressInfoEntities: List<AddressInfoEntity>): ArrayList<AddressInfoEntity> {
            return addressInfoEntities.mapTo(ArrayList(addressInfoEntities.size)) {
                decryptEntity(it)
            }
        }

        /**
         * Builds a new entity rather than changing the given one; addressId, isPrimary and
         * createdTime are copied unchanged.
         */
        private fun obfuscateEntity(entity: AddressInfoEntity): AddressInfoEntity {
            return AddressInfoEntity(
                addressId = entity.addressId,
                firstName = SecurityUtil.encrypt(entity.firstName),
                lastName = SecurityUtil.encrypt(entity.lastName),
                addressLine1 = SecurityUtil.encrypt(entity.addressLine1),
                addressLine2 = SecurityUtil.encrypt(entity.addressLine2),
                city = SecurityUtil.encrypt(entity.city),
                state = SecurityUtil.encrypt(entity.state),
                country = SecurityUtil.encrypt(entity.country),
                phoneNumber = SecurityUtil.encrypt(entity.phoneNumber),
                zipCode = SecurityUtil.encrypt(entity.zipCode),
                isPrimary = entity.isPrimary,
                createdTime = entity.createdTime
            )
        }

        /**
         * Each field is decrypted on its own, so a row that mixes encrypted fields and older rot13
         * ones still reads back.
         */
        fun decryptEntity(entity: AddressInfoEntity): AddressInfoEntity {
            return AddressInfoEntity(
                addressId = entity.addressId,
                firstName = decryptField(entity.firstName),
                lastName = decryptField(entity.lastName),
                addressLine1 = decryptField(entity.addressLine1),
                addressLine2 = decryptField(entity.addressLine2),
                city = decryptField(entity.city),
                state = decryptField(entity.state),
                country = decryptField(entity.country),
                phoneNumber = decryptField(entity.phoneNumber),
                zipCode = decryptField(entity.zipCode),
                isPrimary = entity.isPrimary,
                createdTime = entity.createdTime
            )
        }

        // Rows stored before encryption hold the rot13 form written by MIGRATION_21_22
        private fun decryptField(value: String): String = SecurityUtil.decrypt(value) ?: SecurityUtil.rot13(value)
    }

}
