package com.landelin.core.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

/**
 * ListAdapter whose rows are view bindings. A subclass makes the binding of a row (by overriding
 * [createBinding], [inflater] or [createViewBinding]) and fills it for an item (by overriding
 * [bindItem] or [bind]). Without a diff callback, items are compared by equality.
 */
abstract class BaseListAdapter<T : Any, VB : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T> = EqualityDiffCallback(),
) : ListAdapter<T, BaseViewHolder<VB>>(diffCallback) {

    open fun createBinding(parent: ViewGroup): VB = inflater(parent)

    open fun inflater(parent: ViewGroup): VB {
        @Suppress("UNCHECKED_CAST")
        return createViewBinding(parent) as VB
    }

    open fun createViewBinding(parent: ViewGroup): ViewBinding =
        throw IllegalStateException("${javaClass.simpleName} does not create its row binding")

    open fun bindItem(binding: VB, item: T, position: Int) {
        bind(binding, item, position)
    }

    /**
     * Fills a row; subclasses that override [bindItem] need not override this.
     */
    open fun bind(binding: VB, item: T, position: Int) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> =
        BaseViewHolder(createBinding(parent))

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        bindItem(holder.binding, getItem(position), position)
    }

    private class EqualityDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
