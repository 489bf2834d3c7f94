/*
 * Abstract base type with no members, for subclasses to share.
 */
package com.landelin.repositories.product.model

abstract class CardModel
