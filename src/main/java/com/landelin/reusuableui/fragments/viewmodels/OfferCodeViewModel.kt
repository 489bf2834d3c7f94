/*
 * Builds the offer-code screen's UI state from the stored loyalty info and publishes it through
 * LiveData. getOfferCodeUIInfo reads the first value of the loyalty flow on the IO scope. It picks
 * the promo-code variant for elite users and the error variant for everyone else, then posts the
 * result. Each call launches a new coroutine and posts one value.
 */
package com.landelin.reusuableui.fragments.viewmodels

import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.OfferCodeData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OfferCodeViewModel @Inject constructor(
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    @IoDispatcher ioDispatcher: CoroutineDispatcher) : BaseViewModel() {


    /**
     * Coroutines run on the injected IO dispatcher, under the job from createJob.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob())
    /**
     * This is updated with postValue because the coroutine runs off the main thread, where
     * setValue would throw. Observers see only the latest posted state.
     */
    val offerCodeUiState = MutableLiveData<OfferCodeData>()

     fun getOfferCodeUIInfo() {
        scope.launch {
            val result = datastoreManager.observeLoyaltyAndPointInfo().first()
            // A null loyalty record counts as not elite, so it gets the error variant.
            val isCorrectState = result?.isElite ?: false
            val uiState = if (isCorrectState) {
                OfferCodeData(
                    showPromoCode = true,
                    headerImageResId = R.drawable.ic_nike_background,
                    headerTextMessage = resourceProvider.getString(R.string.registration_complete_header_text),
                    headerStickerResId = R.drawable.ic_reserved_slot_sticker,
                    headerStickerTintColorResId = R.color.reserved_slot_sticker_tint,
                    headerSubMessage = resourceProvider.getString(R.string.registration_complete_subheader_text)
                )
            } else {
                val headerMessage =
                    resourceProvider.getString(R.string.offer_code_error_header_message)
                val subHeaderMessage =
                    resourceProvider.getString(R.string.offer_code_error_subheader_message)
                var headerStickerContentDescription =
                    resourceProvider.getString(R.string.offer_code_error_subheader_sticker_content_description)
                // The error variant passes no sticker image or tint, only a sticker content
                // description.
                OfferCodeData(
                    showPromoCode = false,
                    headerImageResId = R.drawable.ic_nike_elite_background,
                    headerTextMessage = headerMessage,
                    headerStickerContentDescription = headerStickerContentDescription,
                    headerSubMessage = subHeaderMessage
                )
            }
            offerCodeUiState.postValue(uiState)

        }
    }
}
