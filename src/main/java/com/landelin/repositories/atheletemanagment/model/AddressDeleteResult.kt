/*
 * Result of deleting a saved address, with two outcomes and no payload in either.
 */
package com.landelin.repositories.atheletemanagment.model

sealed interface AddressDeleteResult {
    object AddressDeleteSuccess : AddressDeleteResult
    object AddressDeleteFailure : AddressDeleteResult
}
