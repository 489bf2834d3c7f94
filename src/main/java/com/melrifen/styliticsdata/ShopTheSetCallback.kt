/*
 * Implements a one-argument function over any NetworkResponse returning Unit, with a protected
 * constructor.
 */
package com.melrifen.styliticsdata

import com.melrifen.styliticsdata.network.NetworkResponse

internal class ShopTheSetCallback protected constructor() : Function1<NetworkResponse<*>, Unit> {
    override fun invoke(response: NetworkResponse<*>) {
        throw NullPointerException()
    }
}
