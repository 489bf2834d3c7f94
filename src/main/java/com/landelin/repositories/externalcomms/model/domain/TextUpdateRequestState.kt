/*
 * Whether a text-update submission got an APIResponse.Success reply or not.
 */
package com.landelin.repositories.externalcomms.model.domain

sealed interface TextUpdateRequestState {
    object UpdateSuccess : TextUpdateRequestState
    object UpdateFailure : TextUpdateRequestState
}
