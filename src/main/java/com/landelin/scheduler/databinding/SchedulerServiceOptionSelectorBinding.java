/*
 * Wraps scheduler_service_option_selector: a LinearLayout root holding an inner LinearLayout and
 * the RecyclerView of service providers. bind finds both children by id, in that order, and it is
 * the only caller of the private constructor. A successful inflate or bind therefore always yields
 * both references, and SchedulerDetailFragment then sets its service option adapter on
 * serviceProviderRecycler.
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
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding for the layout file `scheduler_service_option_selector.xml`. */
public final class SchedulerServiceOptionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectServiceProviderLayout;

  @NonNull
  public final RecyclerView serviceProviderRecycler;

  private SchedulerServiceOptionSelectorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectServiceProviderLayout, @NonNull RecyclerView serviceProviderRecycler) {
    this.rootView = rootView;
    this.selectServiceProviderLayout = selectServiceProviderLayout;
    this.serviceProviderRecycler = serviceProviderRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerServiceOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerServiceOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and attaching is left to addView below, so a true
    // attachToParent also needs a non-null parent.
    View root = inflater.inflate(R.layout.scheduler_service_option_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerServiceOptionSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the id just tried. The code after the block
    // turns that id into its resource name for the exception message.
    missingId: {
      id = R.id.select_service_provider_layout;
      LinearLayout selectServiceProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectServiceProviderLayout == null) {
        break missingId;
      }
      id = R.id.service_provider_recycler;
      RecyclerView serviceProviderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderRecycler == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a LinearLayout.
      return new SchedulerServiceOptionSelectorBinding((LinearLayout) rootView, selectServiceProviderLayout, serviceProviderRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
