/*
 * Exposes IP address lookup as a suspend call that yields Success or Failure.
 */
package com.landelin.repositories.networkinfo.repository

import com.landelin.repositories.networkinfo.model.IpAddressResponseState

interface NetworkInfoRepository {
    suspend fun getIpAddress(): IpAddressResponseState
}
