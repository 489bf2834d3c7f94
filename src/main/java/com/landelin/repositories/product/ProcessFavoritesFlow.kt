/*
 * Each collect wraps the downstream collector in a ProcessFavoritesCollector, so every source
 * value becomes one card-model list. Nothing runs until collect is called.
 */
package com.landelin.repositories.product

import com.landelin.repositories.product.productmodel.CardModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps favorites entities to card models.
 */
internal class ProcessFavoritesFlow<T : Any>(
    private val source: Flow<T>,
    private val repository: FavoritesRepositoryImpl,
) : Flow<ArrayList<CardModel>> {
    override suspend fun collect(collector: FlowCollector<ArrayList<CardModel>>) {
        source.collect(ProcessFavoritesCollector(collector, repository))
    }
}
