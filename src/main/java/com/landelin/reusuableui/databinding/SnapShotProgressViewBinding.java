/*
 * Binds the points progress view: a body text, a reward indicator image, a frame layout with a
 * progress bar, a points text and four milestone texts. inflate adds the layout's views to the
 * supplied parent and binds that parent, so getRoot is the caller's container. bind looks up all
 * nine ids in order and throws a NullPointerException naming the first one absent. Only when all
 * are present does it call the ten-argument constructor.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/snap_shot_progress_view.xml. */
public final class SnapShotProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatImageView rewardIndicator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * pointsText and the four milestone fields are separate AppCompatTextView references with no
   * collection tying them together.
   */
  @NonNull
  public final AppCompatTextView pointsText;

  @NonNull
  public final AppCompatTextView firstMilestoneText;

  @NonNull
  public final AppCompatTextView secondMilestoneText;

  @NonNull
  public final AppCompatTextView thirdMilestoneText;

  @NonNull
  public final AppCompatTextView lastMilestoneText;

  /**
   * Seven parameters share the type AppCompatTextView, so passing them in the wrong order still
   * compiles and only shows up as text in the wrong place.
   */
  public SnapShotProgressViewBinding(@NonNull View rootView, @NonNull AppCompatTextView bodyText, @NonNull AppCompatImageView rewardIndicator, @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView pointsText, @NonNull AppCompatTextView firstMilestoneText, @NonNull AppCompatTextView secondMilestoneText, @NonNull AppCompatTextView thirdMilestoneText, @NonNull AppCompatTextView lastMilestoneText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.rewardIndicator = rewardIndicator;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.pointsText = pointsText;
    this.firstMilestoneText = firstMilestoneText;
    this.secondMilestoneText = secondMilestoneText;
    this.thirdMilestoneText = thirdMilestoneText;
    this.lastMilestoneText = lastMilestoneText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapShotProgressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The runtime null check gives a clear "parent" message, because @NonNull alone does not
    // prevent a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by the inflater, so binding on parent finds them as its
    // children.
    inflater.inflate(R.layout.snap_shot_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SnapShotProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block routes every failed lookup to one throw, with id left at the view that
    // was missing.
    missingId: {
      id = R.id.bodyText;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.rewardIndicator;
      AppCompatImageView rewardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rewardIndicator == null) {
        break missingId;
      }

      // R.id.frameLayout and R.id.progressBar are also the ids the gold progress binding uses. The
      // search stays below the rootView passed in, so each binding resolves within its own tree.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pointsText;
      AppCompatTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.firstMilestoneText;
      AppCompatTextView firstMilestoneText = ViewBindings.findChildViewById(rootView, id);
      if (firstMilestoneText == null) {
        break missingId;
      }

      id = R.id.secondMilestoneText;
      AppCompatTextView secondMilestoneText = ViewBindings.findChildViewById(rootView, id);
      if (secondMilestoneText == null) {
        break missingId;
      }

      id = R.id.thirdMilestoneText;
      AppCompatTextView thirdMilestoneText = ViewBindings.findChildViewById(rootView, id);
      if (thirdMilestoneText == null) {
        break missingId;
      }

      // lastMilestoneText is checked last, so when several views are missing, one of the earlier
      // ids is reported instead.
      id = R.id.lastMilestoneText;
      AppCompatTextView lastMilestoneText = ViewBindings.findChildViewById(rootView, id);
      if (lastMilestoneText == null) {
        break missingId;
      }

      return new SnapShotProgressViewBinding(rootView, bodyText, rewardIndicator, frameLayout, progressBar, pointsText, firstMilestoneText, secondMilestoneText, thirdMilestoneText, lastMilestoneText);
    }
    // getResourceName turns the int id back into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
