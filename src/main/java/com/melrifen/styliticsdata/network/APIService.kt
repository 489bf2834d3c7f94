package com.melrifen.styliticsdata.network

import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItem
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Interface for accessing an API.
 *
 * Network call strategies.
 *
 */
interface APIService {

    /**
     * Fetch user selected country outfits data from API end point.
     *
     * @param filterInfo Filter information consisting currency, limit and country information.
     *
     * @return Outfits models holds the country's outfit information.
     */
    @GET("api/outfits")
    @JvmSuppressWildcards
    suspend fun fetchOutfits(
        @QueryMap filterInfo: Map<String, Any>
    ): NetworkResponse<Outfits>

    /**
     * Fetch user selected country outfits Landing Page data from API end point.
     *
     * @param filterInfo Filter information consisting currency, limit and country information.
     *
     * @return OutfitLandingPage model holds the country's outfit information.
     */
    @GET("api/outfit-landing-page/{id}")
    @JvmSuppressWildcards
    suspend fun fetchOutfitLandingPage(
        @Path("id") outfitId: Int, @QueryMap filterInfo: Map<String, Any>
    ): NetworkResponse<OutfitLandingPage>

    /**
     * Fetch experience object using UUID and username.
     *
     * @param uuid The [String] value for given UUID.
     * @param userName The [String] value for given username
     *
     * @return experience object consists of JSON data as Map<String, Any>
     */
    @GET("/api/experiences/{uuid}")
    suspend fun fetchExperience(
        @Path("uuid") uuid: String, @Query("username") userName: String
    ): NetworkResponse<Map<String, Any>>

    /**
     * POST request which call to our 'API engagements endpoint' through HTTP.
     *
     * @param trackingInfo has info that requires for processing Engagements data.
     *
     * @return Server response.
     */
    @POST("api/engagements")
    @JvmSuppressWildcards
    suspend fun postEngagements(
        @Body trackingInfo: List<Map<String, Any>>
    ): NetworkResponse<Unit>

    /**
     * Fetch data from API endpoint.
     *
     * @param filterInfo Filter information consisting currency, limit and country information.
     */
    @GET("api/dynamic-galleries")
    @JvmSuppressWildcards
    suspend fun fetchDynamicGalleries(
        @QueryMap filterInfo: Map<String, Any>
    ): NetworkResponse<GalleryBundles>

    /**
     * Posts crashes.
     *
     * @param crashLog Crashes log.
     *
     * @return Server response.
     */
    @POST("/api/crashes")
    @JvmSuppressWildcards
    suspend fun postCrashLog(
        @Header("x-api-key") apiKey: String,
        @Body crashLog: Map<String, Any>
    ): NetworkResponse<Unit>

    /**
     * Posts device metrics.
     *
     * @param deviceMetricsDetails has the info about device metrics to process data.
     *
     * @return Server response.
     */
    @POST("/mobile-sdk-metrics")
    @JvmSuppressWildcards
    suspend fun postDeviceMetrics(
        @Header("x-api-key") apiKey: String,
        @Body deviceMetricsDetails: Map<String, Any>
    ): NetworkResponse<Unit>

    /**
     * Shop the set
     *
     * @param filterInfo has the filtering model which is need for fetching ShopTheSet data.
     *
     * @return [ShopTheSet] object which has ShopTheSet data items.
     */
    @GET("api/shop-the-set")
    @JvmSuppressWildcards
    suspend fun fetchShopTheSet(
        @QueryMap filterInfo: Map<String, Any>
    ): NetworkResponse<ShopTheSet>

    /**
     * Fetch styled for you data.
     *
     * @param filterInfo Filter information for the request.
     */
    @GET("api/styled-for-you")
    @JvmSuppressWildcards
    suspend fun fetchStyledForYou(
        @QueryMap filterInfo: Map<String, Any>
    ): NetworkResponse<StyledForYou>

    /**
     * Gets replacement items.
     *
     * @param optionsInfo - options for which the replacement items need to be fetched.
     *
     * @return Map of replacement item lists.
     */
    @GET("api/items/replacements")
    @JvmSuppressWildcards
    suspend fun fetchReplacements(
        @QueryMap optionsInfo: Map<String, Any>
    ): NetworkResponse<Map<String, List<ReplacementItem>>>
}
