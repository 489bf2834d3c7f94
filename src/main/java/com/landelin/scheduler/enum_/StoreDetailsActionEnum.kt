/*
 * Enumerates three store-detail action values: NONE, DIRECTIONS and CALL.
 */
package com.landelin.scheduler.enum_

enum class StoreDetailsActionEnum { NONE, DIRECTIONS, CALL }
