/*
 * Binds the shop landing screen's layout, under a ConstraintLayout root, to its search bar,
 * store-mode button, tab radio group, four radio buttons and a ViewPager2. inflate builds
 * fragment_shop_landing and passes the root to bind. bind checks each id in declaration order and
 * throws at the first that is missing. The constructor is public, so instances can also be made
 * from views supplied directly, without the lookups.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.landelin.shop.R;

/** View binding for res/layout/fragment_shop_landing.xml. */
public final class FragmentShopLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup; the same holds for
   * storeModeButton.
   */
  @NonNull
  public final View searchBar;

  @NonNull
  public final View storeModeButton;

  @NonNull
  public final RadioGroup tabRadioGroup;

  /**
   * The four radio buttons are separate fields found by id anywhere below the root, not read from
   * tabRadioGroup's children.
   */
  @NonNull
  public final RadioButton shopRadioButton;

  @NonNull
  public final RadioButton discoverRadioButton;

  @NonNull
  public final RadioButton nikeRadioButton;

  @NonNull
  public final RadioButton storeRadioButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Public; building an instance here bypasses the null checks that bind performs.
   */
  public FragmentShopLandingBinding(@NonNull ConstraintLayout rootView, @NonNull View searchBar, @NonNull View storeModeButton, @NonNull RadioGroup tabRadioGroup, @NonNull RadioButton shopRadioButton, @NonNull RadioButton discoverRadioButton, @NonNull RadioButton nikeRadioButton, @NonNull RadioButton storeRadioButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.storeModeButton = storeModeButton;
    this.tabRadioGroup = tabRadioGroup;
    this.shopRadioButton = shopRadioButton;
    this.discoverRadioButton = discoverRadioButton;
    this.nikeRadioButton = nikeRadioButton;
    this.storeRadioButton = storeRadioButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater's attach flag is always false; the parent only provides layout params, and
    // attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopLandingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id just searched, so the throw below
    // reports the first missing child in this order.
    missingId: {
      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.storeModeButton;
      View storeModeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeModeButton == null) {
        break missingId;
      }
      id = R.id.tabRadioGroup;
      RadioGroup tabRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioGroup == null) {
        break missingId;
      }
      id = R.id.shopRadioButton;
      // findChildViewById searches the whole subtree, so this button is found whether or not it
      // sits inside tabRadioGroup.
      RadioButton shopRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (shopRadioButton == null) {
        break missingId;
      }
      id = R.id.discoverRadioButton;
      RadioButton discoverRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverRadioButton == null) {
        break missingId;
      }
      id = R.id.nikeRadioButton;
      RadioButton nikeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nikeRadioButton == null) {
        break missingId;
      }
      id = R.id.storeRadioButton;
      RadioButton storeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (storeRadioButton == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast to ConstraintLayout throws ClassCastException for any other root type; it runs
      // only after all eight lookups pass.
      return new FragmentShopLandingBinding((ConstraintLayout) rootView, searchBar, storeModeButton, tabRadioGroup, shopRadioButton, discoverRadioButton, nikeRadioButton, storeRadioButton, viewPager);
    }
    // Reached only via a break; getResourceName gives the failing id as package:type/entry, for
    // example the storeRadioButton entry if that is the first child missing.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
