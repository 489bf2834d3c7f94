package com.landelin.repositories.product

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesRequest
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.FavoriteListShareResponse
import com.landelin.repositories.product.favoritesmodel.FavoriteListsResponse
import com.landelin.repositories.product.favoritesmodel.GetFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.PublicFavoriteListResponse
import com.landelin.repositories.product.favoritesmodel.RemoveFavoriteResponse
import com.landelin.repositories.product.favoritesmodel.UpsertFavoritesListRequest
import com.landelin.repositories.product.favoritesmodel.UpsertListDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The signed-in user's favorites and favorite lists. Every call carries the bearer token in its
 * headers; the brand query scopes favorites to this app's brand.
 */
@JvmSuppressWildcards
interface FavoriteEndpoints {
    @GET("api/v1/favorites")
    suspend fun getFavorites(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
    ): APIResponse<GetFavoritesResponse>

    @POST("api/v1/favorites")
    suspend fun addFavorites(
        @Body body: AddToFavoritesRequest,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
    ): APIResponse<AddToFavoritesResponse>

    /**
     * The body names the favorite ids under "productIds" (comma-joined) and, to remove them from
     * some lists only, the list ids under "listIds".
     */
    @HTTP(method = "DELETE", path = "api/v1/favorites", hasBody = true)
    suspend fun removeFavorite(
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>,
    ): APIResponse<RemoveFavoriteResponse>

    @GET("api/v1/favorites/lists")
    suspend fun getFavoriteLists(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
    ): APIResponse<FavoriteListsResponse>

    @POST("api/v1/favorites/lists")
    suspend fun createFavoriteList(
        @HeaderMap headers: Map<String, String>,
        @Body body: UpsertFavoritesListRequest,
    ): APIResponse<UpsertListDTO>

    @PUT("api/v1/favorites/lists/{listId}")
    suspend fun updateFavoriteList(
        @Path("listId") listId: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: UpsertFavoritesListRequest,
    ): APIResponse<UpsertListDTO>

    @POST("api/v1/favorites/lists/{listId}/share")
    suspend fun shareFavoriteList(
        @Path("listId") listId: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<FavoriteListShareResponse>

    /**
     * A shared list needs no sign-in: the access token of the share link names it.
     */
    @GET("api/v1/favorites/public/{accessToken}")
    suspend fun getPublicList(
        @Path("accessToken") accessToken: String,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<PublicFavoriteListResponse>
}
