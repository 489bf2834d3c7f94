/*
 * Maps two boolean flags from the session's referring JSON, read by Gson; absent keys leave them
 * null.
 */
package com.landelin.core.deeplink

import com.google.gson.annotations.SerializedName

data class BranchDeepLinkResponse(
    @SerializedName("+clicked_branch_link")
    val clickedBranchLink : Boolean?,
    @SerializedName("+is_first_session")
    val isFirstSession : Boolean?
)
