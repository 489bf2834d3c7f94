/*
 * Forwards each address entity to the wrapped collector after passing it through
 * AddressDao.decryptEntity. A null value is forwarded as null without that call.
 */
package com.landelin.database.dao

import com.landelin.database.entity.AddressInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class PrimaryAddressInfoEntityMapCollector(
    private val collector: FlowCollector<AddressInfoEntity?>,
    dao: AddressDao
): FlowCollector<AddressInfoEntity?> {
    override suspend fun emit(value: AddressInfoEntity?) {
        collector.emit(value?.let {
            AddressDao.decryptEntity(it)
        })
    }

}
