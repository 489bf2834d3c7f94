/*
 * Hosts a Maps SDK MapView and forwards a LifecycleOwner's events to it, as a MapView requires.
 * Each constructor requests the latest renderer, then inflates and binds the layout.
 * setLifeCycleOwner must be called afterwards, or the map gets no lifecycle calls. The renderer
 * the SDK actually picks is only logged.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.landelin.core.logger.Logger
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.MapWidgetViewBinding
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback

class MapViewWidget : FrameLayout, DefaultLifecycleObserver, OnMapsSdkInitializedCallback {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Set by initView in every constructor; the lifecycle methods skip the MapView while this is
     * null.
     */
    var binding: MapWidgetViewBinding? = null

    fun initView() {
        // LATEST is only a request: the SDK may choose LEGACY and reports its choice to
        // onMapsSdkInitialized.
        MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, this)
        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root attaches the views here, so bind(this) can find them.
        inflater.inflate(R.layout.map_widget_view, this)
        this.binding = MapWidgetViewBinding.bind(this)
    }

    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        // An observer added late is replayed the events it missed, so onCreate and onStart still
        // run.
        lifecycleOwner.lifecycle.addObserver(this)
    }


    /**
     * Lifecycle functions
     */
    override fun onCreate(owner: LifecycleOwner) {
        // A null bundle means no saved map state is restored.
        binding?.mapViewInstance?.onCreate(null)
    }

    override fun onStart(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onDestroy()
    }


    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Logger.log(
                "MapViewWidget",
                "The latest version of the renderer is used."
            )

            MapsInitializer.Renderer.LEGACY -> Logger.log(
                "MapViewWidget",
                "The legacy version of the renderer is used."
            )
        }
    }


    companion object {
        const val defaultValue = 0
    }
}
