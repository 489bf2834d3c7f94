/*
 * Holds direct references to the confirmation screen's map, details widget, list, button and snack
 * bar, each found once by id. inflate builds the layout and passes its root to bind. bind throws
 * an exception naming the first id it cannot find, so a binding is never returned with a missing
 * view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.landelin.reusuableui.widget.MapWidgetView;
import com.landelin.reusuableui.widget.SnackBarWidget;
import com.landelin.scheduler.widget.SchedulerDetailsWidget;

/** View binding for the layout file `fragment_scheduler_confirmation.xml`. */
public final class FragmentSchedulerConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapWidgetView mapWidget;

  @NonNull
  public final SchedulerDetailsWidget detailsWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final SnackBarWidget snackBarWidget;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentSchedulerConfirmationBinding(@NonNull FrameLayout rootView, @NonNull MapWidgetView mapWidget, @NonNull SchedulerDetailsWidget detailsWidget, @NonNull RecyclerView recyclerView, @NonNull AppCompatButton button, @NonNull SnackBarWidget snackBarWidget) {
    this.rootView = rootView;
    this.mapWidget = mapWidget;
    this.detailsWidget = detailsWidget;
    this.recyclerView = recyclerView;
    this.button = button;
    this.snackBarWidget = snackBarWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulerConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulerConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout params, and is
    // then added by hand when attachToParent is true. parent must be non-null in that case, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scheduler_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulerConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a view is missing the break leaves id naming it. Views
    // are checked in the order below, and the first missing one ends the search.
    missingId: {
      id = R.id.map_widget;
      MapWidgetView mapWidget = ViewBindings.findChildViewById(rootView, id);
      if (mapWidget == null) {
        break missingId;
      }
      id = R.id.details_widget;
      SchedulerDetailsWidget detailsWidget = ViewBindings.findChildViewById(rootView, id);
      if (detailsWidget == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.snack_bar_widget;
      SnackBarWidget snackBarWidget = ViewBindings.findChildViewById(rootView, id);
      if (snackBarWidget == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so binding any other root type throws ClassCastException.
      return new FragmentSchedulerConfirmationBinding((FrameLayout) rootView, mapWidget, detailsWidget, recyclerView, button, snackBarWidget);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
