package com.landelin.reusuableui.onboardbrands.viewmodel

import com.landelin.core.remote_config.model.BrandOnboard

/** The brand-connect page content from the shop remote config; null until it is known. */
data class BrandConnectData(val brandOnboard: BrandOnboard?)
