/*
 * Gathers the outcomes of favorite actions into a sealed set, so a `when` over them can cover
 * every case. Success and size-limit cases carry snackbar info, and both failure cases carry the
 * product with error title, body and button text.
 */
package com.landelin.shop.plp.viewmodel

import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.reusuableui.model.FavoriteSnackBarInfo

/**
 * Actions / one time events that can be triggered by pages related
 * to favorites
 */
sealed interface FavoritesActionEffect {

	data class AddToFavoritesSuccess(
		val product: ProductCardModel,
		val snackBarInfo: FavoriteSnackBarInfo,
		val isUndo: Boolean
	) : FavoritesActionEffect

	data class AddToFavoritesFailure(
		val product: ProductCardModel,
		val errorTitle: String,
		val errorBody: String,
		val errorButton: String
	) : FavoritesActionEffect

	/**
	 * The only case with no product: it carries just the snackbar info.
	 */
	data class RemoveFromFavoritesSuccess(
		val snackBarInfo: FavoriteSnackBarInfo
	) : FavoritesActionEffect

	data class RemoveFromFavoritesFailure(
		val product: ProductCardModel,
		val errorTitle: String,
		val errorBody: String,
		val errorButton: String
	) : FavoritesActionEffect

	/**
	 * Carries the product with snackbar info, like a success, not error texts.
	 */
	data class MaxSizeReached(
		val product: ProductCardModel,
		val snackBarInfo: FavoriteSnackBarInfo
	) : FavoritesActionEffect
}
