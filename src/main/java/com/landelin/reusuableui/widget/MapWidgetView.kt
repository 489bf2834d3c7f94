/*
 * Hosts a Google Maps MapView inside a FrameLayout and drives it from a host lifecycle. Each
 * constructor runs initView, which asks the Maps SDK for the latest renderer, inflates the layout
 * and builds the binding by hand; the SDK later reports the renderer it actually chose. After
 * setLifeCycleOwner registers this view as an observer, each host lifecycle callback is passed on
 * to the MapView, and loadMap requests the map asynchronously.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.landelin.core.logger.Logger
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.MapWidgetViewBinding
import com.landelin.reusuableui.model.MapInfo
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback

class MapWidgetView : FrameLayout, DefaultLifecycleObserver,
    OnMapsSdkInitializedCallback {
    var binding: MapWidgetViewBinding? = null

    constructor(
        context: Context
    ) : super(context) {
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, this)
        LayoutInflater.from(context).inflate(
            R.layout.map_widget_view, this
        )
        // The binding is built by lookup rather than a generated inflate, and it throws with the
        // resource name of the missing id if the layout lacks the MapView.
        val mapViewInstance = ViewBindings.findChildViewById<MapView>(
            this, R.id.mapViewInstance
        )
        if (mapViewInstance == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        R.id.mapViewInstance
                    )
                )
            )
        }
        binding = MapWidgetViewBinding(
            this, mapViewInstance
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No saved state is passed, so the map starts fresh on each create.
        binding?.mapViewInstance?.onCreate(
            null
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onDestroy()
    }

    /**
     * The SDK may fall back to LEGACY when LATEST was requested; this only logs which renderer was
     * used.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Logger.log(
                "MapWidgetView",
                "The latest version of the renderer is used."
            )

            MapsInitializer.Renderer.LEGACY -> Logger.log(
                "MapWidgetView",
                "The legacy version of the renderer is used."
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        binding?.mapViewInstance?.onStop()
    }

    /**
     * None of the callbacks that pass events to the MapView run until this is called. A host that
     * has already started replays the earlier events when this observer is added.
     */
    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun loadMap(mapInfo: MapInfo) {
        // Does nothing while the binding is null; the callback receives the map once it is ready.
        binding?.mapViewInstance?.getMapAsync(MapReadyCallback(mapInfo, this, null, 0))
    }
}
