package com.landelin.repositories.product

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.favoritesmodel.FavoritesByEcodeResponse
import com.landelin.repositories.product.productmodel.PromotionsResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Product lookups for favorites, each called with its full URL.
 */
@JvmSuppressWildcards
interface LookupFavoritesByEcodeEndpoints {
    /**
     * The "id" query holds the comma-joined eCodes; the answer has one entry per product found.
     */
    @GET
    suspend fun lookupByIds(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, Any>,
    ): APIResponse<Array<FavoritesByEcodeResponse>>

    /**
     * The "catentryIds" query holds the bracketed, comma-joined catalog entry ids; the answer maps
     * each to its promotion.
     */
    @GET
    suspend fun lookupByCatEntryIds(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, Any>,
    ): APIResponse<PromotionsResponse>
}
