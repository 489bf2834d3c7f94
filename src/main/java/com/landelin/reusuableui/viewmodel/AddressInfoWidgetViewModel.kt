package com.landelin.reusuableui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.isValidName
import com.landelin.core.providers.ResourceProvider

class AddressInfoWidgetViewModel(val resourceProvider: ResourceProvider) : BaseViewModel() {
    val mutableResult = MutableLiveData<EventWrapper<AddressInfoResult>>()
    val result: LiveData<EventWrapper<AddressInfoResult>> = mutableResult

    var errorMessage = ""

    /**
     * hasFirstWord examples: "John Smith" gives true, " Smith" gives false because the first split
     * part is empty, and "John" gives false because it has no whitespace.
     */
    companion object {
        // True when the input contains whitespace and the part before the first whitespace is not blank
        fun hasFirstWord(input: String): Boolean = !input.isBlank() && Regex("\\s").containsMatchIn(input) && input.split(
            Regex("\\s")
        ).firstOrNull()?.isNotBlank() == true

        // A name for the address: allowed characters (String.isValidName) and a first word
        fun isValidName(input: String): Boolean = input.isValidName() && hasFirstWord(input)

    }
}
