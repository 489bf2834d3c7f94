/*
 * Binds a layout that supplies a single Google Maps MapView. inflate adds the layout's content
 * into the caller's parent and binds the parent, so getRoot returns the parent. bind throws if no
 * view with the mapViewInstance id is found.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.landelin.reusuableui.R;

/** View binding for res/layout/map_widget_view.xml. */
public final class MapWidgetViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MapView mapViewInstance;

  public MapWidgetViewBinding(@NonNull View rootView, @NonNull MapView mapViewInstance) {
    this.rootView = rootView;
    this.mapViewInstance = mapViewInstance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWidgetViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, because the content is inflated straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_widget_view, parent);
    // The root of this binding is parent itself; no view from the layout is kept as root.
    return bind(parent);
  }

  @NonNull
  public static MapWidgetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapViewInstance;
      // A view with this id that is not a MapView throws ClassCastException at this assignment.
      MapView mapViewInstance = ViewBindings.findChildViewById(rootView, id);
      if (mapViewInstance == null) {
        break missingId;
      }

      return new MapWidgetViewBinding(rootView, mapViewInstance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
