/*
 * Gson models for the account settings remote config, nested settings → delete-account link,
 * connected-account texts and unlink settings. @SerializedName maps the snake_case keys. Every
 * field defaults to null, so a missing key leaves that part null. @Keep stops shrinking from
 * renaming the fields that Gson reads by reflection.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parsed from the account_config_v3 parameter.
 */
@Keep
data class AccountRemoteConfigValues(
    @SerializedName("settings_config")
    val settingsConfig: AccountSettingsConfig? = null,
)

@Keep
data class AccountSettingsConfig(
    @SerializedName("delete_account_config")
    val deleteAccountConfig: DeleteAccountConfig? = null,
    @SerializedName("connected_accounts")
    val connectedAccounts: ConnectedAccountsConfig? = null,
    @SerializedName("unlink_accounts_config")
    val unLinkAccountsConfig: UnLinkAccountsConfig? = null,
)

@Keep
data class DeleteAccountConfig(
    @SerializedName("delete_account_link")
    val deleteAccountLink: String? = null,
)

@Keep
data class ConnectedAccountsConfig(
    val header: String? = null,
    val nike: ConnectedBrandConfig? = null,
)

@Keep
data class ConnectedBrandConfig(
    val header: String? = null,
    @SerializedName("connected_subtitle")
    val connectedSubtitle: String? = null,
    @SerializedName("not_connected_subtitle")
    val notConnectedSubtitle: String? = null,
)

@Keep
data class UnLinkAccountsConfig(
    @SerializedName("unlink_nike_config")
    val unlinkNikeConfig: UnlinkNikeConfig? = null,
)
