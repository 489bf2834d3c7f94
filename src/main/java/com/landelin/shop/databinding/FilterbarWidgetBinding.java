/*
 * Binds the filter bar widget, whose layout is inflated straight into a caller's parent: inflate
 * adds the content to parent and binds parent, which becomes the binding root. bind looks up
 * twelve views under that root in a fixed order and throws naming the first absent id; otherwise
 * it builds the binding through the public constructor.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/filterbar_widget.xml. */
public final class FilterbarWidgetBinding implements ViewBinding {
  /**
   * Plain View, since the root is the caller's parent rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView pickUpStoreText;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so bopisRoot, storeInfoLayout and storeMode each toggle a set of views at once.
   */
  @NonNull
  public final Group bopisRoot;

  @NonNull
  public final AppCompatButton productFilterButton;

  @NonNull
  public final ConstraintLayout productFilterContainer;

  @NonNull
  public final AppCompatButton productInStoreButton;

  /**
   * A SwitchCompat, so its state is read with isChecked and changes are heard through a
   * checked-change listener.
   */
  @NonNull
  public final SwitchCompat bopisToggle;

  @NonNull
  public final AppCompatButton productPickupButton;

  @NonNull
  public final AppCompatButton productShipToMeButton;

  @NonNull
  public final AppCompatTextView storeCountText;

  @NonNull
  public final Group storeInfoLayout;

  @NonNull
  public final Group storeMode;

  @NonNull
  public final AppCompatTextView storeModeInfoText;

  /**
   * Public, so code outside bind can build a binding from views it already holds. It takes
   * thirteen arguments, root first, in the same order bind passes them.
   */
  public FilterbarWidgetBinding(@NonNull View rootView, @NonNull AppCompatTextView pickUpStoreText, @NonNull Group bopisRoot, @NonNull AppCompatButton productFilterButton, @NonNull ConstraintLayout productFilterContainer, @NonNull AppCompatButton productInStoreButton, @NonNull SwitchCompat bopisToggle, @NonNull AppCompatButton productPickupButton, @NonNull AppCompatButton productShipToMeButton, @NonNull AppCompatTextView storeCountText, @NonNull Group storeInfoLayout, @NonNull Group storeMode, @NonNull AppCompatTextView storeModeInfoText) {
    this.rootView = rootView;
    this.pickUpStoreText = pickUpStoreText;
    this.bopisRoot = bopisRoot;
    this.productFilterButton = productFilterButton;
    this.productFilterContainer = productFilterContainer;
    this.productInStoreButton = productInStoreButton;
    this.bopisToggle = bopisToggle;
    this.productPickupButton = productPickupButton;
    this.productShipToMeButton = productShipToMeButton;
    this.storeCountText = storeCountText;
    this.storeInfoLayout = storeInfoLayout;
    this.storeMode = storeMode;
    this.storeModeInfoText = storeModeInfoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterbarWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so parent, not a new root, is what
    // bind receives.
    inflater.inflate(R.layout.filterbar_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterbarWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order; the first null leaves id at that view and breaks out to the
    // exception.
    missingId: {
      id = R.id.pickUpStoreText;
      AppCompatTextView pickUpStoreText = ViewBindings.findChildViewById(rootView, id);
      if (pickUpStoreText == null) {
        break missingId;
      }
      id = R.id.bopisRoot;
      Group bopisRoot = ViewBindings.findChildViewById(rootView, id);
      if (bopisRoot == null) {
        break missingId;
      }
      id = R.id.productFilterButton;
      AppCompatButton productFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (productFilterButton == null) {
        break missingId;
      }
      id = R.id.productFilterContainer;
      ConstraintLayout productFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (productFilterContainer == null) {
        break missingId;
      }
      id = R.id.productInStoreButton;
      AppCompatButton productInStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (productInStoreButton == null) {
        break missingId;
      }
      // Found by R.id.bopisToggle. If that view's class in the layout is not a SwitchCompat, the
      // assignment here throws ClassCastException, since findChildViewById returns the view cast
      // to the requested type.
      id = R.id.bopisToggle;
      SwitchCompat bopisToggle = ViewBindings.findChildViewById(rootView, id);
      if (bopisToggle == null) {
        break missingId;
      }
      id = R.id.productPickupButton;
      AppCompatButton productPickupButton = ViewBindings.findChildViewById(rootView, id);
      if (productPickupButton == null) {
        break missingId;
      }
      id = R.id.productShipToMeButton;
      AppCompatButton productShipToMeButton = ViewBindings.findChildViewById(rootView, id);
      if (productShipToMeButton == null) {
        break missingId;
      }
      id = R.id.storeCountText;
      AppCompatTextView storeCountText = ViewBindings.findChildViewById(rootView, id);
      if (storeCountText == null) {
        break missingId;
      }
      id = R.id.storeInfoLayout;
      Group storeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoLayout == null) {
        break missingId;
      }
      id = R.id.storeMode;
      Group storeMode = ViewBindings.findChildViewById(rootView, id);
      if (storeMode == null) {
        break missingId;
      }
      id = R.id.storeModeInfoText;
      AppCompatTextView storeModeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (storeModeInfoText == null) {
        break missingId;
      }
      // Reached only when all twelve views were found; no cast is needed because the root is kept
      // as a plain View.
      return new FilterbarWidgetBinding(rootView, pickUpStoreText, bopisRoot, productFilterButton, productFilterContainer, productInStoreButton, bopisToggle, productPickupButton, productShipToMeButton, storeCountText, storeInfoLayout, storeMode, storeModeInfoText);
    }
    // getResourceName gives the package:id/entry form, such as one ending in id/storeModeInfoText
    // for that view.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
