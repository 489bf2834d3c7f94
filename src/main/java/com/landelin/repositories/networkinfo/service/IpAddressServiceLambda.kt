/*
 * Function object that builds the IpAddressEndPoint service from the given impl's network client
 * and the endpoint URL resource, returning it typed as Any?.
 */
package com.landelin.repositories.networkinfo.service

import com.landelin.repositories.networkinfo.endpoints.IpAddressEndPoint

internal class IpAddressServiceLambda(private val serviceImpl: IpAddressServiceImpl) : () -> Any? {
    override fun invoke(): Any? {
        with(serviceImpl) {
            return networkClient.createService(
                resourceProvider.getString(com.landelin.core.R.string.vms_endpoint),
                IpAddressEndPoint::class.java,
                false,
            )
        }
    }
}
