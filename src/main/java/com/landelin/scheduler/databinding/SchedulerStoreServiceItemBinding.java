/*
 * Wraps scheduler_store_service_item: a LinearLayout root with an image view and two text views
 * for a title and a description. inflate turns the layout into views and passes the root to bind,
 * which looks the three children up by id. bind builds the instance only when all three are found;
 * any absent one aborts with a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding for the layout file `scheduler_store_service_item.xml`. */
public final class SchedulerStoreServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView storeServiceImage;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  private SchedulerStoreServiceItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView storeServiceImage, @NonNull AppCompatTextView title, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.storeServiceImage = storeServiceImage;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerStoreServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerStoreServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduler_store_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerStoreServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, title, description. The first one that returns null breaks
    // out, leaving id on that view for the error message built after the block.
    missingId: {
      id = R.id.store_service_image;
      AppCompatImageView storeServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (storeServiceImage == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      return new SchedulerStoreServiceItemBinding((LinearLayout) rootView, storeServiceImage, title, description);
    }
    // getResourceName gives the full name of the id, so the message tells which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
