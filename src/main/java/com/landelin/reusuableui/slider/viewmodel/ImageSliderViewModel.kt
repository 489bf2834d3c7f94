/*
 * Loads slider images for a product and color from the repository on an IO-dispatched scope,
 * rewrites each image URL to request the webp format, and posts the resulting list, wrapped in an
 * EventWrapper, through the images LiveData. The scope's job is cancelled in onCleared, which
 * stops any collection still running.
 */
package com.landelin.reusuableui.slider.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.repositories.image.repository.ImageSliderRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ImageSliderViewModel @Inject constructor(
    private val imageSliderRepository: ImageSliderRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * A SupervisorJob keeps one failed collection from cancelling other collections launched on
     * the same scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)

    /**
     * Values are set with postValue because emissions arrive on the IO dispatcher, not the main
     * thread.
     */
    val images = MutableLiveData<EventWrapper<ArrayList<ImageDataModel>>>()

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * Each call launches a separate collection, so repeated calls can run at once, and each
     * emission replaces the posted list. A URL without a query gains "?fmt=webp", one with a query
     * gains "&fmt=webp", and a null URL stays null.
     */
    fun getSliderImageUrl(productId: String, productColor: String) {
        scope.launch {
            imageSliderRepository.getSliderImageUrls(productId, productColor).collect { imageList ->
                images.postValue(
                    EventWrapper(
                        ArrayList(
                            imageList.map { image ->
                                image.copy(
                                    imageUrl = image.imageUrl?.let { url ->
                                        Uri.parse(url).buildUpon()
                                            .appendQueryParameter("fmt", "webp")
                                            .build()
                                            .toString()
                                    }
                                )
                            }
                        )
                    )
                )
            }
        }
    }
}
