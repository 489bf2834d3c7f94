package com.landelin.repositories.model.storelocatormodel

//
// ├── "1"  → Fully closed
// ├── "2"  → Ship-from-store only
// ├── "3"  → BOPIS only
// ├── "4"  → BOPIS + foot traffic
// ├── "5"  → Foot traffic only
// └── -99  → Unknown (any other code)

enum class StoreOperationalStatus(val code: String) {
    FullyClosed("1"),
    ShipFromStoreOnly("2"),
    BopisOnly("3"),
    BopisAndFootTraffic("4"),
    FootTrafficOnly("5"),
    Unknown("-99");

    companion object {
        /**
         * Never throws: null, blank or any code outside "1" to "5" gives Unknown, so new server
         * codes degrade quietly.
         */
        fun fromCode(code: String?): StoreOperationalStatus {
            return when (code) {
                "1" -> FullyClosed
                "2" -> ShipFromStoreOnly
                "3" -> BopisOnly
                "4" -> BopisAndFootTraffic
                "5" -> FootTrafficOnly
                else -> Unknown
            }
        }
    }
}
