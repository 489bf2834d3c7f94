package com.landelin.core.network.model

/**
 * Fields the back end puts in every reply body: the API status code and an error text when the call
 * did not succeed.
 */
interface BaseNetworkResponse {
    val apiStatus: Int?
    val error: String?
}
