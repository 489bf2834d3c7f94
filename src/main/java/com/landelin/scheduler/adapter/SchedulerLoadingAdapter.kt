/*
 * Footer or header for the paged date list that shows a progress bar while a page is loading. Each
 * row inflates ItemLoadingStateBinding, and the current LoadState sets the bar's visibility.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landelin.scheduler.databinding.ItemLoadingStateBinding

class SchedulerLoadingAdapter :
    LoadStateAdapter<SchedulerLoadingAdapter.LoadingStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadingStateViewHolder, loadState: LoadState) {
        // The bar shows only for Loading; Error and NotLoading both hide it, so errors have no
        // visible indication in this row.
        holder.binding.progressbar.isVisible = loadState is LoadState.Loading
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadingStateViewHolder {
        val binding = ItemLoadingStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadingStateViewHolder(binding)
    }

    class LoadingStateViewHolder(val binding: ItemLoadingStateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
