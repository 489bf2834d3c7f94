/*
 * Parcelable onboarding page whose type string ("move", "notification" or "location") selects the
 * Skip and Next behaviour.
 */
package com.landelin.onboard.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class DynamicPage(
    val title : String,
    val description : String,
    val type : String,
    val allowSkip : Boolean,
    val buttonText : String
) : Parcelable
