/*
 * Read-only view of user, connection and store state; nullable members can report an unknown
 * value.
 */
package com.landelin.analytics

interface AppDataProvider {
    val userId: String?
    val athleteId: String?
    val isGold: Boolean?
    val isLoggedIn: Boolean
    val isMoveConnected: Boolean?
    val isDsRecommended: Boolean
    val isNikeConnected: Boolean?
    val isStoreMode: Boolean?
    val lastStoreId: String?
}
