/*
 * Declares an empty interface that MoveDetailsRepositoryImp implements; it has no members.
 */
package com.landelin.repositories.move

interface MoveDetailsRepository
