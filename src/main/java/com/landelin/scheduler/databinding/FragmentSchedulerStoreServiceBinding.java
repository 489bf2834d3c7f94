/*
 * Binds the store service screen: a scroll view, a map widget, an included detail layout, a list,
 * a shimmer placeholder and an error widget, all under a FrameLayout root. inflate builds the tree
 * from R.layout.fragment_scheduler_store_service and passes it to bind. bind checks the ids in
 * order and wraps the included detail layout in its own SchedulerStoreServiceDetailBinding. The
 * result exposes all six views as final fields fixed at construction.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;
import android.widget.FrameLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.landelin.reusuableui.error.ErrorWidget;
import com.landelin.reusuableui.widget.MapWidgetView;
import com.landelin.scheduler.databinding.SchedulerStoreServiceDetailBinding;

/** View binding for the layout file `fragment_scheduler_store_service.xml`. */
public final class FragmentSchedulerStoreServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MapWidgetView mapWidget;

  /**
   * Nested binding for an included layout; the views inside it are reached through this object,
   * not as fields of this class.
   */
  @NonNull
  public final SchedulerStoreServiceDetailBinding detailItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ErrorWidget serviceErrorContainer;

  private FragmentSchedulerStoreServiceBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull MapWidgetView mapWidget, @NonNull SchedulerStoreServiceDetailBinding detailItem, @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ErrorWidget serviceErrorContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.mapWidget = mapWidget;
    this.detailItem = detailItem;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.serviceErrorContainer = serviceErrorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulerStoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulerStoreServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params,
    // while the returned view stays the new root. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_scheduler_store_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulerStoreServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that the throw after the block can name exactly the
    // lookup that failed.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.map_widget;
      MapWidgetView mapWidget = ViewBindings.findChildViewById(rootView, id);
      if (mapWidget == null) {
        break missingId;
      }
      id = R.id.detail_item;
      View detailItemView = ViewBindings.findChildViewById(rootView, id);
      if (detailItemView == null) {
        break missingId;
      }
      // The found include root is wrapped before the remaining ids are checked, so anything this
      // nested bind does on a missing inner view happens before recycler_view and later views are
      // searched.
      SchedulerStoreServiceDetailBinding detailItem = SchedulerStoreServiceDetailBinding.bind(detailItemView);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.service_error_container;
      ErrorWidget serviceErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceErrorContainer == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded; rootView must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new FragmentSchedulerStoreServiceBinding((FrameLayout) rootView, scrollView, mapWidget, detailItem, recyclerView, shimmerLayout, serviceErrorContainer);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
