/*
 * Holds a store service id and a service provider id together.
 */
package com.landelin.scheduler.viewmodel

data class ServiceIds(
    val storeServiceId: String,
    val serviceProviderId: String
)
