/*
 * Inflates and binds the bottom_sheet_delivery_speed layout, holding its LinearLayout root and
 * fourteen child views as final fields: two ImageViews, four TextViews, four RecyclerViews, two
 * AppCompatButtons and two FrameLayouts. Both inflate overloads end in bind, which looks up every
 * child by id beneath the root and calls the private constructor only after all fourteen are
 * found. When a child is absent, bind throws a NullPointerException naming the first missing id. A
 * root that is not a LinearLayout fails the cast in bind.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

/** ViewBinding for bottom_sheet_delivery_speed.xml. */
public final class BottomSheetDeliverySpeedBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(); typed as LinearLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView pageInfoText;

  @NonNull
  public final TextView selectedSpeedText;

  @NonNull
  public final TextView groupSelectionButton;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RecyclerView modeRecycler;

  @NonNull
  public final RecyclerView deliveryModeList;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final FrameLayout progressView;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor stores the references without checking them again.
   */
  private BottomSheetDeliverySpeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView closeView, @NonNull TextView actionView, @NonNull TextView pageInfoText, @NonNull TextView selectedSpeedText, @NonNull TextView groupSelectionButton, @NonNull RecyclerView productRecycler, @NonNull RecyclerView productList, @NonNull RecyclerView modeRecycler, @NonNull RecyclerView deliveryModeList, @NonNull AppCompatButton applyButton, @NonNull AppCompatButton confirmButton, @NonNull FrameLayout loadingOverlay, @NonNull FrameLayout progressView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeView = closeView;
    this.actionView = actionView;
    this.pageInfoText = pageInfoText;
    this.selectedSpeedText = selectedSpeedText;
    this.groupSelectionButton = groupSelectionButton;
    this.productRecycler = productRecycler;
    this.productList = productList;
    this.modeRecycler = modeRecycler;
    this.deliveryModeList = deliveryModeList;
    this.applyButton = applyButton;
    this.confirmButton = confirmButton;
    this.loadingOverlay = loadingOverlay;
    this.progressView = progressView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent with attachToParent false: the root comes back detached, and the
   * caller must add it to a container.
   */
  @NonNull
  public static BottomSheetDeliverySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so that it can build layout params for the root;
   * attaching is done by hand below. attachToParent true requires a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static BottomSheetDeliverySpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent, and
    // bind needs that root to search its children and cast it.
    View root = inflater.inflate(R.layout.bottom_sheet_delivery_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fourteen ids in field order and builds the binding only if every lookup returns a
   * view.
   */
  @NonNull
  public static BottomSheetDeliverySpeedBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so an early exit leaves id naming the view that was not
    // found. For example, if closeButton and closeView are found but actionView is not, id holds
    // R.id.actionView and the remaining eleven ids are never searched.
    int id;
    // break missingId skips the return and falls through to the exception below, so no partly
    // filled binding is ever created.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      id = R.id.actionView;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }
      id = R.id.pageInfoText;
      TextView pageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoText == null) {
        break missingId;
      }
      id = R.id.selectedSpeedText;
      TextView selectedSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedSpeedText == null) {
        break missingId;
      }
      id = R.id.groupSelectionButton;
      TextView groupSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectionButton == null) {
        break missingId;
      }
      id = R.id.productRecycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }
      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }
      id = R.id.modeRecycler;
      RecyclerView modeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (modeRecycler == null) {
        break missingId;
      }
      id = R.id.deliveryModeList;
      RecyclerView deliveryModeList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModeList == null) {
        break missingId;
      }
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      id = R.id.progressView;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomSheetDeliverySpeedBinding((LinearLayout) rootView, closeButton, closeView, actionView, pageInfoText, selectedSpeedText, groupSelectionButton, productRecycler, productList, modeRecycler, deliveryModeList, applyButton, confirmButton, loadingOverlay, progressView);
    }
    // Turns the numeric id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
