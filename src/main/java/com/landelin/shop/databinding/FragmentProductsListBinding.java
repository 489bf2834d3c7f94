/*
 * Binds the product list screen's layout, whose root is a FrameLayout, to thirteen typed child
 * fields. inflate builds fragment_products_list, attaches it only on request and delegates to
 * bind. bind resolves the children one at a time in declaration order. Several children share a
 * type: two filter bars, three compose hosts and two progress bars. These are told apart only by
 * their distinct ids, so swapping an id in the layout would silently swap the fields. A missing
 * child ends the lookup with a NullPointerException that names its resource.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.error.ErrorWidget;
import com.landelin.reusuableui.noresult.NoResultWidget;
import com.landelin.shop.R;
import com.landelin.shop.widget.FilterBarWidget;

/** View binding of res/layout/fragment_products_list.xml, in the form the view-binding generator writes. */
public final class FragmentProductsListBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; the cast in bind fixes its type as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout productsContainer;

  /**
   * Both this field and filterBar are FilterBarWidget instances; only the ids storeModeStoreInfo
   * and filterBar decide which one lands where.
   */
  @NonNull
  public final FilterBarWidget storeModeStoreInfo;

  @NonNull
  public final FilterBarWidget filterBar;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final LinearLayout noProductsLayout;

  @NonNull
  public final NoResultWidget noResultWidget;

  /**
   * composeView, recommendedView and snackBarView are three separate ComposeView hosts, each found
   * by its own id.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView recommendedView;

  @NonNull
  public final ErrorWidget errorContainer;

  /**
   * progressView and loadingView are both ProgressBar fields, matched by different ids, so each
   * can be shown or hidden on its own.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ComposeView snackBarView;

  /**
   * Private, so the only way to get an instance is bind, after every child has been found.
   */
  private FragmentProductsListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout productsContainer, @NonNull FilterBarWidget storeModeStoreInfo, @NonNull FilterBarWidget filterBar, @NonNull RecyclerView productsList, @NonNull LinearLayout noProductsLayout, @NonNull NoResultWidget noResultWidget, @NonNull ComposeView composeView, @NonNull ComposeView recommendedView, @NonNull ErrorWidget errorContainer, @NonNull ProgressBar progressView, @NonNull ProgressBar loadingView, @NonNull FrameLayout bottomContainer, @NonNull ComposeView snackBarView) {
    this.rootView = rootView;
    this.productsContainer = productsContainer;
    this.storeModeStoreInfo = storeModeStoreInfo;
    this.filterBar = filterBar;
    this.productsList = productsList;
    this.noProductsLayout = noProductsLayout;
    this.noResultWidget = noResultWidget;
    this.composeView = composeView;
    this.recommendedView = recommendedView;
    this.errorContainer = errorContainer;
    this.progressView = progressView;
    this.loadingView = loadingView;
    this.bottomContainer = bottomContainer;
    this.snackBarView = snackBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only lends layout params, and
    // addView below does the attaching. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the child just searched for. For example, if noResultWidget is
    // the first absent child, id holds R.id.noResultWidget when control reaches the throw.
    missingId: {
      id = R.id.productsContainer;
      // findChildViewById looks only below the root, so a root that itself carried this id would
      // not match.
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.storeModeStoreInfo;
      FilterBarWidget storeModeStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeModeStoreInfo == null) {
        break missingId;
      }

      id = R.id.filterBar;
      FilterBarWidget filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.productsList;
      RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.noProductsLayout;
      LinearLayout noProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noProductsLayout == null) {
        break missingId;
      }

      id = R.id.noResultWidget;
      NoResultWidget noResultWidget = ViewBindings.findChildViewById(rootView, id);
      if (noResultWidget == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.recommendedView;
      ComposeView recommendedView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ErrorWidget errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.snackBarView;
      ComposeView snackBarView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all thirteen lookups have passed; a different root
      // type throws ClassCastException here.
      return new FragmentProductsListBinding((FrameLayout) rootView, productsContainer, storeModeStoreInfo, filterBar, productsList, noProductsLayout, noResultWidget, composeView, recommendedView, errorContainer, progressView, loadingView, bottomContainer, snackBarView);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
