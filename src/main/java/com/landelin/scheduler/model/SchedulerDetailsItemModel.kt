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
) : Parcelable {
    /**
     * The booking flow's form: [title] and [description1] are the texts, [description2] the
     * label of the row's action ([type]: directions to [text] or a call to [phoneInfo]), shown
     * when [shouldDisplayIcon]. The drawables are the row's icons.
     */
    constructor(
        title: String,
        description1: String = "",
        description2: String = "",
        drawableStartId: Int = 0,
        drawableEndId: Int = 0,
        text: String = "",
        type: StoreDetailsActionEnum = StoreDetailsActionEnum.NONE,
        shouldDisplayIcon: Boolean = false,
        shouldSelectIcon: Boolean = true,
        phoneInfo: String = "",
    ) : this(
        titleText = title,
        descriptionText = description1,
        actionButtonText = description2,
        isActionButtonVisible = shouldDisplayIcon,
        actionButtonClickEvent = type,
        mapNavigationLink = text,
        phoneNavigationLink = phoneInfo,
    )
}
