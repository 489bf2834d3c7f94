/*
 * Binds a FrameLayout layout whose only required child is another FrameLayout, itemsContainer.
 * inflate creates the layout detached and optionally attaches it, then bind checks the single id
 * and wraps both views. Only the three-argument inflate exists, so every caller states the parent
 * and whether to attach.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;

/** ViewBinding for modern_cart_items_layout.xml: the modern cart's item list section. */
public final class ModernCartItemsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemsContainer;

  private ModernCartItemsLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemsContainer) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernCartItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modern_cart_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernCartItemsLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: a missing id is turned into its resource
    // name and thrown at once, and the root must itself be a FrameLayout for the cast on return.
    int id = R.id.itemsContainer;
    FrameLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
    if (itemsContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ModernCartItemsLayoutBinding((FrameLayout) rootView, itemsContainer);
  }
}
