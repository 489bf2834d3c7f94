package com.landelin.shop.model

/** Partner-brand account link state as the shop tab shows it (the link widget's texts included). */
sealed class NikeConnectedStatus {
    object OnNikeConnected : NikeConnectedStatus()
    data class OnNikeNotConnected(val title: String, val subtitle: String) : NikeConnectedStatus()
    data class OnNikeConnectedFailure(val title: String, val subtitle: String, val message: String) : NikeConnectedStatus()
}
