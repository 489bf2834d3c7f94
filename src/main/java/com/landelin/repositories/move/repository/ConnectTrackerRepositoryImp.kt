/*
 * Implements ConnectTrackerRepository; with no members declared, it adds no behavior.
 */
package com.landelin.repositories.move.repository

class ConnectTrackerRepositoryImp : ConnectTrackerRepository {
}
