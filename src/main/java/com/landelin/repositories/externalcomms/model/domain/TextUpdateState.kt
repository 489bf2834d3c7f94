/*
 * Result of an enrolment lookup: a stored enrolment, none on file, or a failed call.
 */
package com.landelin.repositories.externalcomms.model.domain

sealed interface TextUpdateState {
    data class HasData(val textUpdateResponse: TextUpdateResponse) : TextUpdateState
    object NoData : TextUpdateState
    object Error : TextUpdateState
}
