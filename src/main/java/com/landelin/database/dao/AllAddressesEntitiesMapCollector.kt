/*
 * Wraps a downstream collector and forwards each emitted address list after passing it through
 * AddressDao.decryptEntities. A null list is forwarded as null without that call.
 */
package com.landelin.database.dao

import com.landelin.database.entity.AddressInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class AllAddressesEntitiesMapCollector (
    private val collector: FlowCollector<List<AddressInfoEntity>?>,
    dao: AddressDao) : FlowCollector<List<AddressInfoEntity>?> {
    override suspend fun emit(value: List<AddressInfoEntity>?) {
        collector.emit(value?.let {
            AddressDao.decryptEntities(it)
        })
    }
}
