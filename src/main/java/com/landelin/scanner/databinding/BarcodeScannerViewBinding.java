/*
 * Binds the barcode scanner layout, whose root is a ConstraintLayout holding a camera PreviewView.
 * inflate creates the view tree without attaching it, optionally adds it to the parent, and then
 * hands it to bind. bind looks up the preview child and fails with a NullPointerException naming
 * the missing id.
 */
package com.landelin.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scanner.R;

public final class BarcodeScannerViewBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final PreviewView previewView;

   public BarcodeScannerViewBinding(ConstraintLayout rootView, PreviewView previewView) {
      this.rootView = rootView;
      this.previewView = previewView;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static BarcodeScannerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false returns the new root rather than the parent, so it can
      // go to bind. When attachToParent is true, parent must be non-null.
      View root = inflater.inflate(R.layout.barcode_scanner_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static BarcodeScannerViewBinding bind(View rootView) {
      PreviewView previewView = ViewBindings.findChildViewById(rootView, R.id.previewView);
      if (previewView == null) {
         // The message uses the resource name of the id rather than the raw integer, so the log
         // names the missing view.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.previewView)));
      }
      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new BarcodeScannerViewBinding((ConstraintLayout) rootView, previewView);
   }
}
