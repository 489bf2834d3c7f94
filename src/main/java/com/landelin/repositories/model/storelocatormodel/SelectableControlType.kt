/*
 * Three choices of selection control: check box, radio button, or none.
 */
package com.landelin.repositories.model.storelocatormodel

enum class SelectableControlType {
    CHECK_BOX,
    RADIO_BUTTON,
    NONE
}
