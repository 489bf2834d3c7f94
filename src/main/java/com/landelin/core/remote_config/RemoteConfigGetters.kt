package com.landelin.core.remote_config

import com.landelin.core.remote_config.model.FeedbackConfigModel
import com.landelin.core.remote_config.model.ShopRemoteConfigValues
import com.landelin.core.remote_config.model.StoreModeConfigModel

// The getter-call form in which the screens read some of RemoteConfigManager's values.
fun RemoteConfigManager.getShopConfig(): ShopRemoteConfigValues? = shopConfig

fun RemoteConfigManager.getStoreModeConfig(): StoreModeConfigModel? = storeModeConfig

fun RemoteConfigManager.getFeedbackConfig(): FeedbackConfigModel? = feedbackConfig
