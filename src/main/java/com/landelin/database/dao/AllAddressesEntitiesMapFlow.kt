/*
 * Adapts a flow of address lists so collectors receive lists passed through
 * AddressDao.decryptEntities. Each collect call starts a new upstream collection through an
 * AllAddressesEntitiesMapCollector that wraps the caller's collector, so the mapping runs once per
 * emission.
 */
package com.landelin.database.dao

import com.landelin.database.entity.AddressInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllAddressesEntitiesMapFlow(
    private val upstream: Flow<List<AddressInfoEntity>?>,
    private val dao: AddressDao): Flow<List<AddressInfoEntity>?> {
    override suspend fun collect(collector: FlowCollector<List<AddressInfoEntity>?>) {
        upstream.collect(AllAddressesEntitiesMapCollector(collector, dao))
    }

}
