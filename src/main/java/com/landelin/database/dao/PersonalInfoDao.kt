package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landelin.core.utils.SecurityUtil
import com.landelin.database.entity.PersonalInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in customer's personal info: one row, id 0. Name, phone number and email are stored
 * encrypted with SecurityUtil.encrypt; the raw queries below work on that stored form.
 */
@Dao
abstract class PersonalInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(personalInfo: PersonalInfoEntity): Long

    @Update
    abstract suspend fun update(personalInfo: PersonalInfoEntity)

    @Query("UPDATE personal_info SET phone_number = :newPhoneNumber WHERE id = 0")
    abstract fun updatePhoneNumber(newPhoneNumber: String)

    @Query("UPDATE personal_info SET email = :newEmail WHERE id = 0")
    abstract fun updateEmail(newEmail: String)

    @Query("UPDATE personal_info SET first_name = :newFirstName, last_name = :newLastName WHERE id = 0")
    abstract fun updateName(newFirstName: String, newLastName: String)

    @Query("SELECT * FROM personal_info")
    abstract fun observeAll(): Flow<PersonalInfoEntity?>

    @Query("SELECT first_name FROM personal_info")
    abstract fun observeFirstName(): Flow<String?>

    @Query("DELETE FROM personal_info WHERE email = :email")
    abstract fun deleteByEmail(email: String)

    @Query("DELETE FROM personal_info WHERE first_name = :firstName AND last_name = :lastName")
    abstract fun deleteByName(firstName: String, lastName: String)

    @Query("DELETE FROM personal_info WHERE phone_number = :phoneNumber")
    abstract fun deleteByPhoneNumber(phoneNumber: String)

    /**
     * Stores [personalInfo] with its name, phone number and email encrypted.
     */
    suspend fun insertPersonalInfo(personalInfo: PersonalInfoEntity): Long {
        return insert(
            personalInfo.copy(
                firstName = SecurityUtil.encrypt(personalInfo.firstName),
                lastName = SecurityUtil.encrypt(personalInfo.lastName),
                phoneNumber = SecurityUtil.encrypt(personalInfo.phoneNumber),
                email = SecurityUtil.encrypt(personalInfo.email)
            )
        )
    }

    /**
     * The stored personal info, decrypted; null while none is stored.
     */
    fun getPersonalInfoEntity(): Flow<PersonalInfoEntity?> {
        return observeAll().map { entity ->
            entity?.copy(
                firstName = decryptField(entity.firstName),
                lastName = decryptField(entity.lastName),
                phoneNumber = decryptField(entity.phoneNumber),
                email = decryptField(entity.email)
            )
        }
    }

    // Rows stored before encryption hold the rot13 form written by MIGRATION_21_22
    private fun decryptField(value: String): String = SecurityUtil.decrypt(value) ?: SecurityUtil.rot13(value)
}
