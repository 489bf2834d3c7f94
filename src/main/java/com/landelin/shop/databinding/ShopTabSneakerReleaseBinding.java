/*
 * Holds typed references to four views of the shop_tab_sneaker_release layout: a ProgressBar, an
 * inner LinearLayout, a RecyclerView and a TextView, all under a LinearLayout root. Both inflate
 * overloads create the tree and then hand it to bind. You can also call bind directly on a tree
 * you already have. bind looks up the four children in a fixed order and builds the binding only
 * when every one is found. Otherwise it throws, naming the first id it could not find.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/shop_tab_sneaker_release.xml. */
public final class ShopTabSneakerReleaseBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as LinearLayout because bind casts the root it receives to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar sneakerReleaseLoading;

  @NonNull
  public final LinearLayout sneakerReleaseContainer;

  @NonNull
  public final RecyclerView sneakerReleaseRecyclerView;

  @NonNull
  public final TextView sneakerReleaseViewAll;

  public ShopTabSneakerReleaseBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar sneakerReleaseLoading, @NonNull LinearLayout sneakerReleaseContainer, @NonNull RecyclerView sneakerReleaseRecyclerView, @NonNull TextView sneakerReleaseViewAll) {
    this.rootView = rootView;
    this.sneakerReleaseLoading = sneakerReleaseLoading;
    this.sneakerReleaseContainer = sneakerReleaseContainer;
    this.sneakerReleaseRecyclerView = sneakerReleaseRecyclerView;
    this.sneakerReleaseViewAll = sneakerReleaseViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopTabSneakerReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopTabSneakerReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent's type without adding it. The addView call below then attaches it only if asked.
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.shop_tab_sneaker_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopTabSneakerReleaseBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, a tree with no RecyclerView breaks with id equal to
    // R.id.sneakerReleaseRecyclerView, and the message carries that resource's full name.
    missingId: {
      id = R.id.sneakerReleaseLoading;
      ProgressBar sneakerReleaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (sneakerReleaseLoading == null) {
        break missingId;
      }
      id = R.id.sneakerReleaseContainer;
      LinearLayout sneakerReleaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (sneakerReleaseContainer == null) {
        break missingId;
      }
      id = R.id.sneakerReleaseRecyclerView;
      RecyclerView sneakerReleaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sneakerReleaseRecyclerView == null) {
        break missingId;
      }
      id = R.id.sneakerReleaseViewAll;
      TextView sneakerReleaseViewAll = ViewBindings.findChildViewById(rootView, id);
      if (sneakerReleaseViewAll == null) {
        break missingId;
      }
      // The root is cast only after all four lookups succeed, so a root of another class passes
      // every id check and then throws ClassCastException here.
      return new ShopTabSneakerReleaseBinding((LinearLayout) rootView, sneakerReleaseLoading, sneakerReleaseContainer, sneakerReleaseRecyclerView, sneakerReleaseViewAll);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
