// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// only the members this app calls.
package com.bazaarvoice.bvandroidsdk

/** A code that reads as an HTTP-like status, e.g. "400". */
class ErrorCode(val code: String)

/** A request-level error. */
class Error(val message: String, val errorCode: ErrorCode?)

/** An error tied to one form field, e.g. field "reviewtext" with code "ERROR_FORM_REQUIRED". */
class FieldError(val field: String, val code: String, val message: String)

open class ConversationsException(
    message: String,
    val errors: List<Error>,
) : Exception(message)

/** Thrown by loadSubmissionSync when the submission does not pass the checks. */
class ConversationsSubmissionException(
    message: String,
    errors: List<Error>,
    val fieldErrors: List<FieldError>,
) : ConversationsException(message, errors)
