/*
 * Binds the snapshot card: arrow and background images, an expandable layout, rewards count and
 * label texts, a RewardsAndOffersWidget, gold and points progress views, an expanded-content
 * ConstraintLayout and a shimmer loading view. inflate attaches the layout's views to the supplied
 * parent and binds that parent. bind resolves ten ids in a fixed order and then also requires
 * rewardsEmpty, which it checks for but keeps no field for. The first lookup that comes back empty
 * ends binding with a NullPointerException that names it.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.reusuableui.snapshot.view.SnapShotGoldProgressView;
import com.landelin.reusuableui.snapshot.view.SnapShotProgressView;
import com.landelin.reusuableui.widget.RewardsAndOffersWidget;

/** View binding for res/layout/snap_shot_view.xml. */
public final class SnapShotViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * The field is typed as the library's own ExpandableLayout, so a view of another class under
   * this id fails the assignment in bind.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final AppCompatTextView rewardsCount;

  @NonNull
  public final RewardsAndOffersWidget rewardsWidget;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * goldProgress and pointsProgress are different view classes found by different ids. Each lookup
   * is checked against its declared class when the result is assigned.
   */
  @NonNull
  public final SnapShotGoldProgressView goldProgress;

  @NonNull
  public final ConstraintLayout expandedContent;

  @NonNull
  public final SnapShotProgressView pointsProgress;

  /**
   * loadingView is the shimmer library's ShimmerFrameLayout, which callers reach through this
   * field.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final AppCompatTextView rewardsLabel;

  /**
   * The constructor takes eleven arguments, and rewardsEmpty is not among them even though bind
   * requires it.
   */
  public SnapShotViewBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowIcon, @NonNull ExpandableLayout expandableLayout, @NonNull AppCompatTextView rewardsCount, @NonNull RewardsAndOffersWidget rewardsWidget, @NonNull AppCompatImageView backgroundImage, @NonNull SnapShotGoldProgressView goldProgress, @NonNull ConstraintLayout expandedContent, @NonNull SnapShotProgressView pointsProgress, @NonNull ShimmerFrameLayout loadingView, @NonNull AppCompatTextView rewardsLabel) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.expandableLayout = expandableLayout;
    this.rewardsCount = rewardsCount;
    this.rewardsWidget = rewardsWidget;
    this.backgroundImage = backgroundImage;
    this.goldProgress = goldProgress;
    this.expandedContent = expandedContent;
    this.pointsProgress = pointsProgress;
    this.loadingView = loadingView;
    this.rewardsLabel = rewardsLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapShotViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", since bind needs parent as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater attaches the views to parent, so parent is both container
    // and binding root.
    inflater.inflate(R.layout.snap_shot_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SnapShotViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.rewardsCount;
      AppCompatTextView rewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCount == null) {
        break missingId;
      }

      id = R.id.rewardsWidget;
      // The custom widget types are matched only by the cast on assignment. A different class
      // under R.id.rewardsWidget throws a ClassCastException, not the missing-view error.
      RewardsAndOffersWidget rewardsWidget = ViewBindings.findChildViewById(rootView, id);
      if (rewardsWidget == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.goldProgress;
      SnapShotGoldProgressView goldProgress = ViewBindings.findChildViewById(rootView, id);
      if (goldProgress == null) {
        break missingId;
      }

      id = R.id.expandedContent;
      ConstraintLayout expandedContent = ViewBindings.findChildViewById(rootView, id);
      if (expandedContent == null) {
        break missingId;
      }

      id = R.id.pointsProgress;
      SnapShotProgressView pointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgress == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rewardsLabel;
      AppCompatTextView rewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLabel == null) {
        break missingId;
      }

      // rewardsEmpty is only tested for presence and then discarded. Removing it from the layout
      // makes bind throw even though no field depends on it.
      id = R.id.rewardsEmpty;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // This point is reached only after all eleven lookups, including rewardsEmpty, have
      // succeeded.
      return new SnapShotViewBinding(rootView, arrowIcon, expandableLayout, rewardsCount, rewardsWidget, backgroundImage, goldProgress, expandedContent, pointsProgress, loadingView, rewardsLabel);
    }
    // For example, with every view present except rewardsEmpty, the message ends with the resource
    // name of R.id.rewardsEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
