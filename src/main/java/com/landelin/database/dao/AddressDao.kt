package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.landelin.core.utils.SecurityUtil
import com.landelin.database.entity.AddressInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
abstract class AddressDao {
    @Query("SELECT * FROM cart_addresses ORDER BY order_index")
    abstract fun getAddressInfoEntities(): Flow<List<AddressInfoEntity>>

    @Query("SELECT * FROM cart_addresses WHERE is_primary IS 1")
    abstract fun getPrimaryAddress(): Flow<AddressInfoEntity?>

    // Stored entities are obfuscated; running them through the same transform restores them
    fun getAllAddressesEntities(): Flow<List<AddressInfoEntity>> {
        return getAddressInfoEntities().map { obfuscateEntities(it) }
    }

    fun getPrimaryAddressInfoEntity(): Flow<AddressInfoEntity?> {
        return getPrimaryAddress().map { entity -> entity?.let { obfuscateEntity(it) } }
    }

    @Query("DELETE FROM cart_addresses;")
    abstract suspend fun removeAddresses()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun addAddresses(addresses: ArrayList<AddressInfoEntity>)

    private fun obfuscateEntities(addressInfoEntities: List<AddressInfoEntity>): ArrayList<AddressInfoEntity> {
        return addressInfoEntities.mapTo(ArrayList(addressInfoEntities.size)) {
            obfuscateEntity(it)
        }
    }

    private fun obfuscateEntity(entity: AddressInfoEntity): AddressInfoEntity {
        return AddressInfoEntity(
            addressID = entity.addressID,
            firstName = SecurityUtil.rot13(entity.firstName),
            lastName = SecurityUtil.rot13(entity.lastName),
            addressLine1 = SecurityUtil.rot13(entity.addressLine1),
            addressLine2 = SecurityUtil.rot13(entity.addressLine2),
            city = SecurityUtil.rot13(entity.city),
            state = SecurityUtil.rot13(entity.state),
            country = SecurityUtil.rot13(entity.country),
            phoneNumber = SecurityUtil.rot13(entity.phoneNumber),
            zipCode = SecurityUtil.rot13(entity.zipCode),
            isPrimary = entity.isPrimary,
            createdTime = entity.createdTime
        )
    }

}
