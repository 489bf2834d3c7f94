/*
 * Parcelable title, description and skip flag for an authentication page; @Keep protects it from
 * code shrinking.
 */
package com.landelin.onboard.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuthenticationPage(
    val title : String,
    val description : String,
    val allowSkip : Boolean
) : Parcelable
