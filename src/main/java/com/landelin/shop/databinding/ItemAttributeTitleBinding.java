/*
 * Wraps the inflated item_attribute_title layout and keeps direct references to its three text
 * views and its RecyclerView, so callers do not repeat id lookups. Either inflate overload creates
 * the view tree and hands it to bind, which finds each child by id in a fixed order and only then
 * builds the binding. bind can also be called on its own for a view tree inflated elsewhere. Once
 * built, every field is final and refers to a view inside the tree that getRoot returns.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * Binding of res/layout/item_attribute_title.xml, written the way the view binding generator writes it.
 */
public final class ItemAttributeTitleBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot so that callers receive it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView attributeTitle;

  @NonNull
  public final AppCompatTextView attributeSelectedValue;

  @NonNull
  public final AppCompatTextView sizeChart;

  @NonNull
  public final RecyclerView attributeList;

  /**
   * Public, so a caller can assemble a binding from views it already holds, with none of the id
   * checks that bind performs.
   */
  public ItemAttributeTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView attributeTitle, @NonNull AppCompatTextView attributeSelectedValue, @NonNull AppCompatTextView sizeChart, @NonNull RecyclerView attributeList) {
    this.rootView = rootView;
    this.attributeTitle = attributeTitle;
    this.attributeSelectedValue = attributeSelectedValue;
    this.sizeChart = sizeChart;
    this.attributeList = attributeList;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent only supplies layout parameters here;
    // attaching is done by hand below, and parent must not be null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_attribute_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a break leaves the block, id still names the first
    // view that was not found; with attributeTitle and attributeSelectedValue present but
    // sizeChart absent, id is R.id.sizeChart and attributeList is never looked up.
    missingId: {
      id = R.id.attributeTitle;
      AppCompatTextView attributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (attributeTitle == null) {
        break missingId;
      }

      id = R.id.attributeSelectedValue;
      AppCompatTextView attributeSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeSelectedValue == null) {
        break missingId;
      }

      id = R.id.sizeChart;
      AppCompatTextView sizeChart = ViewBindings.findChildViewById(rootView, id);
      if (sizeChart == null) {
        break missingId;
      }

      id = R.id.attributeList;
      RecyclerView attributeList = ViewBindings.findChildViewById(rootView, id);
      if (attributeList == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ItemAttributeTitleBinding((ConstraintLayout) rootView, attributeTitle, attributeSelectedValue, sizeChart, attributeList);
    }
    // Turns the numeric id into its resource name, for example one ending in id/sizeChart, so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
