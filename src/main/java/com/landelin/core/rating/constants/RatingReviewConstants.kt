/*
 * Declares RatingReviewConstants, a class with no members or state.
 */
package com.landelin.core.rating.constants

class RatingReviewConstants
