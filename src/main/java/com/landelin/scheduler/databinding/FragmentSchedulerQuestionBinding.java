/*
 * Binds the scheduler question screen: a list, a submit button, an error widget and a progress bar
 * under a FrameLayout root. inflate creates the layout and passes it to bind. bind resolves the
 * four ids in the order recycleview, btn_submit, error_widget, progressbar_widget, and fails on
 * the first one it cannot find.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.landelin.reusuableui.error.ErrorWidget;

/** View binding for the layout file `fragment_scheduler_question.xml`. */
public final class FragmentSchedulerQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ErrorWidget errorWidget;

  @NonNull
  public final ProgressBar progressbarWidget;

  private FragmentSchedulerQuestionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycleview, @NonNull AppCompatButton btnSubmit, @NonNull ErrorWidget errorWidget, @NonNull ProgressBar progressbarWidget) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.btnSubmit = btnSubmit;
    this.errorWidget = errorWidget;
    this.progressbarWidget = progressbarWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. When attachToParent is true it must be non-null,
    // because the new root is added to it afterwards.
    View root = inflater.inflate(R.layout.fragment_scheduler_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulerQuestionBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failing lookup. For example, if btn_submit is absent, id
    // equals R.id.btn_submit, and error_widget and progressbar_widget are never searched.
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.error_widget;
      ErrorWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }
      id = R.id.progressbar_widget;
      ProgressBar progressbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (progressbarWidget == null) {
        break missingId;
      }
      // Reached only when all four lookups found views; rootView must also be a FrameLayout for
      // the cast to succeed.
      return new FragmentSchedulerQuestionBinding((FrameLayout) rootView, recycleview, btnSubmit, errorWidget, progressbarWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name rather than the raw integer, so the message points to a readable
    // id in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
