/*
 * Binds the product search screen to typed fields, including a nested binding for its toolbar.
 * bind first casts the root itself to a LinearLayout and stores it as rootLayout. It then finds
 * the toolbar view and wraps it through SearchToolbarBinding.bind, and looks up four more children
 * in order. A missing child stops the lookup and throws with that child's resource name.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/fragment_search_product.xml, in the form the view-binding generator writes. */
public final class FragmentSearchProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A nested binding rather than a view; its own fields come from SearchToolbarBinding.bind.
   */
  @NonNull
  public final SearchToolbarBinding searchToolbar;

  /**
   * Typed as ImageView, so a loading indicator at this id must be an image view for the lookup's
   * result to fit.
   */
  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ComposeView composeView;

  /**
   * Private; reached only from bind once every child is resolved.
   */
  private FragmentSearchProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull SearchToolbarBinding searchToolbar, @NonNull ImageView loadingView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.searchToolbar = searchToolbar;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so the parent only provides layout params;
    // addView below attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
      // before any missing-id check runs. A cast is needed here because findChildViewById never
      // matches the root itself.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.searchToolbar;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      // Runs before the later lookups, so it binds the toolbar even if a later child turns out to
      // be missing; any exception it throws passes straight out of this method.
      SearchToolbarBinding binding_searchToolbar = SearchToolbarBinding.bind(searchToolbar);

      id = R.id.loadingView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentSearchProductBinding((LinearLayout) rootView, rootLayout, binding_searchToolbar,
          loadingView, scrollView, contentLayout, composeView);
    }
    // Reached only via a break; id still names the lookup that failed, and getResourceName gives
    // its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
