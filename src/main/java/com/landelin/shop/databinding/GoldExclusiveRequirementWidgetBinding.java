/*
 * Binds a layout that is inflated straight into a caller-supplied parent, then treats that parent
 * as the root. inflate requires the parent and attaches the inflated layout to it. It then calls
 * bind on the parent, which finds eight views by ID in a fixed order and throws naming the first
 * missing one. The root is typed View and never cast, so bind accepts any container holding the
 * right children.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.shop.R;

/** View binding for res/layout/gold_exclusive_requirement_widget.xml. */
public final class GoldExclusiveRequirementWidgetBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because the root here is the parent passed to
   * inflate, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView cardHolderText;

  @NonNull
  public final AppCompatImageView expandArrowIcon;

  @NonNull
  public final ExpandableLayout expandableLayout;

  /**
   * A plain View under this ID, with no narrower type required.
   */
  @NonNull
  public final View expandableTopDivider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView scoreRewardsDescription;

  @NonNull
  public final AppCompatTextView scoreRewardsHeader;

  @NonNull
  public final AppCompatTextView spendDescription;

  public GoldExclusiveRequirementWidgetBinding(@NonNull View rootView, @NonNull AppCompatTextView cardHolderText, @NonNull AppCompatImageView expandArrowIcon, @NonNull ExpandableLayout expandableLayout, @NonNull View expandableTopDivider, @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView scoreRewardsDescription, @NonNull AppCompatTextView scoreRewardsHeader, @NonNull AppCompatTextView spendDescription) {
    this.rootView = rootView;
    this.cardHolderText = cardHolderText;
    this.expandArrowIcon = expandArrowIcon;
    this.expandableLayout = expandableLayout;
    this.expandableTopDivider = expandableTopDivider;
    this.headerLayout = headerLayout;
    this.scoreRewardsDescription = scoreRewardsDescription;
    this.scoreRewardsHeader = scoreRewardsHeader;
    this.spendDescription = spendDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent-free overload is offered: the parent is mandatory because it becomes the binding's
   * root.
   */
  @NonNull
  public static GoldExclusiveRequirementWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null parent into a
    // NullPointerException with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated layout to the
    // parent; its return value is ignored.
    inflater.inflate(R.layout.gold_exclusive_requirement_widget, parent);
    // bind gets the parent itself, so getRoot later returns the caller's container and lookups
    // search beneath it.
    return bind(parent);
  }

  @NonNull
  public static GoldExclusiveRequirementWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the first missing ID, such as
    // R.id.headerLayout when the first four were found.
    missingId: {
      id = R.id.cardHolderText;
      AppCompatTextView cardHolderText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderText == null) {
        break missingId;
      }
      id = R.id.expandArrowIcon;
      AppCompatImageView expandArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandArrowIcon == null) {
        break missingId;
      }
      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }
      id = R.id.expandableTopDivider;
      View expandableTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (expandableTopDivider == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.scoreRewardsDescription;
      AppCompatTextView scoreRewardsDescription = ViewBindings.findChildViewById(rootView, id);
      if (scoreRewardsDescription == null) {
        break missingId;
      }
      id = R.id.scoreRewardsHeader;
      AppCompatTextView scoreRewardsHeader = ViewBindings.findChildViewById(rootView, id);
      if (scoreRewardsHeader == null) {
        break missingId;
      }
      id = R.id.spendDescription;
      AppCompatTextView spendDescription = ViewBindings.findChildViewById(rootView, id);
      if (spendDescription == null) {
        break missingId;
      }
      // No cast: rootView is stored as the View it was given.
      return new GoldExclusiveRequirementWidgetBinding(rootView, cardHolderText, expandArrowIcon, expandableLayout, expandableTopDivider, headerLayout, scoreRewardsDescription, scoreRewardsHeader, spendDescription);
    }
    // Looks up the resource name of that ID for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
