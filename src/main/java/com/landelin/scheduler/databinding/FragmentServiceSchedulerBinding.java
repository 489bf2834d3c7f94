/*
 * Binds the service scheduler fragment layout, whose root is a FrameLayout. inflate creates the
 * view unattached, optionally adds it to the parent, and then wraps it through bind.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.landelin.scheduler.R;

/** View binding for the layout file `fragment_service_scheduler.xml` (a root with no child views). */
public final class FragmentServiceSchedulerBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   /**
    * Private, so instances are created only through bind, which checks the root first.
    */
   private FragmentServiceSchedulerBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentServiceSchedulerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      View root = inflater.inflate(R.layout.fragment_service_scheduler, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentServiceSchedulerBinding bind(@NonNull View rootView) {
      // A null root would pass the cast unchanged. This check makes it fail right away instead of
      // producing a binding whose getRoot returns null.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      return new FragmentServiceSchedulerBinding((FrameLayout) rootView);
   }
}
