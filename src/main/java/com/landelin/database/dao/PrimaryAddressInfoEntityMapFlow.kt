/*
 * Single-entity counterpart of the address-list flow adapter. Every collect call starts a new
 * upstream collection through a PrimaryAddressInfoEntityMapCollector, so each emitted entity
 * reaches the caller after AddressDao.decryptEntity.
 */
package com.landelin.database.dao

import com.landelin.database.entity.AddressInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrimaryAddressInfoEntityMapFlow(
    private val upstream: Flow<AddressInfoEntity?>,
    private val dao: AddressDao
): Flow<AddressInfoEntity?> {
    override suspend fun collect(collector: FlowCollector<AddressInfoEntity?>) {
        upstream.collect(PrimaryAddressInfoEntityMapCollector(collector, dao))
    }
}
