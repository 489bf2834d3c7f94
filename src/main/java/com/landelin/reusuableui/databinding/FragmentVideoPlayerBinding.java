/*
 * Holds typed references to the video player layout's views: a FrameLayout root, a VideoView, a
 * ProgressBar and a close ImageView. The inflate overloads build the root from the layout and
 * defer to bind. bind resolves the three children by id in a fixed order and throws on the first
 * one missing.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/fragment_video_player.xml. */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ivCloseFullScreen;

  public FragmentVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull ProgressBar progressBar, @NonNull ImageView ivCloseFullScreen) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.progressBar = progressBar;
    this.ivCloseFullScreen = ivCloseFullScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout parameters from any container
    // and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root. When attachToParent is true, the root is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below, with id still
    // set to the view that was missing.
    missingId: {
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ivCloseFullScreen;
      ImageView ivCloseFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFullScreen == null) {
        break missingId;
      }

      return new FragmentVideoPlayerBinding((FrameLayout) rootView, videoView, progressBar, ivCloseFullScreen);
    }
    // getResourceName gives the fully qualified name, so a missing progress bar yields a message
    // ending in ":id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
