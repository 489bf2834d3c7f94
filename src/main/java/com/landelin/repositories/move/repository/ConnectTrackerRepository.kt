/*
 * Declares the tracker-connection repository contract, which defines no members.
 */
package com.landelin.repositories.move.repository

interface ConnectTrackerRepository {
}
