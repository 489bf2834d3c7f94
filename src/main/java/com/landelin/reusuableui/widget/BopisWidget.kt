/*
 * Layout that inflates a card holding a vertical list, sets up that list with its adapter, a
 * divider decoration and a rounded outline, and passes a caller's item callback through to the
 * adapter.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelin.reusuableui.R
import com.landelin.reusuableui.adapter.BopisListAdapter
import com.landelin.reusuableui.databinding.BopisWidgetBinding
import com.landelin.reusuableui.model.BopisInfo
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider

class BopisWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: BopisWidgetBinding
    private lateinit var adapter: BopisListAdapter

    init {
        // Inflated straight into this view, attaching to it, so the binding is made on this view
        // rather than on a returned child.
        LayoutInflater.from(context).inflate(R.layout.bopis_widget, this)
        binding = BopisWidgetBinding.bind(this)
        adapter = BopisListAdapter()
        val decoration = ItemDecoratorWithoutLastDivider(
            ContextCompat.getDrawable(
                context,
                R.drawable.divider_light
            )
        )
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.root.outlineProvider = RoundedOutlineProvider(resources)
    }

    fun setItemClickListener(callback: (BopisInfo) -> Unit) {
        // Stored on the adapter, so a later call replaces the earlier callback.
        adapter.itemClickCallback = callback
    }
}
