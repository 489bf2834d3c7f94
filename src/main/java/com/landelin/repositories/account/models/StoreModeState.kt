/*
 * A closed set of store-mode states, so a when over them can be exhaustive; only the two in-store
 * cases carry a store number.
 */
package com.landelin.repositories.account.models

sealed class StoreModeState {
    object StoreModeFeatureDisabled: StoreModeState()
    object LocationNotGranted: StoreModeState()
    object NotInStore: StoreModeState()
    data class InStoreNotEnabled(val storeNumber: String): StoreModeState()
    data class StoreModeEnabled(val storeNumber: String): StoreModeState()
}
