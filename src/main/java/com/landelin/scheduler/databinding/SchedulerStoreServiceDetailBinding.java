/*
 * Wraps scheduler_store_service_detail: a LinearLayout root with a store location text, a title
 * text and an action button. bind is the single place the three children are looked up, in that
 * order. The private constructor is reachable only from bind, so every instance carries non-null
 * references to all of them.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding for the layout file `scheduler_store_service_detail.xml`. */
public final class SchedulerStoreServiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView storeLocationText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton actionButton;

  private SchedulerStoreServiceDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView storeLocationText, @NonNull AppCompatTextView titleText, @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.storeLocationText = storeLocationText;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerStoreServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerStoreServiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from the parent when one is given, while the view stays detached
    // until the addView below. bind always works on the inflated root.
    View root = inflater.inflate(R.layout.scheduler_store_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerStoreServiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A child that is not found ends the block through the break, with id set to that child's id.
    // For example, a layout with a store location text but no title_text reports title_text and
    // never checks action_button.
    missingId: {
      id = R.id.store_location_text;
      AppCompatTextView storeLocationText = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The cast assumes the root of the layout is a LinearLayout.
      return new SchedulerStoreServiceDetailBinding((LinearLayout) rootView, storeLocationText, titleText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
