/*
 * Binds a row layout whose LinearLayout root holds a title, a subtitle and a RecyclerView. Both
 * inflate overloads create the layout without attaching it, optionally add it to the parent, and
 * pass the new root to bind. bind resolves the three ids in order and throws, naming the first one
 * it cannot find.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** ViewBinding for item_checkout_product_group.xml. */
public final class ItemCheckoutProductGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupSubtitle;

  @NonNull
  public final RecyclerView productRecyclerView;

  private ItemCheckoutProductGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTitle, @NonNull TextView groupSubtitle, @NonNull RecyclerView productRecyclerView) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.groupSubtitle = groupSubtitle;
    this.productRecyclerView = productRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutProductGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params; attaching happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkout_product_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutProductGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }
      id = R.id.groupSubtitle;
      TextView groupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtitle == null) {
        break missingId;
      }
      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }
      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have already succeeded.
      return new ItemCheckoutProductGroupBinding((LinearLayout) rootView, groupTitle, groupSubtitle, productRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
