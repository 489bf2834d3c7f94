/*
 * Gives typed access to the close icon, the product name and price texts, and a ComposeView in the
 * favorite-attributes layout, rooted in a LinearLayout. Both inflate overloads create the layout
 * and call bind, which finds each child in a fixed order and throws naming the first missing ID.
 * The private constructor means bind is the only way to obtain an instance.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/fragment_view_all_favorite_attributes.xml, in the form the view-binding generator writes. */
public final class FragmentViewAllFavoriteAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView priceText;

  /**
   * Only located by bind; no composable content is set here.
   */
  @NonNull
  public final ComposeView composeView;

  private FragmentViewAllFavoriteAttributesBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView productNameText, @NonNull TextView priceText, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.productNameText = productNameText;
    this.priceText = priceText;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAllFavoriteAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAllFavoriteAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root rather than the parent; a true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_view_all_favorite_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAllFavoriteAttributesBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id holding the ID that was not found. For example, if
    // priceText is missing, closeIcon and productNameText were found and composeView is never
    // searched.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }
      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      return new FragmentViewAllFavoriteAttributesBinding((LinearLayout) rootView, closeIcon, productNameText, priceText, composeView);
    }
    // Labels and local variables live in separate namespaces in Java, so this String may share the
    // name missingId with the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
