/*
 * Binds fragment_check_in_landing: a LinearLayout root with eight required children, including a
 * RadioGroup, two RadioButton fields, a ProgressBar and a ViewPager2. inflate builds the tree, and
 * bind resolves every child by ID in field order. bind builds the binding only when all eight are
 * present and otherwise throws with the first missing view's resource name. The constructor is
 * public, so callers can also build an instance from views they already hold.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.landelin.shop.R;

/** View binding for res/layout/fragment_check_in_landing.xml. */
public final class FragmentCheckInLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView storeNameText;

  /**
   * The group and both radio buttons are looked up separately under rootView. bind does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup checkInRadioGroup;

  @NonNull
  public final RadioButton curbsideRadioButton;

  @NonNull
  public final RadioButton inStoreRadioButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * bind only fetches the ViewPager2; no adapter is set here.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentCheckInLandingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView orderNumberText, @NonNull TextView storeNameText, @NonNull RadioGroup checkInRadioGroup, @NonNull RadioButton curbsideRadioButton, @NonNull RadioButton inStoreRadioButton, @NonNull ProgressBar loadingIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.orderNumberText = orderNumberText;
    this.storeNameText = storeNameText;
    this.checkInRadioGroup = checkInRadioGroup;
    this.curbsideRadioButton = curbsideRadioButton;
    this.inStoreRadioButton = inStoreRadioButton;
    this.loadingIndicator = loadingIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a root that is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout root. A
    // true attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_in_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInLandingBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share one labelled block. Any null breaks out before the return and leaves
    // id set to that lookup's ID.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.orderNumberText;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }
      id = R.id.storeNameText;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }
      id = R.id.checkInRadioGroup;
      RadioGroup checkInRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkInRadioGroup == null) {
        break missingId;
      }
      id = R.id.curbsideRadioButton;
      RadioButton curbsideRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (curbsideRadioButton == null) {
        break missingId;
      }
      id = R.id.inStoreRadioButton;
      RadioButton inStoreRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (inStoreRadioButton == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new FragmentCheckInLandingBinding((LinearLayout) rootView, backButton, orderNumberText, storeNameText, checkInRadioGroup, curbsideRadioButton, inStoreRadioButton, loadingIndicator, viewPager);
    }
    // Resolves the failing ID to its resource name and reports it. For example, a missing
    // viewPager gives its id/viewPager name. Views after the missing one are never searched.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
