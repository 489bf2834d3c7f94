/*
 * Passes each tracking, crash, device-metrics and outfits request to the remote data source and
 * hands back the NetworkResponse through the caller's callback. Every call builds a new
 * DataSource, so no state is kept between calls. All entry points are suspend functions on the
 * companion object, so they must be called from a coroutine.
 */
package com.melrifen.styliticsdata.repository

import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.repository.datasource.DataSource
import kotlinx.coroutines.DelicateCoroutinesApi

internal class Repository {

    companion object {

        suspend fun crashes(crashesRequest: LinkedHashMap<String, Any>, callback: (NetworkResponse<Unit>) -> Unit) {

            // A fresh DataSource is created for each call, never reused.
            val remoteDataSource = DataSource().remoteDataSource

            remoteDataSource.postCrashes(crashesRequest) {
                callback.invoke(it)
            }
        }

        suspend fun engagements(engagements: EngagementsTrackingInfo, callback: (NetworkResponse<Unit>) -> Unit) {

            val remoteDataSource = DataSource().remoteDataSource

            remoteDataSource.postEngagements(engagements) { callback.invoke(it) }
        }

        suspend fun deviceMetrics(deviceMetricsRequest: Map<String, Any?>, callBack: (NetworkResponse<Unit>) -> Unit) {

            val remoteDataSource = DataSource().remoteDataSource

            remoteDataSource.postDeviceMetrics(deviceMetricsRequest) {
                callBack.invoke(it)
            }
        }

        /**
         * Opting in here means that callers of outfits must also opt in to DelicateCoroutinesApi.
         */
        @DelicateCoroutinesApi
        suspend fun outfits(
            params: Map<String, Any>,
            fetch: Boolean,
            callback: (NetworkResponse<Outfits>) -> Unit
        ) {
            val remoteDataSource = DataSource().remoteDataSource

            // The fetch flag goes to fetchOutfits unchanged.
            remoteDataSource.fetchOutfits(params, fetch) {
                callback.invoke(it)
            }
        }
    }
}
