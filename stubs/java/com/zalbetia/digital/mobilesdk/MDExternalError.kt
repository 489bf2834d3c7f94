// Stand-in for the feedback SDK's MDExternalError (com.zalbetia is a renamed feedback SDK, not served
// by any registry): only what this app uses. It carries why a form could not be shown.
package com.zalbetia.digital.mobilesdk

class MDExternalError(val errorCode: Int, val message: String) {
    override fun toString(): String = "MDExternalError(errorCode=$errorCode, message=$message)"

    companion object {
        const val FORM_NOT_FOUND = 1
    }
}
