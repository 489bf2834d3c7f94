package com.landelin.repositories.move

/**
 * Declares no members; it serves only as a type with nothing to implement.
 */
interface MoveRepository
