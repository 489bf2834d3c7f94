/*
 * Models rows of a store list: store entries carrying a store and its inventory state, and header
 * rows, each exposing a key and a type.
 */
package com.landelin.repositories.model.storelocatormodel

sealed class StoreInfoItemModel {

    abstract val key: String

    abstract val type: StoreInfoItemType

    open val storeModel: StoreModel? = null

    open val isEnabled: Boolean = false
    open val isSelected: Boolean = false

    data class StoreItem(
        val name: String,
        val distance: String,
        override var isSelected: Boolean,
        val store: StoreModel,
        val enabled: Boolean,
        override val type: StoreInfoItemType,
        val isCrossChannelStore: Boolean,
        val storeNameWithChain: String,
        val inventoryInfoState: InventoryInfoState
    ) : StoreInfoItemModel() {
        /**
         * The key is the store's id, read through the overriding storeModel getter, which returns
         * the store constructor parameter already set here.
         */
        override val key = storeModel.storeId

        override val storeModel: StoreModel
            get() = store

        override val isEnabled: Boolean
            get() = enabled
    }

    data class Header(val title: String, val subtitle: String = "") : StoreInfoItemModel() {
        /**
         * Every header gets this same fixed key and keeps the base defaults: no store, disabled,
         * unselected.
         */
        override val key = "HEADER"
        override val type = StoreInfoItemType.HEADER
    }

}
