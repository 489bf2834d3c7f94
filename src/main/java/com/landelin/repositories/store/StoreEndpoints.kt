/*
 * Declares the Retrofit suspend calls for store data. Lookup by id and the PDF map put the id into
 * the path. Search and inventory take query maps that the caller builds, and inventory also takes
 * a header map. The map call returns a raw response body, and every call's result type is
 * APIResponse.
 */
package com.landelin.repositories.store

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.model.storelocatormodel.StoreInventoryResponseDto
import com.landelin.repositories.model.storelocatormodel.StoreModelDto
import com.landelin.repositories.model.storelocatormodel.StoreResponseDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface StoreEndpoints {

    @GET("api/v3/stores/{storeID}")
    suspend fun getStoreById(
        @Path("storeID") storeID: String
    ): APIResponse<StoreModelDto>

    @GET("api/v3/stores/search")
    suspend fun searchStores(
        @QueryMap queries: Map<String, String>
    ):APIResponse<StoreResponseDto>

    @GET("ws/v4/omni/stores")
    suspend fun getStoreInventory(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queries: Map<String, String>
    ): APIResponse<StoreInventoryResponseDto>

    /**
     * The storeID becomes the PDF file name, so a store's map path ends in its id followed by
     * .pdf.
     */
    @GET("is/content/dksfed/MobileApp/Maps/{storeID}.pdf")
    suspend fun getStoreMapPdf(
        @Path("storeID") storeID: String
    ): APIResponse<ResponseBody>

}
