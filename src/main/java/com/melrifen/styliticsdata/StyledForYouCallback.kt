/*
 * Implements a one-argument function over any NetworkResponse returning Unit, with a protected
 * constructor.
 */
package com.melrifen.styliticsdata

import com.melrifen.styliticsdata.network.NetworkResponse

internal class StyledForYouCallback protected constructor() : Function1<NetworkResponse<*>, Unit> {
    override fun invoke(response: NetworkResponse<*>) {
        throw NullPointerException()
    }
}
