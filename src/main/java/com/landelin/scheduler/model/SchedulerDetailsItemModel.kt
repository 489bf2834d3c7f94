package com.landelin.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.landelin.scheduler.R
import com.landelin.scheduler.enum_.StoreDetailsActionEnum
import kotlinx.parcelize.Parcelize

/**
 * titleTextSize and descriptionTextColorId hold resource IDs, not pixel sizes or colour values;
 * resolve them through Resources. The action button starts hidden.
 */
@Keep
@Parcelize
data class SchedulerDetailsItemModel(
    val titleText: String,
    val descriptionText: String = "",
    val titleTextSize: Int = R.dimen.font_large,
    val descriptionTextColorId: Int = R.color.colorText,
    val isDescriptionTextVisible: Boolean = true,
    val actionButtonText: String = "",
    val isActionButtonVisible: Boolean = false,
    val actionButtonClickEvent: StoreDetailsActionEnum = StoreDetailsActionEnum.NONE,
    val mapNavigationLink: String = "",
    val phoneNavigationLink: String = "",
) : Parcelable
