/*
 * Binds the filter layout, a LinearLayout holding a chip group, two clear-text views, a recycler
 * view, a progress bar and an apply button. Callers inflate through one of the inflate methods or
 * pass an existing tree to bind. bind resolves the six children in field order and either returns
 * a fully populated binding or throws on the first missing id.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/fragment_filter.xml, in the form the view-binding generator writes. */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind obtains it by casting the view passed in, which must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Two separate clear-text views, clearChipsText and clearAllText, each with its own id; both
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextView clearChipsText;

  @NonNull
  public final TextView clearAllText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton applyButton;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup, @NonNull TextView clearChipsText, @NonNull TextView clearAllText, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull AppCompatButton applyButton) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.clearChipsText = clearChipsText;
    this.clearAllText = clearAllText;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; if attachToParent is true, addView attaches the root
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so a break carries the failing id to the code after this
    // labelled block.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      id = R.id.clearChipsText;
      TextView clearChipsText = ViewBindings.findChildViewById(rootView, id);
      if (clearChipsText == null) {
        break missingId;
      }
      id = R.id.clearAllText;
      TextView clearAllText = ViewBindings.findChildViewById(rootView, id);
      if (clearAllText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      // Reached only when all six views were found.
      return new FragmentFilterBinding((LinearLayout) rootView, chipGroup, clearChipsText, clearAllText, recyclerView, progressBar, applyButton);
    }
    // Resolves the failing id to package:type/entry form; a missing apply button gives a message
    // ending in id/applyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
