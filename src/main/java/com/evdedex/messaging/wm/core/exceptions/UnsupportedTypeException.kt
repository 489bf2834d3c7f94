package com.evdedex.messaging.wm.core.exceptions

/**
 * Thrown for a value type, or a URI type segment, that the welcome message store cannot keep.
 */
class UnsupportedTypeException(message: String) : IllegalArgumentException(message)

/**
 * Throws [UnsupportedTypeException] naming the runtime type of [value].
 */
fun unsupportedValueType(value: Any?): Nothing =
    throw UnsupportedTypeException("Unsupported value type: ${value?.javaClass?.name}")
