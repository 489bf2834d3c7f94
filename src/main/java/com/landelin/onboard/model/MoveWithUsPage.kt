/*
 * Parcelable title, description and skip flag for the move-with-us onboarding page.
 */
package com.landelin.onboard.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MoveWithUsPage(
    val title: String,
    val description: String,
    val allowSkip: Boolean
) : Parcelable
