/*
 * Holds the product and line-aid choice for a personalization form and derives the form's limits
 * from both. Assigning productData or lineAidType rebuilds uiState through refreshUiState, so the
 * state always reflects the latest pair of values. One-off instructions go out on sideEffect.
 * Validation helpers check entered numbers against the product's range text and entered words
 * against a restricted-word list.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.model.PersonalizedProductLineAidType
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.shop.pdp.constants.PersonalizedProductConstant
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.landelin.shop.R

class PersonalizedProductViewModel @Inject constructor(
    val resourceProvider: ResourceProvider
) : BaseViewModel() {
    /**
     * The setter stores the value, then rebuilds uiState, so callers never need a separate refresh
     * call.
     */
    var productData: ProductDataModel? = null
        set(value) { field = value; refreshUiState() }
    var lineAidType: PersonalizedProductLineAidType? = null
        set(value) { field = value; refreshUiState() }

    /** The product as the personalization composables name it. */
    val productDetails: ProductDataModel? get() = productData

    /**
     * Holds a default PersonalizedUiState until either property is first assigned.
     */
    private val _uiState = MutableStateFlow(PersonalizedUiState())

    /** The form's limits and line-aid choice, recomputed whenever the product or the line aid changes. */
    val uiState: StateFlow<PersonalizedUiState> = _uiState

    /**
     * With no replay, an effect emitted while nobody collects is discarded; the one-slot buffer
     * holds a single effect for a slow collector.
     */
    private val _sideEffect = MutableSharedFlow<PersonalizedProductSideEffect>(extraBufferCapacity = 1)

    /** One-off instructions to the personalization form (clear, validate, line aid, colour). */
    val sideEffect: SharedFlow<PersonalizedProductSideEffect> = _sideEffect

    fun sendSideEffect(effect: PersonalizedProductSideEffect) {
        // The Boolean returned by tryEmit is ignored, so an effect sent while the buffer is full
        // is lost without notice.
        _sideEffect.tryEmit(effect)
    }

    private fun refreshUiState() {
        // isCustomAttributeSelected is true only for a non-null line aid other than NONE.
        _uiState.value = PersonalizedUiState(
            personalizedTextCharLimit = getCharLimit(),
            isPersonalizedNumberProduct = isPersonalizedNumberEnabled(),
            personalizedProductLineAidType = lineAidType,
            isCustomAttributeSelected = lineAidType != null && lineAidType != PersonalizedProductLineAidType.NONE,
            personalizedNumberLimit = getNumberLimit()
        )
    }

    /** Same check as the companion's, for callers holding the view model. */
    fun containsRestrictedWord(enteredText: String): Boolean = Companion.containsRestrictedWord(enteredText)


    fun getNumberLimit(): Int {
        val numberLimit: Int? = productData?.availabilityInfo?.productPersonalizedNumberLimit
        // A missing or non-positive product limit falls back to 2; for example, 0 yields 2 and 5
        // yields 5.
        return if (numberLimit != null && numberLimit > 0) {
            numberLimit
        } else {
            2
        }
    }

    fun getCharLimit(): Int {
        val charLimit: Int? = productData?.availabilityInfo?.productPersonalizedCharLimit

        // STRAIGHT and TARGET override the product limit with a resource integer; otherwise a
        // positive product limit wins, else 17, so a limit of 0 with NONE gives 17.
        return if (lineAidType == PersonalizedProductLineAidType.STRAIGHT || lineAidType == PersonalizedProductLineAidType.TARGET) {
            resourceProvider.getInt(R.integer.text_length_four)
        } else if (charLimit != null && charLimit > 0) {
            charLimit
        } else {
            17
        }
    }

    /**
     * A null product, null info or null flag counts as false.
     */
    fun isPersonalizedNumberEnabled(): Boolean {
        return productData?.availabilityInfo?.isPersonalizedNumber == true
    }

    fun isEnteredTextValid(enteredText: String): Boolean {
        // The range text is split into space-separated tokens. A token with exactly one hyphen is
        // an inclusive numeric range, and any other token must equal the text exactly. For
        // example, "1-9 23" accepts "5" and "23" but rejects "10".
        productData?.availabilityInfo?.personalizedNumberRange?.split(" ")?.forEach {
            if (it.split("-").size == 2) {
                val innerStart: String = it.split("-")[0]
                val innerEnd: String = it.split("-")[1]
                if (enteredText.toIntOrNull() != null && innerStart.toIntOrNull() != null && innerEnd.toIntOrNull() != null && enteredText.toInt() >= innerStart.toInt() && enteredText.toInt() <= innerEnd.toInt()) {
                    return true
                }
            } else if (enteredText == it) {
                return true
            }
        }
        // If range text exists and no token matched, the result is false; only without range text
        // does any non-blank input pass.
        productData?.availabilityInfo?.personalizedNumberRange?.let {
            return false
        }
        return enteredText.isNotBlank()
    }


    companion object {
        fun containsRestrictedWord(enteredText: String): Boolean {
            // Non-empty text made only of whitespace counts as restricted; empty text leaves no
            // words, so the result is false.
            return if (enteredText.isNotEmpty() && enteredText.isBlank()) {
                true
            } else {
                val enteredTextArray = enteredText.split(" ").filter { it.isNotEmpty() }
                // A word is flagged when it occurs inside any restricted entry, not the reverse;
                // for example, "bcd" is flagged if "abcdef" is listed.
                enteredTextArray.any { text ->
                    PersonalizedProductConstant.restrictedWords.value.any { it.contains(text) }
                }
            }
        }
    }

}
