package com.landelin.scanner.databinding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a ConstraintLayout holding the camera PreviewView used for scanning.
 */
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
}
