/*
 * Marker interface with no members, implemented by entities that have a createdTime column.
 */
package com.landelin.database.entity

interface CreatedTime
