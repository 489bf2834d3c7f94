/*
 * Binds the gold-tier progress view: a badge image, an info image, text views for tier title, tier
 * date and sales, a frame layout and a progress bar. inflate attaches the layout's views to the
 * supplied parent and binds that parent, so the caller's container becomes getRoot. bind resolves
 * all seven ids in a fixed order and builds the binding only if every one is found. Otherwise it
 * throws a NullPointerException naming the first id it missed.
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

/** View binding for res/layout/snap_shot_gold_progress_view.xml. */
public final class SnapShotGoldProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView goldBadge;

  @NonNull
  public final AppCompatImageView infoView;

  @NonNull
  public final AppCompatTextView tierTitleText;

  @NonNull
  public final AppCompatTextView tierDateText;

  @NonNull
  public final AppCompatTextView salesText;

  /**
   * frameLayout and progressBar use the same id names that the points progress binding looks up.
   * Each binding searches only below its own root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  public SnapShotGoldProgressViewBinding(@NonNull View rootView, @NonNull AppCompatImageView goldBadge, @NonNull AppCompatImageView infoView, @NonNull AppCompatTextView tierTitleText, @NonNull AppCompatTextView tierDateText, @NonNull AppCompatTextView salesText, @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.goldBadge = goldBadge;
    this.infoView = infoView;
    this.tierTitleText = tierTitleText;
    this.tierDateText = tierDateText;
    this.salesText = salesText;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapShotGoldProgressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of failing later inside the
    // inflater or in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater attaches its views to parent, which is why bind is handed
    // parent and not the unused return value.
    inflater.inflate(R.layout.snap_shot_gold_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SnapShotGoldProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, and id keeps the value of the
    // lookup that failed.
    missingId: {
      id = R.id.goldBadge;
      AppCompatImageView goldBadge = ViewBindings.findChildViewById(rootView, id);
      if (goldBadge == null) {
        break missingId;
      }

      id = R.id.infoView;
      AppCompatImageView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.tierTitleText;
      AppCompatTextView tierTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tierTitleText == null) {
        break missingId;
      }

      id = R.id.tierDateText;
      AppCompatTextView tierDateText = ViewBindings.findChildViewById(rootView, id);
      if (tierDateText == null) {
        break missingId;
      }

      id = R.id.salesText;
      AppCompatTextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      // frameLayout is looked up before progressBar. A layout without the frame fails on the
      // frame's id even if the bar is present.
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

      return new SnapShotGoldProgressViewBinding(rootView, goldBadge, infoView, tierTitleText, tierDateText, salesText, frameLayout, progressBar);
    }
    // For example, if only tierDateText is missing, the first three lookups succeed and the
    // message names R.id.tierDateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
