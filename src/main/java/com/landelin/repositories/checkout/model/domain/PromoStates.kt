/*
 * Defines the sealed results of the classic checkout's promo calls. Applying and removing a promo
 * answer with the same set of variant names. Each variant exposes its text through an abstract
 * message, so a caller can show message without matching on the variant, and branch only where a
 * refusal needs different handling. Reading a promo's long description has a smaller result with
 * success, session expiry, failure and network failure, and no shared message property.
 */
package com.landelin.repositories.checkout.model.domain

/**
 * Result of applying a promo (or a scorecard reward) to the classic checkout. Every refusal carries the
 * server's text in [message]; the named ones say why the promo was refused.
 */
sealed class ApplyPromoResponseState {
    /**
     * Every variant overrides this, so state.message is always readable.
     */
    abstract val message: String

    /**
     * The only variant that carries the updated checkout. Its message defaults to "", so a screen
     * showing message on success shows nothing unless one was passed in.
     */
    data class Success(val checkoutResponse: CheckoutResponse, override val message: String = "") : ApplyPromoResponseState()
    /**
     * Unlike the refusals below, this one means the checkout itself can no longer be used.
     */
    data class SessionExpired(override val message: String) : ApplyPromoResponseState()
    data class Failure(override val message: String) : ApplyPromoResponseState()
    data class NetworkFailure(override val message: String) : ApplyPromoResponseState()
    /**
     * Each variant from here to V9610 is a refusal of the promo itself. The variant name is the
     * reason, and message carries the server's text.
     */
    data class PromoFailure(override val message: String) : ApplyPromoResponseState()
    data class InvalidPromoCode(override val message: String) : ApplyPromoResponseState()
    data class InvalidPromoTypeToApply(override val message: String) : ApplyPromoResponseState()
    data class MembershipRequired(override val message: String) : ApplyPromoResponseState()
    data class MaxOfferReached(override val message: String) : ApplyPromoResponseState()
    data class OfferAlreadyApplied(override val message: String) : ApplyPromoResponseState()
    data class OfferUnavailable(override val message: String) : ApplyPromoResponseState()
    data class CouponAlreadyUsed(override val message: String) : ApplyPromoResponseState()
    data class DuplicateCombinedPromoCode(override val message: String) : ApplyPromoResponseState()
    data class EmailFound(override val message: String) : ApplyPromoResponseState()
    data class EmailMatch(override val message: String) : ApplyPromoResponseState()
    data class LoyaltyIdFound(override val message: String) : ApplyPromoResponseState()
    data class LoyaltyIdMatch(override val message: String) : ApplyPromoResponseState()
    /** The server's 9610 refusal (the offer can't be combined with what the cart holds). */
    data class V9610(override val message: String) : ApplyPromoResponseState()
}

/** Result of removing a promo from the classic checkout; the refusals mirror [ApplyPromoResponseState]. */
sealed class DeletePromoState {
    /**
     * Like the apply result, every variant must supply this text.
     */
    abstract val message: String

    /**
     * The updated checkout after the promo was removed. The message again defaults to "".
     */
    data class Success(val checkoutResponse: CheckoutResponse, override val message: String = "") : DeletePromoState()
    /**
     * A caller matching on this result needs a branch for each name it shares with
     * ApplyPromoResponseState, because the two are separate sealed types.
     */
    data class SessionExpired(override val message: String) : DeletePromoState()
    data class Failure(override val message: String) : DeletePromoState()
    data class NetworkFailure(override val message: String) : DeletePromoState()
    data class PromoFailure(override val message: String) : DeletePromoState()
    data class InvalidPromoCode(override val message: String) : DeletePromoState()
    data class InvalidPromoTypeToApply(override val message: String) : DeletePromoState()
    data class MembershipRequired(override val message: String) : DeletePromoState()
    data class MaxOfferReached(override val message: String) : DeletePromoState()
    data class OfferAlreadyApplied(override val message: String) : DeletePromoState()
    data class OfferUnavailable(override val message: String) : DeletePromoState()
    data class CouponAlreadyUsed(override val message: String) : DeletePromoState()
    data class DuplicateCombinedPromoCode(override val message: String) : DeletePromoState()
    data class EmailFound(override val message: String) : DeletePromoState()
    data class EmailMatch(override val message: String) : DeletePromoState()
    data class LoyaltyIdFound(override val message: String) : DeletePromoState()
    data class LoyaltyIdMatch(override val message: String) : DeletePromoState()
    /**
     * The same 9610 refusal as in ApplyPromoResponseState, here answering a removal.
     */
    data class V9610(override val message: String) : DeletePromoState()
}

/** The long description of a promo, or why it could not be read. */
sealed class CheckoutPromoDescriptionState {
    /**
     * Success carries the description text rather than a message. The other variants carry a
     * message, but there is no common property to read it through.
     */
    data class Success(val description: String) : CheckoutPromoDescriptionState()
    data class SessionExpired(val message: String) : CheckoutPromoDescriptionState()
    data class Failure(val message: String) : CheckoutPromoDescriptionState()
    data class NetworkFailure(val message: String) : CheckoutPromoDescriptionState()
}
