/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.melrifen.styliticsdata.repository.datasource.remote

interface IRemoteDataSource {
}
