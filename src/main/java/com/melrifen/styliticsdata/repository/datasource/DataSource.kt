/*
 * Holds one RemoteDataSource, created when each DataSource is constructed.
 */
package com.melrifen.styliticsdata.repository.datasource

import com.melrifen.styliticsdata.repository.datasource.remote.RemoteDataSource

class DataSource {
    companion object {
    }

    val remoteDataSource = RemoteDataSource()
}
