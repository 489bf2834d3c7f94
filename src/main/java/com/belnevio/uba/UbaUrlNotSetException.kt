/*
 * Exception type that passes message, error code and cause to InMobileException.
 */
package com.belnevio.uba

import com.belnevio.InMobileException

class UbaUrlNotSetException(

    message: String,
    errorCode: String,

    cause: String

) : InMobileException(
    message,
    errorCode,
    cause
)
