package com.landelin.repositories.model.storelocatormodel

/** Whether the pickup store can take an in-store check-in now. */
sealed class StoreState {
    object Unknown : StoreState()
    object Open : StoreState()
    /** Closed now; name and hours are shown so the customer knows when to come. */
    data class Closed(val name: String, val hours: String) : StoreState()
}
