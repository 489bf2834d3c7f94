package com.landelin.reusuableui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from these properties. All have defaults, and isLoginAction
 * can be changed after creation.
 */
@Parcelize
data class FavoriteProductGuestModel(val isAddFavorite:Boolean = false,
                                     val isDeleteFavorite:Boolean = false,
                                     var isLoginAction:Boolean = false,
                                     val itemPosition:Int = 0,
                                     val partNumber:String = "",
                                     /** The modern cart: a favourite tap, or a swipe, waiting for the guest to sign in. */
                                     val isFavoriteAction:Boolean = false,
                                     val isSwipeAction:Boolean = false): Parcelable
