/*
 * Binds a toolbar layout made of a left ImageView and six TextViews, forming two sets of title,
 * subtitle and action text. All seven views are required. The only inflate attaches the layout
 * into a required parent and binds that parent, so the parent becomes the binding's root. bind on
 * its own works on any tree already holding all seven ids, and stops at the first one absent.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/toolbar_review.xml. */
public final class ToolbarReviewBinding implements ViewBinding {
  /**
   * This is a plain View because bind stores the root it is given without a cast, so a caller's
   * ViewGroup of any class can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView toolbarReviewTvTitle;

  @NonNull
  public final TextView toolbarReviewSubtitleText;

  @NonNull
  public final TextView toolbarReviewActionText;

  @NonNull
  public final TextView tvStandardTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvActionText;

  public ToolbarReviewBinding(@NonNull View rootView, @NonNull ImageView ivLeftIcon, @NonNull TextView toolbarReviewTvTitle, @NonNull TextView toolbarReviewSubtitleText, @NonNull TextView toolbarReviewActionText, @NonNull TextView tvStandardTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvActionText) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.toolbarReviewTvTitle = toolbarReviewTvTitle;
    this.toolbarReviewSubtitleText = toolbarReviewSubtitleText;
    this.toolbarReviewActionText = toolbarReviewActionText;
    this.tvStandardTitle = tvStandardTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvActionText = tvActionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarReviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects null at runtime despite @NonNull, before the inflater touches parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches at once; there is no detached form
    // for this layout.
    inflater.inflate(R.layout.toolbar_review, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarReviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if tvStandardTitle is absent but the four
    // views before it were found, the block breaks with id set to R.id.tvStandardTitle, and the
    // message names that resource.
    missingId: {
      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }
      id = R.id.toolbarReviewTvTitle;
      TextView toolbarReviewTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReviewTvTitle == null) {
        break missingId;
      }
      id = R.id.toolbarReviewSubtitleText;
      TextView toolbarReviewSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReviewSubtitleText == null) {
        break missingId;
      }
      id = R.id.toolbarReviewActionText;
      TextView toolbarReviewActionText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReviewActionText == null) {
        break missingId;
      }
      id = R.id.tvStandardTitle;
      TextView tvStandardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardTitle == null) {
        break missingId;
      }
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tvActionText;
      TextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }
      // Reached only when every one of the seven lookups returned a view; the root is kept exactly
      // as passed.
      return new ToolbarReviewBinding(rootView, ivLeftIcon, toolbarReviewTvTitle, toolbarReviewSubtitleText, toolbarReviewActionText, tvStandardTitle, tvSubtitle, tvActionText);
    }
    // The message holds the full package:type/entry name of the missing id, so the failing view is
    // named rather than shown as a number.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
