/*
 * Handles the socket reply to a CloseCobrowseDialogRequest by wrapping the JSON body in a
 * StringResp and logging its status code. Codes from 200 through 299 are logged at debug level and
 * any other code is logged as an error. handle returns true in both cases.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.ReqBody
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import org.json.JSONObject

internal class CloseCobrowseDialogResponseHandler(private val request: CloseCobrowseDialogRequest) : BaseResponseHandler<ReqBody.StringResp, CloseDialogRequest>() {

    override fun parse(jsonBody: JSONObject): ReqBody.StringResp {
        return ReqBody.StringResp(jsonBody)
    }

    override fun handle(data: ReqBody.StringResp): Boolean {
        if (data.code in 200..299) {
            LPLog.debug(CloseCobrowseDialogRequest.TAG, "Succeeded, close dialog response code: ${data.code}")
        } else {
            LPLog.error(CloseCobrowseDialogRequest.TAG, ErrorCode.ERR_000000C2, "Error, close dialog response code: ${data.code}")
        }
        return true
    }

    override fun getResponseType(): String? = null
}
