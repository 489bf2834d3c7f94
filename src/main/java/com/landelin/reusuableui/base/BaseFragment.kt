/*
 * Base fragment that inflates layoutID, wraps the view with createBinding in onViewCreated and
 * drops the binding in onDestroyView, so binding can be read only between those two callbacks. It
 * also labels the performance session with the subclass's class name.
 */
package com.landelin.reusuableui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor

abstract class BaseFragment<T: ViewBinding> constructor(@LayoutRes layoutID: Int) : Fragment(layoutID) {

    /**
     * Must be assigned before onViewCreated runs, because that method reads it.
     */
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    private var _binding: T? = null

    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    var binding: T
        get() = _binding ?: throw UninitializedPropertyAccessException("binding")
        set(value) { _binding = value }

    /**
     * Final, so initViews always runs at attach time, before any view exists.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initViews()
    }

    abstract fun initViews()

    abstract fun createBinding(view: View): T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = createBinding(view)
        // simpleName is null for anonymous classes, which then get an empty label.
        performanceMonitor.setSessionLabel(this::class.simpleName ?: "", "")
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
