/*
 * Turns the outfit response from the service into a stream of CompleteTheSetResult values and
 * keeps the last non-empty item list in memory. getCompleteTheSetInfo calls the service inside a
 * cold flow that runs on ioDispatcher. It maps each outfit and its nested products into models,
 * filling missing fields with blanks, caches the list when it has items and emits a single result.
 * getCachedItems and clearCache share that same cachedItems field.
 */
package com.landelin.repositories.completetheset.repository

import com.landelin.repositories.completetheset.models.CompleteTheSetItemModel
import com.landelin.repositories.completetheset.models.CompleteTheSetResult
import com.landelin.repositories.completetheset.models.CompleteTheSetResult.CompleteTheSetAvailable
import com.landelin.repositories.completetheset.models.CompleteTheSetResult.CompleteTheSetNotAvailable
import com.landelin.repositories.completetheset.models.ProductOfSetModel
import com.landelin.repositories.completetheset.service.CompleteTheSetInfoService
import com.melrifen.styliticsdata.network.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * [CompleteTheSetInfoRepositoryImpl] is the concrete implementation of the [CompleteTheSetInfoRepository] interface.
 * It provides the implementation for fetching complete the set information from the network.
 *
 */
class CompleteTheSetInfoRepositoryImpl(
    private val setsInfoService: CompleteTheSetInfoService,
    private val ioDispatcher: CoroutineDispatcher,
) : CompleteTheSetInfoRepository {

    /**
     * Holds the last non-empty mapped list. An empty response leaves the previous value in place,
     * so only clearCache sets it back to null.
     */
    private var cachedItems: ArrayList<CompleteTheSetItemModel>? = null

    /**
     * Nothing runs until the flow is collected, and every collection calls the service again.
     */
    override fun getCompleteTheSetInfo(requestParams: Map<String, String>): Flow<CompleteTheSetResult> {
        return flow {
            val result = setsInfoService.fetchCompleteTheSetInfo(requestParams)
            when (result) {
                is NetworkResponse.Success -> {
                    // primaryEcode keeps the text before the first underscore, so "123_blue" gives
                    // "123", and a missing id gives "". productColor is the "color" entry of
                    // otherClientItemIds, or "" when the map or the entry is absent.
                    val itemList = result.data.list.map { item ->
                        // Map each outfit to a set item model
                        CompleteTheSetItemModel(
                            item.id.toString(),
                            item.thumbnailImageUrl.orEmpty(),
                            item.largeImageUrl.orEmpty(),
                            item.items?.map { detail ->
                                // Also use map for nested items
                                ProductOfSetModel(
                                    detail.name.orEmpty(),
                                    detail.remoteId.orEmpty(),
                                    detail.imageUrl.orEmpty(),
                                    detail.priceLocalized.orEmpty(),
                                    productColor = ((detail.otherClientItemIds?.getOrDefault(
                                        "color",
                                        "",
                                    ))?.toString().orEmpty()),
                                    itemId = detail.itemId.toString(),
                                    brand = detail.brand.orEmpty(),
                                )
                            }.orEmpty(),
                            primaryEcode = item.primaryRemoteId?.split("_")?.firstOrNull().orEmpty(),
                            relativeBoost = item.relativeBoost.orEmpty(),
                        )
                    }

                    if (itemList.isNotEmpty())
                        // The list is copied into its own ArrayList, separate from the one emitted
                        // below, so changes a consumer makes to the emitted list do not reach the
                        // cache.
                        cachedItems = ArrayList(itemList)

                    // An empty outfit list is reported the same way as a failed request.
                    emit(
                        if (itemList.isNotEmpty())
                            CompleteTheSetAvailable(ArrayList(itemList))
                        else
                            CompleteTheSetNotAvailable,
                    )
                }
                // Emit not available when the request fails.
                is NetworkResponse.ApiError, is NetworkResponse.NetworkError -> {
                    emit(CompleteTheSetNotAvailable)
                }
                // No response was received.
                null -> {
                    // The service returns null, for example, when requestParams is empty.
                    emit(CompleteTheSetNotAvailable)
                }
            }
        }
            .catch {
                // An exception from the service call or from the mapping becomes NotAvailable
                // instead of reaching the collector. In that case the cache keeps its earlier
                // value.
                emit(CompleteTheSetNotAvailable)
            }
            .flowOn(ioDispatcher)
    }

    /**
     * This returns the field itself, so callers get the same list instance that the repository
     * holds.
     */
    override fun getCachedItems(): List<CompleteTheSetItemModel>? {
        return cachedItems
    }

    override fun clearCache() {
        cachedItems = null
    }
}
