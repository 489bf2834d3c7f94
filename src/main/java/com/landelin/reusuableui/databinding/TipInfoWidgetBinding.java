/*
 * Binds the tip-info layout: a LinearLayout root, three tip option texts and an explanation text.
 * inflate creates a standalone root view, adds it to parent only when asked, and binds that root.
 * bind requires all four texts, but the constructor takes only three, so tvTipInfo is assigned to
 * the binding after it is built, and only bind fills that field.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/tip_info_widget.xml. */
public final class TipInfoWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvZeroTip;

  @NonNull
  public final TextView tvDefaultTip;

  @NonNull
  public final TextView tvOtherTip;

  /** The tip explanation over the options (R.id.tvTipInfo). */
  public TextView tvTipInfo;

  /**
   * The constructor leaves tvTipInfo null. A binding built directly through it has no explanation
   * view until the caller assigns one.
   */
  public TipInfoWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvZeroTip, @NonNull TextView tvDefaultTip, @NonNull TextView tvOtherTip) {
    this.rootView = rootView;
    this.tvZeroTip = tvZeroTip;
    this.tvDefaultTip = tvDefaultTip;
    this.tvOtherTip = tvOtherTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipInfoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipInfoWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching is done by hand below. parent, when given, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.tip_info_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipInfoWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvZeroTip;
      TextView tvZeroTip = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroTip == null) {
        break missingId;
      }

      id = R.id.tvDefaultTip;
      TextView tvDefaultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTip == null) {
        break missingId;
      }

      id = R.id.tvOtherTip;
      TextView tvOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTip == null) {
        break missingId;
      }

      // tvTipInfo is required like the other views, so bind never returns a binding whose
      // tvTipInfo is null.
      id = R.id.tvTipInfo;
      TextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root, matching the LinearLayout return
      // type of getRoot.
      TipInfoWidgetBinding binding = new TipInfoWidgetBinding((LinearLayout) rootView, tvZeroTip, tvDefaultTip, tvOtherTip);
      // The explanation view is set here, after construction, because the constructor has no
      // parameter for it.
      binding.tvTipInfo = tvTipInfo;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
